package app.delayed.launch;

import app.message.AdRegistry;
import app.asset.crypto.LogUtil;
import app.router.shortcut.ShortcutInfo;
import app.crypt.strings.StringDecoder;

import com.jni.strings.NativeStringDecoder;

public class DelayedCopyRunnable implements Runnable {
    public final DelayedCopy start;

    public DelayedCopyRunnable(DelayedCopy task) {
        this.start = task;
    }

    @Override
    public void run() {
        DelayedCopy task = this.start;
        MiniProgramManager.setRequestCallback(task.owner, task.callback);
        AdRegistry request = new AdRegistry();
        request.title = task.info.title;
        request.type = 0;
        request.extra = task.info.extra;
        request.url = task.info.targetUrl;
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 254), StringDecoder.decodeAndDecrypt(new byte[]{}, 141));
        ShortcutInfo shortcutInfo = task.info;
        MiniProgramManager.storeAndSend(task.owner, shortcutInfo.appId, shortcutInfo.appPackage, shortcutInfo.order, shortcutInfo.icon, request);
    }
}
