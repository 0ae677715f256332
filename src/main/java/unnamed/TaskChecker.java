package unnamed;

/** Whether the app a task's ad offers is on the device. */
public final class TaskChecker {
    private TaskChecker() {
    }

    public static boolean isPackageInstalled(DownloadTask task) {
        ContentItem ad = task.getConfig();
        Settings settings = ad != null ? ad.getConfig() : null;
        return settings != null && FileChecker.isInstalled(AppEnv.getContext(), settings.getPackageName());
    }
}
