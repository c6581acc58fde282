package app.delayed.launch;

import app.message.IconRequest;
import app.asset.crypto.LogUtil;
import app.router.shortcut.ShortcutInfo;
import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

public class DelayedOpenRunnable implements Runnable {
    public final DelayedOpen start;

    public DelayedOpenRunnable(DelayedOpen task) {
        this.start = task;
    }

    @Override
    public void run() {
        DelayedOpen task = this.start;
        MiniProgramManager.setRequestCallback(task.owner, task.callback);
        IconRequest request = new IconRequest(task.info.icon);
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 101), StringDecoder.decodeAndDecrypt(new byte[]{}, 215));
        ShortcutInfo shortcutInfo = task.info;
        MiniProgramManager.storeAndSend(task.owner, shortcutInfo.appId, shortcutInfo.appPackage, shortcutInfo.order, shortcutInfo.icon, request);
    }
}
