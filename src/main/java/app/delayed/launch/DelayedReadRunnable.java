package app.delayed.launch;

import app.message.FragmentDashboardBinding;
import app.asset.crypto.LogUtil;
import app.router.shortcut.ShortcutInfo;
import app.crypt.strings.StringDecoder;

public class DelayedReadRunnable implements Runnable {
    public final DelayedRead start;

    public DelayedReadRunnable(DelayedRead task) {
        this.start = task;
    }

    @Override
    public void run() {
        DelayedRead task = this.start;
        MiniProgramManager.setRequestCallback(task.owner, task.callback);
        FragmentDashboardBinding request = new FragmentDashboardBinding();
        request.path = task.path;
        LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[]{}, 116), StringDecoder.decodeAndDecrypt(new byte[]{}, 118));
        ShortcutInfo shortcutInfo = task.info;
        MiniProgramManager.storeAndSend(task.owner, shortcutInfo.appId, shortcutInfo.appPackage, shortcutInfo.order, shortcutInfo.icon, request);
    }
}
