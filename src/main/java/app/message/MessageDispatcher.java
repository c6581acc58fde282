/*
 * Hands Android messages to a set of registered listeners through one process-wide Handler bound
 * to the main thread. Listeners are added and removed under the instance lock. handleMessage
 * copies the list before calling each listener, so a listener can unregister itself during
 * dispatch without breaking the loop.
 */
package app.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.crypt.strings.codec.core.StringDecoder;

import com.jni.strings.NativeStringDecoder;

import java.util.Objects;
import java.util.Vector;

public class MessageDispatcher extends Handler {
    private static final String logTag = MessageDispatcher.class.getSimpleName();

    /**
     * Keeps insertion order; addListener rejects repeats, so each listener appears at most once.
     */
    private Vector<MessageListener> listeners = new Vector<>();

    private MessageDispatcher() {
        // Binding to the main looper makes handleMessage run on the UI thread, whatever thread
        // sent the message.
        super(Looper.getMainLooper());
        Log.e(logTag,  StringDecoder.decodeAndDecrypt(new byte[]{}, 78));
    }

    // Notifies a snapshot of the listeners, most recently added first.
    private void notifyListeners(Message msg) {
        Object[] listenerArray = this.listeners.toArray();
        // With no listeners the array is empty, the start index is -1 and the loop body never
        // runs.
        for (int i = -1 + listenerArray.length; i >= 0; i--) {
            MessageListener listener = (MessageListener) listenerArray[i];
            listener.handleMsg(msg);
        }
    }

    public static MessageDispatcher getInstance() {
        return SingletonHolder.getInstance();
    }

    public synchronized void addListener(MessageListener listener) {
        Objects.requireNonNull(listener);
        // contains compares with equals, so adding the same listener twice leaves one entry, and a
        // single removeListener call drops it.
        if (!this.listeners.contains(listener)) {
            this.listeners.addElement(listener);
        }
    }

    public synchronized void removeListener(MessageListener listener) {
        this.listeners.removeElement(listener);
    }

    public synchronized void clearListeners() {
        this.listeners.clear();
    }

    public synchronized int getListenerCount() {
        return this.listeners.size();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (getListenerCount() > 0) {
            notifyListeners(msg);
        } else {
            // Reached when nobody is registered; the message is only logged, not queued for later.
            Log.e(logTag, NativeStringDecoder.decodeString(new byte[]{}, 87));
        }
    }

    /**
     * The instance is created on the first getInstance call through class initialization, which
     * the JVM performs once even under concurrent calls.
     */
    public static class SingletonHolder {
        private static final MessageDispatcher INSTANCE = new MessageDispatcher();

        private SingletonHolder() {}

        public static MessageDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public static interface MessageListener {
        public abstract void handleMsg(Message msg);
    }
}
