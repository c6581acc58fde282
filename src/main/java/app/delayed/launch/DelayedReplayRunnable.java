package app.delayed.launch;

import app.message.RecordItemBinding;
import app.asset.crypto.LogUtil;
import app.router.shortcut.ShortcutInfo;

import com.jni.strings.NativeStringDecoder;

public class DelayedReplayRunnable implements Runnable {
    public final DelayedReplay start;

    public DelayedReplayRunnable(DelayedReplay task) {
        this.start = task;
    }

    @Override
    public void run() {
        DelayedReplay task = this.start;
        MiniProgramManager.setRequestCallback(task.owner, task.callback);
        RecordItemBinding request = new RecordItemBinding(task.info.title);
        LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 51), NativeStringDecoder.decodeString(new byte[]{}, 177));
        ShortcutInfo shortcutInfo = task.info;
        MiniProgramManager.storeAndSend(task.owner, shortcutInfo.appId, shortcutInfo.appPackage, shortcutInfo.order, shortcutInfo.icon, request);
    }
}
