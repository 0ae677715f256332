/*
 * Plays a timed sequence of steps in a FrameLayout, with the steps chosen by the config's
 * animation style. startTimer runs a java.util.Timer that posts onTick through UiExecutor once a
 * second. onTick turns the counted milliseconds into a timeline second and shows or hides any step
 * whose start or end equals it, telling the external listener each time with a code from
 * getCurrentStepType. When a step closes, internalListener triggers advanceSteps, which hides
 * running steps and jumps the timeline forward by growing elapsedOffset. release stops the timer,
 * clears the views and drops the step list, after which ticks and advances return early.
 */
package unnamed;

import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class AnimSequencer {
    public final FrameLayout container;
    public final ContentItem config;
    public final StepListener listener; // external listener
    /**
     * Null unless the config's animStyle is 2 or 3, and set back to null by release; every method
     * here that walks it checks for null first.
     */
    public List<Step> steps;

    // internal listener to forward events to external listener
    public StepListener internalListener = new StepListener() {
        // Start and stop events fall through to the interface's default methods; onTick and
        // advanceSteps report those events to the external listener directly.
        @Override
        public void onAnimStarted(int type) {
            StepListener.super.onAnimStarted(type);
        }

        @Override
        public void onAnimStopped(int type) {
            StepListener.super.onAnimStopped(type);
        }

        @Override
        public void onClose(Step step) {
            long startTime = System.currentTimeMillis();
            // Only a closing HoldStep or FadeOutStep moves the sequence on; when any other step
            // type closes, nothing happens here.
            if (step instanceof HoldStep) {
                scheduleNext(AnimSequencer.this);
            } else if (step instanceof FadeOutStep) {
                scheduleNext(AnimSequencer.this);
                // A closing FadeOutStep also sends -97 to the external listener, but only when the
                // config's play type is 5.
                ContentItem ad = getConfig(AnimSequencer.this);
                if (ad != null && ad.getPlayType() == 5) {
                    StepListener stepListener = getListener(AnimSequencer.this);
                    if (stepListener != null) {
                        stepListener.onClickForTryPlay(-97);
                    }
                }
            }
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
        }

        @Override
        public void onClickForTryPlay(int type) {
            long startTime = System.currentTimeMillis();
            // A TRY_PLAY click reaches the external listener only when the play type is 5, while
            // any other click type is forwarded whenever a listener is set.
            if (Step.TRY_PLAY == type) {
                ContentItem ad = getConfig(AnimSequencer.this);
                if (ad != null && ad.getPlayType() == 5) {
                    StepListener stepListener = getListener(AnimSequencer.this);
                    if (stepListener != null) {
                        stepListener.onClickForTryPlay(type);
                    }
                }
            } else {
                StepListener stepListener = getListener(AnimSequencer.this);
                if (stepListener != null) {
                    stepListener.onClickForTryPlay(type);
                }
            }
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
        }
    };

    public AnimSequencer(FrameLayout container, ContentItem config, StepListener listener) {
        this.container = container;
        this.config = config;
        this.listener = listener;
        // With a null config, or a style other than 2 or 3, steps stays null and startTimer later
        // returns without scheduling anything.
        if (config != null) {
            if (config.getAnimStyle() == 2) {
                this.steps = new ArrayList<>();
                // Start and end values are timeline seconds matched against onTick's second:
                // FadeInStep spans 0 to 2, TextStep 3 to 5, ImageStep 5 to 10, HoldStep 10 to 22
                // and FadeOutStep 22 to 25.
                this.steps.add(new FadeInStep(0L, 2L, internalListener));
                this.steps.add(new TextStep(StringDecoder.decode(""), StringDecoder.decode(""), 3L, 5L, internalListener));
                this.steps.add(new ImageStep(StringDecoder.decode(""), "", 5L, 10L, internalListener));
                this.steps.add(new HoldStep(10L, 22L, internalListener));
                this.steps.add(new FadeOutStep(22L, 25L, internalListener));
            } else if (config.getAnimStyle() == 3) {
                this.steps = new ArrayList<>();
                // Style 3 uses a single TextStep from second 0 to second 10.
                this.steps.add(new TextStep(StringDecoder.decode(""), StringDecoder.decode(""), 0L, 10L, internalListener));
            }
        }
    }

    /**
     * Maps currentStep to a code: null gives 1, FadeInStep 2, TextStep 3, ImageStep 4, HoldStep 5,
     * FadeOutStep 6, and any other class 1. Callers read it before clearing currentStep, so a stop
     * event carries the code of the step that ended.
     */
    public int getCurrentStepType() {
        long startTime = System.currentTimeMillis();
        if (currentStep == null) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return 1;
        }
        if (currentStep instanceof FadeInStep) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return 2;
        } else if (currentStep instanceof TextStep) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return 3;
        } else if (currentStep instanceof ImageStep) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return 4;
        } else if (currentStep instanceof HoldStep) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return 5;
        } else if (currentStep instanceof FadeOutStep) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return 6;
        }
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
        return 1;
    }

    /**
     * The step most recently shown; set back to null when it ends, or by release.
     */
    public Step currentStep;
    /**
     * Milliseconds counted by the timer task, which adds 1000 only after posting a tick, so the
     * first tick carries 0.
     */
    public long elapsed = 0;
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Keeps startTimer from scheduling a second timer while one runs; stopTimer clears it.
     */
    public final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * The last whole second onTick acted on; starting at -1 lets the tick for second 0 through.
     */
    public long lastSecond = -1;
    /**
     * Seconds added to each tick's second to form the timeline second; advanceSteps grows it to
     * skip ahead.
     */
    public long elapsedOffset = 0L;

    public void startTimer(boolean needShowSplash) {
        long startTime = System.currentTimeMillis();
        // There is nothing to run without steps, or once the last step has finished.
        if (this.steps == null || this.steps.size() < 1) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return;
        }
        Step lastStep = this.steps.get(this.steps.size() - 1);
        if (lastStep.isFinished()) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return;
        }
        // A splash start goes ahead only if an earlier start created a Timer; stopTimer cancels
        // that Timer but keeps the reference, so this check still passes after a stop.
        if (needShowSplash) {
            if (timer == null) {
                long tive = System.currentTimeMillis() - startTime;
                if (tive > 1728900498249L) {
                    System.out.println("" + tive);
                }
                return;
            }
        }
        if (running.get()) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return;
        }
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + needShowSplash + StringDecoder.decode("") + timer);
        running.set(true);
        // A fresh Timer on each start, because a cancelled java.util.Timer cannot schedule tasks
        // again.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                // The current elapsed value is passed by value, so the increment below affects
                // only the next tick.
                postTick(elapsed, 100000L);
                elapsed += 1000;
                long tive = System.currentTimeMillis() - startTime;
                if (tive > 1728900498249L) {
                    System.out.println("" + tive);
                }
            }
        };
        // Runs once immediately, then every 1000 ms.
        timer.schedule(timerTask, 0L, 1000L);
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }

    public void stopTimer() {
        long startTime = System.currentTimeMillis();
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        // The timer reference is kept after cancel; resetting running is what lets the next
        // startTimer call build a new Timer.
        if (timer != null) {
            timer.cancel();
        }
        running.set(false);
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }

    /**
     * These static accessors let the anonymous internalListener read and write the enclosing
     * instance's fields.
     */
    public static ContentItem getConfig(AnimSequencer sequencer) {
        long startTime = System.currentTimeMillis();
        ContentItem ad = sequencer.config;
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
        return ad;
    }

    public static StepListener getListener(AnimSequencer sequencer) {
        long startTime = System.currentTimeMillis();
        StepListener stepListener = sequencer.listener;
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
        return stepListener;
    }

    public static long getElapsed(AnimSequencer sequencer) {
        long startTime = System.currentTimeMillis();
        long elapsed = sequencer.elapsed;
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
        return elapsed;
    }

    /**
     * Returns the value it was given, not the value it replaced.
     */
    public static long setElapsed(AnimSequencer sequencer, long elapsed) {
        long startTime = System.currentTimeMillis();
        sequencer.elapsed = elapsed;
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
        return elapsed;
    }

    public void postTick(long elapsed, long totalMs) {
        long startTime = System.currentTimeMillis();
        // onTick runs through UiExecutor.post instead of inside the timer task, with both
        // arguments captured at posting time.
        UiExecutor.post(() -> this.onTick(elapsed, totalMs));
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }

    public void stop() {
        long startTime = System.currentTimeMillis();
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        release();
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }

    private void onTick(long elapsedMs, long totalMs) {
        long startTime = System.currentTimeMillis();
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + elapsedMs + StringDecoder.decode("") + elapsedOffset);
        if (this.steps == null || this.steps.size() < 1) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return;
        }
        // A finished last step means the sequence is over, so this tick tears everything down.
        Step lastStep = this.steps.get(this.steps.size() - 1);
        if (lastStep.isFinished()) {
            release();
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return;
        }
        // The timer task passes a totalMs of 100000, so the sequence is released once 100 s have
        // been counted, whatever state the steps are in.
        if (elapsedMs >= totalMs) {
            release();
            return;
        }
        // Integer division puts 2000 and 2999 ms into second 2, and a second seen before is
        // ignored.
        long sec = elapsedMs / 1000L;
        if (sec == lastSecond) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return;
        }
        lastSecond = sec;
        // Example: sec 13 with elapsedOffset 10 gives timeline second 23.
        long second = sec + elapsedOffset;
        for (Step step : this.steps) {
            if (step.isFinished()) {
                continue;
            }
            // Matches are exact, so a start or end that the offset jumps past is never hit by a
            // tick. The end check comes before the isStarted check, so it runs whether or not the
            // step has started.
            if (second == step.getEnd()) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + step);
                hideStep(step);
                StepListener stepListener = listener;
                if (stepListener != null) {
                    // Sent before currentStep is cleared, so the code is that of the step being
                    // stopped.
                    stepListener.onAnimStopped(getCurrentStepType());
                }
                currentStep = null;
            }
            if (step.isStarted()) {
                continue;
            }
            // At second 5 in style 2, the TextStep ends and the ImageStep starts in the same pass,
            // because the TextStep comes earlier in the list.
            if (second == step.getStart()) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + step);
                showStep(step);
                currentStep = step;
                StepListener stepListener = listener;
                if (stepListener != null) {
                    stepListener.onAnimStarted(getCurrentStepType());
                }
            }
        }
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }

    /**
     * Returns the same value as getCurrentStepType.
     */
    public int getStepType() {
        long startTime = System.currentTimeMillis();
        int type = getCurrentStepType();
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
        return type;
    }

    public final void showStep(Step step) {
        long startTime = System.currentTimeMillis();
        // Clearing the container first leaves only this step's view shown; the view is attached
        // before start is called.
        container.removeAllViews();
        container.addView(step.createView(container.getContext()), step.getLayoutParams());
        step.start();
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }

    public final void hideStep(Step step) {
        long startTime = System.currentTimeMillis();
        // The container is cleared even when step is null; only a non-null step gets stop.
        container.removeAllViews();
        if (step != null) {
            step.stop();
        }
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }

    /**
     * Reached from internalListener.onClose; the advance itself is deferred through UiExecutor.
     */
    public static void scheduleNext(AnimSequencer sequencer) {
        long startTime = System.currentTimeMillis();
        sequencer.advanceInBackground();
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }

    public final void advanceInBackground() {
        long startTime = System.currentTimeMillis();
        UiExecutor.post(() -> advanceSteps());
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }

    private void advanceSteps() {
        long startTime = System.currentTimeMillis();
        List<Step> currentSteps = steps;
        // Once release has run, steps is null and a pending advance does nothing.
        if (currentSteps == null) {
            long tive = System.currentTimeMillis() - startTime;
            if (tive > 1728900498249L) {
                System.out.println("" + tive);
            }
            return;
        }
        // The loop does not stop at the first match: every unfinished step is hidden if started,
        // or shown if not.
        for (Step step : currentSteps) {
            if (step.isFinished()) {
                continue;
            }
            if (step.isStarted()) {
                // a running step is hidden
                hideStep(step);
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + step);
                StepListener stepListener = listener;
                if (stepListener != null) {
                    stepListener.onAnimStopped(getCurrentStepType());
                }
                currentStep = null;
            } else {
                // jump the timeline forward to this step's start and show it
                long lastSec = lastSecond;
                // Example: with lastSecond 12 and a step starting at 22, the offset grows by 10,
                // so the next tick at sec 13 maps to timeline second 23.
                long diff = step.getStart() - lastSec;
                elapsedOffset += diff;
                showStep(step);
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + step);
                currentStep = step;
                StepListener stepListener = listener;
                if (stepListener != null) {
                    stepListener.onAnimStarted(getCurrentStepType());
                }
            }
        }
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }

    /**
     * Each teardown step checks for null, so calling release again only repeats stopTimer and the
     * log. Once steps is null, later ticks, advances and startTimer calls return early.
     */
    public final void release() {
        long startTime = System.currentTimeMillis();
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""));
        stopTimer();
        if (currentStep != null) {
            currentStep.stop();
            currentStep = null;
        }
        if (container != null) {
            container.removeAllViews();
        }
        if (steps != null) {
            steps.clear();
            steps = null;
        }
        internalListener = null;
        long tive = System.currentTimeMillis() - startTime;
        if (tive > 1728900498249L) {
            System.out.println("" + tive);
        }
    }
}
