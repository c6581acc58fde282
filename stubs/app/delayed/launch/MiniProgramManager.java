/*
 * Stand-in for the WeChat open-SDK layer behind the share/login agent (com.talrevo.SharePlugin): the class
 * that holds the WeChat client, sends share and mini-program requests and keeps the signed-in user. It is
 * not in the first commit and the WeChat service can't be had here, so this plain stand-in behaves as a
 * phone without WeChat: the client is never ready, no one is signed in, and every login request answers
 * at once with a failed result. A share request is handed, as the WeChat layer does, to the app's own tasks
 * of this package (DelayedSave, DelayedReplay, DelayedOpen, DelayedStart, DelayedCopy, DelayedRead: on a
 * thread, then on the UI thread), which keep the request's callback and build the message; sending it finds
 * no WeChat, so the kept callback answers failed. Only the members that the app calls.
 */
package app.delayed.launch;

import android.graphics.Bitmap;

import app.agent.BaseResult;
import app.router.shortcut.ShortcutInfo;

public class MiniProgramManager {
    public static String appId = "";
    public static String appVersion = "";
    public static String appKey = "";
    public static String openId = "";
    public static String authToken = "";

    private static final MiniProgramManager INSTANCE = new MiniProgramManager();

    public interface RequestCallback {
        void onResult(UserInfoBase userInfoBase);
    }

    public interface InitCallback {
        void onResult(UserInfo2 userInfo);
    }

    public interface ResultCallback {
        void onResult(UserInfoHolder holder);
    }

    public interface ReadyCallback {
        void onResult(boolean success);
    }

    /** The WeChat client's version as the agent reads it; 0: no client. */
    public static class Client {
        public int getVersion() {
            return 0;
        }
    }

    private final Client client = new Client();
    private RequestCallback requestCallback;

    public static MiniProgramManager getInstance() {
        return INSTANCE;
    }

    private static void refuse(RequestCallback callback) {
        UserInfoBase result = new UserInfoBase();
        result.setCode(-1);
        result.setMessage("WeChat not installed");
        callback.onResult(result);
    }

    public void requestUpdate(ShortcutInfo info, RequestCallback callback) {
        new Thread(new DelayedSave(this, callback, info)).start();
    }

    public void requestPreload(ShortcutInfo info, RequestCallback callback) {
        new Thread(new DelayedReplay(this, callback, info)).start();
    }

    public void launchWithAction(ShortcutInfo info, RequestCallback callback) {
        new Thread(new DelayedOpen(this, callback, info)).start();
    }

    public void requestLaunch(ShortcutInfo info, RequestCallback callback) {
        new Thread(new DelayedStart(this, callback, info)).start();
    }

    public void launchWithParams(ShortcutInfo info, RequestCallback callback) {
        new Thread(new DelayedCopy(this, callback, info)).start();
    }

    public void shareWithUri(String fileUri, ShortcutInfo info, RequestCallback callback) {
        new Thread(new DelayedRead(this, callback, fileUri, info)).start();
    }

    /** Keeps the callback that the next sent request's answer goes to. */
    static void setRequestCallback(MiniProgramManager owner, RequestCallback callback) {
        owner.requestCallback = callback;
    }

    /** Sends the request's message (its app id and package, target, icon, media object) to WeChat: there is none. */
    static void storeAndSend(MiniProgramManager owner, String requestAppId, String appPackage, int order, Bitmap icon,
            Object media) {
        refuse(owner.requestCallback);
    }

    /** Sign-in: nobody signs in. */
    public void loadMiniProgram(InitCallback callback) {
        UserInfo2 result = new UserInfo2();
        result.setCode(-1);
        callback.onResult(result);
    }

    /** Sign-out: there is no session to end. */
    public void requestInit(ResultCallback callback) {
        callback.onResult(new UserInfoHolder());
    }

    public void launchMiniProgram(String userName, String path) {
    }

    public void launchWithPath(String corpId, String url) {
    }

    public void addReadyListener(ReadyCallback callback) {
        callback.onResult(false);
    }

    public BaseResult getCachedResult() {
        return new UserInfo2();
    }

    public BaseResult getPending() {
        return new UserInfo2();
    }

    public boolean isClientLoaded() {
        return false;
    }

    public boolean hasLoggedIn() {
        return false;
    }

    public boolean isResultValid() {
        return false;
    }

    public boolean isClientReady() {
        return false;
    }

    public boolean isVersionSupported() {
        return false;
    }

    public String getAppId() {
        return appId;
    }

    public Client getClient() {
        return client;
    }
}
