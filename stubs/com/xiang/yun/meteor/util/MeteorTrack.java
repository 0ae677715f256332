/*
 * Stand-in for the XY "meteor" ad SDK's tracker (com.xiang.yun.meteor.util.MeteorTrack, not served):
 * it sends nothing, it writes each event with its ad and times to the log.
 */
package com.xiang.yun.meteor.util;

import unnamed.DownloadTask;
import unnamed.Logger;

public class MeteorTrack {
    private static final String TAG = "MeteorTrack";

    private static void log(String event, DownloadTask task, Object... values) {
        StringBuilder line = new StringBuilder(event).append(' ').append(task);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        Logger.d(TAG, line.toString());
    }

    public static void trackLoaded(DownloadTask task, long start, long end, boolean fromNetwork) {
        log("loaded", task, start, end, fromNetwork);
    }

    public static void trackRequestUpdate(DownloadTask task) {
        log("request_update", task);
    }

    public static void trackShow(DownloadTask task) {
        log("show", task);
    }

    public static void trackShowFail(DownloadTask task, int code, String msg) {
        log("show_fail", task, code, msg);
    }

    public static void trackVideoPause(DownloadTask task, long showTime, long time) {
        log("video_pause", task, showTime, time);
    }

    public static void trackVideoResume(DownloadTask task, long showTime, long time) {
        log("video_resume", task, showTime, time);
    }

    public static void trackExtendOperation(DownloadTask task, long showTime, long time, int operation) {
        log("extend_operation", task, showTime, time, operation);
    }

    public static void trackReward(DownloadTask task, long showTime, long time) {
        log("reward", task, showTime, time);
    }

    public static void trackClose(DownloadTask task, long showTime, long time) {
        log("close", task, showTime, time);
    }

    public static void trackDownloadStart(DownloadTask task, long enterTime, long startTime, int method) {
        log("download_start", task, enterTime, startTime, method);
    }

    public static void trackBatchDownloadStart(DownloadTask task, long enterTime, long startTime, int method) {
        log("batch_download_start", task, enterTime, startTime, method);
    }

    public static void trackDownloadComplete(DownloadTask task, long startTime, long endTime, int method) {
        log("download_complete", task, startTime, endTime, method);
    }

    public static void trackInstallStart(DownloadTask task, long endTime, long time, int method) {
        log("install_start", task, endTime, time, method);
    }

    public static void trackAppOpen(DownloadTask task, int method) {
        log("app_open", task, method);
    }
}
