/*
 * Logs every throwable it receives through Log2 with one of three messages, unwrapping RxJava
 * wrapper exceptions so the log carries the underlying cause.
 */
package app.base;

import app.log.core.Log2;

import com.jni.strings.NativeStringDecoder;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.functions.Consumer;

public class ErrorHandler implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        if (throwable instanceof UndeliverableException) {
            Throwable original = throwable.getCause();
            Log2.error(original, NativeStringDecoder.decodeString(new byte[]{}, 52));
        } else if (throwable instanceof OnErrorNotImplementedException) {
            Throwable original = throwable.getCause();
            // Falls back to the wrapper itself when it has no cause, so this branch never hands
            // Log2 a null throwable.
            Log2.error(original != null ? original : throwable, NativeStringDecoder.decodeString(new byte[]{}, 125));
        } else {
            Log2.error(throwable, NativeStringDecoder.decodeString(new byte[]{}, 181));
        }
    }
}
