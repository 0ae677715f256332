package unnamed;

/** Hears the step overlay (AnimSequencer): a step's animation started or stopped, a step closed, a tap to try the ad. */
public interface StepListener {
    default void onAnimStarted(int type) {
    }

    default void onAnimStopped(int type) {
    }

    default void onClose(Step step) {
    }

    default void onClickForTryPlay(int type) {
    }
}
