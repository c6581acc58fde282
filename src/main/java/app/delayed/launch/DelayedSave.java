package app.delayed.launch;

import app.asset.crypto.UiThreadRunner;
import app.router.shortcut.ShortcutInfo;

public class DelayedSave implements Runnable {
    public final MiniProgramManager.RequestCallback callback;
    public final ShortcutInfo info;
    public final MiniProgramManager owner;

    public DelayedSave(MiniProgramManager owner, MiniProgramManager.RequestCallback callback, ShortcutInfo info) {
        this.owner = owner;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public void run() {
        try {
            // Short delay, then continue on the UI thread.
            Thread.sleep(100);
            UiThreadRunner.runOnUiThread(new DelayedSaveRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
