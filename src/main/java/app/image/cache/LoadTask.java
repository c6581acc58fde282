/*
 * Reads a stored image back for a url on the TaskExecutor thread. ImageLoader.loadFromDisk builds
 * it only after finding a pathCache entry. execute looks the path up again, decodes the file at
 * full size, and posts the bitmap through DeliverBitmapRunnable to the main handler. Failures call
 * the callback directly on the executor thread.
 */
package app.image.cache;

import app.asset.crypto.AdLog;
import app.asset.crypto.MainHandler;
import app.crypt.strings.StringDecoder;
import app.message.Task;

import com.jni.strings.NativeStringDecoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class LoadTask extends Task {

    public final ImageLoader imageLoader;
    public final String url;
    public final ImageLoader.LoadCallback callback;

    public LoadTask(ImageLoader imageLoader, String path, ImageLoader.LoadCallback callback) {
        this.imageLoader = imageLoader;
        this.url = path;
        this.callback = callback;
    }


    @Override
    public void execute() {
        // The path is read again at run time, not when the task was created.
        File file = new File((String) ImageLoader.getPathCache(imageLoader).get(url));
        if (file.exists()) {
            try {
                AdLog.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 83), StringDecoder.decodeAndDecrypt(new byte[]{}, 199) + (String) ImageLoader.getPathCache(imageLoader).get(url));
                Bitmap bitmap = BitmapFactory.decodeFile((String) ImageLoader.getPathCache(imageLoader).get(url));
                AdLog.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 13), NativeStringDecoder.decodeString(new byte[]{}, 76) + (bitmap == null));
                AdLog.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 28), NativeStringDecoder.decodeString(new byte[]{}, 104) + bitmap.getByteCount() + NativeStringDecoder.decodeString(new byte[]{}, 211) + ImageLoader.formatSize(bitmap.getByteCount()));
                // A null decode posts nothing and reports no failure.
                if (bitmap != null) {
                    MainHandler.getHandler().post(new DeliverBitmapRunnable(this, bitmap));
                }
            } catch (Throwable throwable) {
                // The failure reaches the callback on the executor thread, unlike success, which
                // is posted to the main handler.
                callback.onLoadFail(url, NativeStringDecoder.decodeString(new byte[]{}, 90));
                throwable.printStackTrace();
            }
        } else {
            // The file named in pathCache is gone, so the callback hears of it here without any
            // fallback download.
            callback.onLoadFail(url, NativeStringDecoder.decodeString(new byte[]{}, 205));
        }
    }
}
