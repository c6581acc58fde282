package app.delayed.launch;

import app.message.AdLog;
import app.asset.crypto.LogUtil;

import com.jni.strings.NativeStringDecoder;

public class DelayedStartRunnable implements Runnable {
    public final DelayedStart start;

    public DelayedStartRunnable(DelayedStart task) {
        this.start = task;
    }

    @Override
    public void run() {
        DelayedStart task = this.start;
        MiniProgramManager.setRequestCallback(task.owner, task.callback);
        // Prefer the package name, fall back to the app id when it is empty.
        String pkgUid = task.info.appPackage.length() > 0 ? task.info.appPackage : task.info.appId;
        AdLog request = new AdLog(pkgUid);
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 247), NativeStringDecoder.decodeString(new byte[]{}, 18));
        MiniProgramManager.storeAndSend(task.owner, task.info.appId, task.info.appPackage, task.info.order, null, request);
    }
}
