package app.delayed.launch;

import app.message.Md5Util;
import app.asset.crypto.LogUtil;
import app.router.shortcut.ShortcutInfo;

import com.jni.strings.NativeStringDecoder;

public class DelayedSaveRunnable implements Runnable {
    public final DelayedSave start;

    public DelayedSaveRunnable(DelayedSave task) {
        this.start = task;
    }

    @Override
    public void run() {
        DelayedSave task = this.start;
        MiniProgramManager.setRequestCallback(task.owner, task.callback);
        Md5Util request = new Md5Util();
        request.text = task.info.title;
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 248), NativeStringDecoder.decodeString(new byte[]{}, 128));
        ShortcutInfo shortcutInfo = task.info;
        MiniProgramManager.storeAndSend(task.owner, shortcutInfo.appId, shortcutInfo.appPackage, shortcutInfo.order, shortcutInfo.icon, request);
    }
}
