package app.update.dialog;

/** A new version: where its APK is, how it is installed (0 in-app download, 1 app store, 2 browser), whether it is forced, its notes. */
public class UpdateInfo {
    private final String apkUrl;
    private final int updateType;
    private final boolean forceUpdate;
    private final String content;

    public UpdateInfo(String apkUrl, int updateType, boolean forceUpdate, String content) {
        this.apkUrl = apkUrl;
        this.updateType = updateType;
        this.forceUpdate = forceUpdate;
        this.content = content;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public int getUpdateType() {
        return updateType;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getContent() {
        return content;
    }
}
