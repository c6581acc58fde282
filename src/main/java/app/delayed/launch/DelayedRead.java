package app.delayed.launch;

import app.asset.crypto.UiThreadRunner;
import app.router.shortcut.ShortcutInfo;

public class DelayedRead implements Runnable {
    public final MiniProgramManager.RequestCallback callback;
    public final String path;
    public final ShortcutInfo info;
    public final MiniProgramManager owner;

    public DelayedRead(MiniProgramManager owner, MiniProgramManager.RequestCallback callback, String path, ShortcutInfo info) {
        this.owner = owner;
        this.callback = callback;
        this.path = path;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            // Short delay, then continue on the UI thread.
            Thread.sleep(100);
            UiThreadRunner.runOnUiThread(new DelayedReadRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
