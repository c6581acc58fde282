/*
 * Downloads images with OkHttp, shrinks large ones, stores a copy in a private directory under a
 * hash of the url, and hands bitmaps to LoadCallback listeners. fetchBitmap is the entry point. A
 * url with a readable disk entry goes to a LoadTask on TaskExecutor. A url already being
 * downloaded joins the waiting set in pendingCallbacks. Any other url gets a request whose
 * response is decoded, compressed or stored, then reported through notifySuccess or notifyFailure
 * on the main handler. Only writeFile fills pathCache, so a disk hit depends on a successful write
 * in this same instance.
 */
package app.image.cache;

import app.asset.crypto.AdLog;
import app.asset.crypto.HashUtil;
import app.asset.crypto.MainHandler;
import app.crypt.strings.StringDecoder;
import com.bumptech.glide.Glide;
import app.instances.InstanceCache;
import app.message.TaskExecutor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.jni.strings.NativeStringDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageLoader extends InstanceCache
{
    /**
     * 262144 is 512x512. onResponse passes this value as a literal pixel budget.
     */
    private static final int maxDimensionLarge = 262144;
    /**
     * 65536 is 256x256. compressToLimit passes it as a literal pixel budget when a PNG is too
     * large.
     */
    private static final int maxDimension = 65536;
    /**
     * 81920 bytes is 80 KiB. compressToLimit and onResponse use it as a literal output-size limit.
     */
    private static final int maxCompressedBytes = 81920;
    private static final String logTag = NativeStringDecoder.decodeString(new byte[]{}, 99);
    /**
     * One client instance carries every request enqueued by fetchBitmap.
     */
    public OkHttpClient client = new OkHttpClient();
    /**
     * Zero means not yet measured. selectCacheSize fills it once with the maximum heap in MB.
     */
    private float cacheSizeMb = 0;
    /**
     * These are the MB buckets selectCacheSize rounds the heap size up to.
     */
    private int smallSize = 128;
    private int mediumSize = 256;
    private int largeSize = 512;
    private int xlargeSize = 1024;
    private int xxlargeSize = 2048;
    /**
     * Maps a url to the absolute path of its stored file. LruCache's default sizeOf counts each
     * entry as 1, so it holds 500 urls. Eviction drops the mapping but leaves the file in place.
     */
    private LruCache<String, String> pathCache = new LruCache<String, String>(500);
    /**
     * The presence of a url key marks a download in flight. Its set collects every callback
     * waiting on that download, and the set is drained and removed on the main thread.
     */
    private ConcurrentHashMap<String, CopyOnWriteArraySet<LoadCallback>> pendingCallbacks = new ConcurrentHashMap<String, CopyOnWriteArraySet<LoadCallback>>();
    private LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(500);

    @Deprecated
    public ImageLoader() {
    }

    /**
     * Runs last in the notify runnables, so a later fetchBitmap for the same url starts a new
     * download.
     */
    private void removeCallbacks(String string2) {
        this.pendingCallbacks.remove(string2);
    }

    /**
     * Turns the raw factor from computeSampleSize into the inSampleSize given to BitmapFactory.
     * For example, raw 3 becomes 4 and raw 5 becomes 8.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int n, int n2) {
        int n3;
        int n4 = ImageLoader.computeSampleSize(options, n, n2);
        // powers of two up to 8, multiples of 8 above
        if (n4 <= 8) {
            n3 = 1;
            while (n3 < n4) {
                n3 <<= 1;
            }
        } else {
            // A raw 9 becomes 8*((9+7)/8) = 16, and a raw 17 becomes 24.
            n3 = 8 * ((n4 + 7) / 8);
        }
        return n3;
    }

    /**
     * Picks the unit by range: below 1024, below 1048576, below 2^30, then larger. It divides by
     * that unit and appends the matching suffix. For example, 1536 bytes formats 1536/1024 = 1.5
     * with the DecimalFormat pattern and adds the second suffix. Zero returns a separate fixed
     * string without formatting.
     */
    private static String formatByteSize(long l) {
        String string;
        DecimalFormat decimalFormat = new DecimalFormat(NativeStringDecoder.decodeString(new byte[]{}, 41));
        String string2 = StringDecoder.decodeAndDecrypt(new byte[]{}, 152);
        if (l == 0L) {
            string = string2;
        } else if (l < 1024L) {
            string = decimalFormat.format((double)l) + NativeStringDecoder.decodeString(new byte[]{}, 148);
        } else if (l < 1048576L) {
            String string3 = decimalFormat.format((double)l / 1024.0);
            String string4 = StringDecoder.decodeAndDecrypt(new byte[]{}, 186);
            string = string3 + string4;
        } else if (l < 1073741824L) {
            String string5 = decimalFormat.format((double)l / (double) 1048576.0F);
            String string6 = StringDecoder.decodeAndDecrypt(new byte[]{}, 175);
            string = string5 + string6;
        } else {
            String string7 = decimalFormat.format((double)l / (double) 1.07374182E9f);
            String string8 = StringDecoder.decodeAndDecrypt(new byte[]{}, 169);
            string = string7 + string8;
        }
        return string;
    }

    private void writeFile(Context context, String path, byte[] bytes) {
        File file;
        Object object;
        try {
            // Context.getDir creates the private directory if it is absent, so ensureCacheDir
            // usually sees an existing directory.
            file = context.getDir(StringDecoder.decodeAndDecrypt(new byte[]{}, 39), Context.MODE_PRIVATE);
            this.ensureCacheDir(file);
            // The file name is the digest of the url, so fetching the same url again overwrites
            // the same file.
            String digest2 = HashUtil.digest(path);
            File file2 = new File(file.getAbsolutePath(), digest2);
            String logTag = StringDecoder.decodeAndDecrypt(new byte[]{}, 130);
            String logMsg = StringDecoder.decodeAndDecrypt(new byte[]{}, 204) + file2.getAbsolutePath();
            AdLog.logDebugMessage(logTag, logMsg);
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            fileOutputStream.write(bytes);
            String tag = NativeStringDecoder.decodeString(new byte[]{}, 210);
            String sizeMsg = StringDecoder.decodeAndDecrypt(new byte[]{}, 110) + ImageLoader.formatByteSize(file2.length());
            AdLog.logDebugMessage(tag, sizeMsg);
            fileOutputStream.flush();
            fileOutputStream.close();
            // The mapping is recorded only after the write, flush and close succeed.
            this.pathCache.put(path, file2.getAbsolutePath());
            return;
        }
        catch (IOException e) {
            object = NativeStringDecoder.decodeString(new byte[]{}, 6) + e.getMessage();
            String string = NativeStringDecoder.decodeString(new byte[]{}, 93);
            AdLog.logDebugMessage(string, (String) object);
            return;
        }
    }

    /**
     * Lets LoadTask read the mapping. The raw LruCache type means callers must cast the values to
     * String.
     */
    public static LruCache getPathCache(ImageLoader imageLoader) {
        return imageLoader.pathCache;
    }

    /**
     * n is a minimum side length and n2 a pixel budget, with -1 meaning no limit. For example,
     * 2000x1500 with n=-1 and n2=262144 gives ceil(sqrt(3000000/262144)) = ceil(3.38) = 4.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int n, int n2) {
        double d = options.outWidth;
        double d2 = options.outHeight;
        // This is computed before the -1 check. With n2 == -1 the value is replaced by 1 on the
        // next lines.
        int n3 = (int)Math.ceil(Math.sqrt(d * d2 / (double) n2));
        if (n2 == -1) {
            n3 = 1;
        }
        // With no side limit, n4 is a placeholder of 128, and both return paths then yield n3.
        // Above 128 the first return gives n3; otherwise the last one does.
        int n4 = n == -1 ? 128 : (int)Math.min(Math.floor(d / (double) n), Math.floor(d2 / (double) n));
        if (n4 < n3) {
            return n3;
        }
        if (n2 == -1 && n == -1) {
            return 1;
        }
        return n == -1 ? n3 : n4;
    }

    /**
     * Rounds the maximum heap in MB up to the next bucket. For example, 192 MB gives 256, 600 MB
     * gives 1024, and anything above 1024 gives 2048.
     */
    private int selectCacheSize() {
        float f;
        if (this.cacheSizeMb == 0) {
            float f2 = (float)(Runtime.getRuntime().maxMemory() * 1.0 / 1048576.0);
            this.cacheSizeMb = f2;
        }
        if ((f = this.cacheSizeMb) <= (float)this.smallSize) {
            return this.smallSize;
        }
        if (f <= (float)this.mediumSize) {
            return this.mediumSize;
        }
        if (f <= (float)this.largeSize) {
            return this.largeSize;
        }
        if (f <= (float)this.xlargeSize) {
            return this.xlargeSize;
        }
        return this.xxlargeSize;
    }

    /**
     * Does nothing unless someone is waiting on the url. The posted runnable reads the set again
     * on the main thread, so callbacks added before it runs are included.
     */
    private void notifySuccess(final String path, final Bitmap bitmap) {
        if (this.pendingCallbacks.containsKey(path)) {
            MainHandler.getHandler().post(new Runnable(){

                @Override
                public void run() {
                    CopyOnWriteArraySet<LoadCallback> callbacks = pendingCallbacks.get(path);
                    if (callbacks != null && callbacks.size() > 0) {
                        for (LoadCallback loadCallback : callbacks) {
                            try {
                                // every callback gets its own copy
                                Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (copy != null) {
                                    loadCallback.onLoadSuccess(path, copy);
                                    continue;
                                }
                                loadCallback.onLoadFail(path, NativeStringDecoder.decodeString(new byte[]{}, 48));
                            }
                            catch (Exception exception) {
                                loadCallback.onLoadFail(path, NativeStringDecoder.decodeString(new byte[]{}, 25));
                            }
                        }
                        callbacks.clear();
                        // The source is recycled once every waiter has its copy, so callers of
                        // notifySuccess must not use the bitmap afterwards.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    removeCallbacks(path);
                }
            });
        }
    }

    /**
     * Every waiting callback receives the same message on the main thread, and the url is then
     * released for a new download.
     */
    private void notifyFailure(final String path, final String failureMessage) {
        if (this.pendingCallbacks.containsKey(path)) {
            MainHandler.getHandler().post(new Runnable(){

                @Override
                public void run() {
                    CopyOnWriteArraySet<LoadCallback> callbacks = pendingCallbacks.get(path);
                    if (callbacks != null && callbacks.size() > 0) {
                        for (LoadCallback loadCallback : callbacks) {
                            loadCallback.onLoadFail(path, failureMessage);
                        }
                        callbacks.clear();
                    }
                    removeCallbacks(path);
                }
            });
        }
    }

    public static String formatSize(long l) {
        return ImageLoader.formatByteSize(l);
    }

    /**
     * pathCache lives only in memory and starts empty, so the first write of an instance deletes
     * files already in the directory. Later writes keep them.
     */
    private void ensureCacheDir(File file) {
        if (!file.exists()) {
            file.mkdirs();
        } else if (this.pathCache.size() == 0) {
            // no cached paths yet: clear files left in the directory
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    child.delete();
                }
            }
        }
    }

    /**
     * Decodes at full resolution because inSampleSize is 1. The soft reference is read at once, so
     * the result is an ordinary reference. BitmapFactory yields null for undecodable bytes.
     */
    public static Bitmap decodeBitmap(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        SoftReference<Bitmap> softReference2 = new SoftReference<Bitmap>(BitmapFactory.decodeStream(byteArrayInputStream, null, options));
        Bitmap bitmap = softReference2.get();
        try {
            byteArrayInputStream.close();
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Encodes the bitmap, writes the encoded bytes through writeFile under key, and returns the
     * bitmap those bytes came from.
     */
    private Bitmap compressToLimit(Context context, int quality, String key, Bitmap bitmap) {
        Bitmap result = bitmap;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        if (!bitmap.hasAlpha()) {
            AdLog.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 54), NativeStringDecoder.decodeString(new byte[]{}, 85));
            // A bitmap without alpha goes to JPEG. The loop's first pass runs only because quality
            // equals 90, which is the value the class's own call passes. If 90 gives 120000 bytes,
            // 85 is tried next, and so on. The lowest quality tried is 10: after that pass quality
            // becomes 5 and quality > 5 fails.
            Bitmap.CompressFormat jpeg = Bitmap.CompressFormat.JPEG;
            // runs once at quality 90, then steps down by 5 while the output is over the limit
            for (; stream.toByteArray().length > 81920 && quality > 5 || quality == 90; quality -= 5) {
                stream.reset();
                bitmap.compress(jpeg, quality, stream);
            }
        } else {
            AdLog.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 167), NativeStringDecoder.decodeString(new byte[]{}, 129));
            Bitmap.CompressFormat png = Bitmap.CompressFormat.PNG;
            // The PNG encoder is lossless and ignores the quality value.
            bitmap.compress(png, quality, stream);
            if (stream.toByteArray().length > 81920) {
                AdLog.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 212), NativeStringDecoder.decodeString(new byte[]{}, 116) + ImageLoader.formatByteSize(stream.toByteArray().length));
                // too large: decode the output downsampled and compress that instead
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, options);
                // For a 1000x1000 PNG, ceil(sqrt(1000000/65536)) = 4, so the result decodes at
                // 250x250.
                options.inSampleSize = ImageLoader.calculateInSampleSize(options, -1, 65536);
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                result = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()), null, options);
                stream.reset();
                // It is compressed once; the size is not checked again.
                result.compress(png, quality, stream);
            }
        }
        try {
            // The bytes written are whichever output the stream holds last: JPEG, the first PNG,
            // or the downsampled PNG.
            this.writeFile(context, key, stream.toByteArray());
            stream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        // This is the downsampled bitmap only in the oversized PNG case; otherwise it is the
        // input.
        return result;
    }

    /**
     * Returns the ImageLoader held by InstanceCache for this class, so every caller shares the
     * same caches and waiting sets.
     */
    public static ImageLoader sharedInstance() {
        return (ImageLoader) InstanceCache.getInstance(ImageLoader.class);
    }

    /**
     * True only if a path is mapped and the whole file decodes. That decode runs on the calling
     * thread, and the bitmap is discarded.
     */
    private boolean hasDiskCache(String string2) {
        return this.pathCache.get(string2) != null && BitmapFactory.decodeFile(this.pathCache.get(string2)) != null;
    }

    /**
     * A missing mapping is reported synchronously on the caller's thread. Otherwise a LoadTask
     * reads the file on TaskExecutor.
     */
    private void loadFromDisk(String string2, LoadCallback loadCallback) {
        if (this.pathCache == null || this.pathCache.get(string2) == null) {
            loadCallback.onLoadFail(string2, StringDecoder.decodeAndDecrypt(new byte[]{}, 158));
            return;
        }
        TaskExecutor.getInstance().submit(new LoadTask(this, string2, loadCallback));
    }

    /**
     * Every load goes through fetchBitmap.
     */
    public void loadImage(Context context, String string2, LoadCallback loadCallback) {
        this.loadWithMode(context, string2, 2, loadCallback);
    }

    public void fetchBitmap(final Context context, final String string2, final LoadCallback loadCallback) {
        // The order of checks is disk first, then an in-flight download, then the network. A url
        // with a stored file never joins a pending set.
        if (this.hasDiskCache(string2)) {
            String string3 = StringDecoder.decodeAndDecrypt(new byte[]{}, 0);
            String string4 = string3 + string2;
            AdLog.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 224), string4);
            this.loadFromDisk(string2, loadCallback);
        } else if (this.pendingCallbacks.containsKey(string2)) {
            // a download for this url is already running: wait for it
            String string5 = NativeStringDecoder.decodeString(new byte[]{}, 40) + string2;
            AdLog.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 210), string5);
            CopyOnWriteArraySet<LoadCallback> loadCallbacks = this.pendingCallbacks.get(string2);
            (loadCallbacks == null ? new CopyOnWriteArraySet<LoadCallback>() : loadCallbacks).add(loadCallback);
        } else {
            try {
                String string8 = StringDecoder.decodeAndDecrypt(new byte[]{}, 8);
                // If the separator is absent, lastIndexOf gives -1, so n is 0 and the url is used
                // unchanged. Otherwise only the text after the last separator may be encoded.
                int n = 1 + string2.lastIndexOf(string8);
                String string9 = string2;
                if (n > 0) {
                    String string10 = string9.substring(n);
                    String encodeUrl = this.needsEncoding(string10)
                            ? URLEncoder.encode(string10, NativeStringDecoder.decodeString(new byte[]{}, 19)) : string10;
                    string9 = string9.substring(0, n) + encodeUrl;
                }
                Request request = new Request.Builder().get().url(string9).build();
                String string14 = StringDecoder.decodeAndDecrypt(new byte[]{}, 94);
                String string15 = NativeStringDecoder.decodeString(new byte[]{}, 144) + string2;
                AdLog.logDebugMessage(string14, string15);
                String string16 = StringDecoder.decodeAndDecrypt(new byte[]{}, 161);
                String string17 = StringDecoder.decodeAndDecrypt(new byte[]{}, 231) + string9;
                AdLog.logDebugMessage(string16, string17);
                // The set is registered before enqueue so the response handlers find the key. The
                // key is the original url, not the rewritten one.
                CopyOnWriteArraySet<LoadCallback> loadCallbacks = new CopyOnWriteArraySet<LoadCallback>();
                loadCallbacks.add(loadCallback);
                this.pendingCallbacks.put(string2, loadCallbacks);
                this.client.newCall(request).enqueue(new Callback(){

                    @Override
                    public void onFailure(Call call, final IOException iOException) {
                        // onFailure runs on an OkHttp thread. notifyFailure moves the reports to
                        // the main thread.
                        notifyFailure(string2, StringDecoder.decodeAndDecrypt(new byte[]{}, 196) + iOException.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // The whole body is held in memory; the first decode reads only the
                            // bounds.
                            byte[] bytes = response.body().bytes();
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            ByteArrayInputStream boundsStream = new ByteArrayInputStream(bytes);
                            BitmapFactory.decodeStream(boundsStream, null, options);
                            boundsStream.close();
                            // For example, 50000 bytes gives 0-1 = -1, while 200000 bytes gives
                            // 2-1 = 1.
                            int excessChunks = bytes.length / 81920 - 1;
                            int sampleSize = ImageLoader.calculateInSampleSize(options, -1, 262144);
                            options.inSampleSize = sampleSize;
                            if (sampleSize > 1) {
                                // For 200000 bytes with sampleSize 4: 200000/16 = 12500, and
                                // 12500/81920 - 1 = -1.
                                excessChunks = bytes.length / (sampleSize * sampleSize) / 81920 - 1;
                            }
                            AdLog.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 62), StringDecoder.decodeAndDecrypt(new byte[]{}, 53) + ImageLoader.formatSize(bytes.length));
                            if (excessChunks > 1) {
                                AdLog.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 135), StringDecoder.decodeAndDecrypt(new byte[]{}, 45) + options.inSampleSize);
                            }
                            options.inJustDecodeBounds = false;
                            // The large path is taken when downsampling is needed or when the
                            // bytes are at least 81920 at sampleSize 1. For example, 102400 bytes
                            // gives 1-1 = 0.
                            if (sampleSize >= 2 || excessChunks >= 0) {
                                // large image: decode downsampled and store a compressed copy
                                ByteArrayInputStream decodeStream = new ByteArrayInputStream(bytes);
                                Bitmap bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
                                decodeStream.close();
                                if (bitmap != null) {
                                    AdLog.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 117), StringDecoder.decodeAndDecrypt(new byte[]{}, 205));
                                    // The bitmap passed on is the decoded one, not the value
                                    // compressToLimit returns.
                                    compressToLimit(context, 90, string2, bitmap);
                                    if (bitmap != null) {
                                        notifySuccess(string2, bitmap);
                                        return;
                                    }
                                }
                            } else {
                                // small image: store the downloaded bytes as they are
                                AdLog.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 118), StringDecoder.decodeAndDecrypt(new byte[]{}, 132));
                                // On this path the raw bytes are stored before any check that they
                                // decode.
                                writeFile(context, string2, bytes);
                                AdLog.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 84), NativeStringDecoder.decodeString(new byte[]{}, 96) + pathCache.get(string2));
                                File file = new File(pathCache.get(string2));
                                AdLog.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[]{}, 246), file.exists()
                                        + StringDecoder.decodeAndDecrypt(new byte[]{}, 213)
                                        + pathCache.get(string2)
                                        + StringDecoder.decodeAndDecrypt(new byte[]{}, 67) + file.getTotalSpace());
                                // The result of decodeBitmap is not kept. The decode on the next
                                // lines decides success.
                                if (BitmapFactory.decodeFile(pathCache.get(string2)) == null) {
                                    AdLog.logDebugMessage(NativeStringDecoder.decodeString(new byte[]{}, 101), StringDecoder.decodeAndDecrypt(new byte[]{}, 159));
                                    ImageLoader.decodeBitmap(bytes);
                                }
                                ByteArrayInputStream plainStream = new ByteArrayInputStream(bytes);
                                Bitmap bitmap = BitmapFactory.decodeStream(plainStream);
                                plainStream.close();
                                if (bitmap != null) {
                                    notifySuccess(string2, bitmap);
                                    return;
                                }
                                // last resort: load the url through the request builder
                                Future<?> future = Glide.with(context).asBitmap().load(string2).submit();
                                Bitmap fallback = null;
                                try {
                                    // get() blocks this OkHttp thread until Glide finishes or
                                    // fails.
                                    fallback = (Bitmap) future.get();
                                }
                                catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                if (fallback != null) {
                                    notifySuccess(string2, fallback);
                                    return;
                                }
                            }
                            // Reached when the downsampled decode gives null or the Glide fallback
                            // gives null.
                            notifyFailure(string2, StringDecoder.decodeAndDecrypt(new byte[]{}, 151));
                        }
                        catch (Throwable throwable) {
                            throwable.printStackTrace();
                            notifyFailure(string2, StringDecoder.decodeAndDecrypt(new byte[]{}, 181) + throwable.getMessage());
                        }
                    }
                });
            }
            catch (Throwable throwable) {
                // A throw from building or enqueuing the request lands here. notifyFailure reports
                // only if the url was already added to pendingCallbacks.
                this.notifyFailure(string2, StringDecoder.decodeAndDecrypt(new byte[]{}, 163) + throwable.getMessage());
            }
        }
    }

    /**
     * Forwards to fetchBitmap; n does not change the path taken.
     */
    public void loadWithMode(Context context, String string2, int n, LoadCallback loadCallback) {
        this.fetchBitmap(context, string2, loadCallback);
    }

    /**
     * Uses find, so a match anywhere in the text counts. The pattern is compiled on every call.
     */
    public boolean needsEncoding(String string2) {
        if (Pattern.compile(StringDecoder.decodeAndDecrypt(new byte[]{}, 233)).matcher((CharSequence)string2).find()) {
            return true;
        }
        return false;
    }

    /**
     * Success arrives on the main thread. Failures may arrive on the main thread, the calling
     * thread (loadFromDisk) or the executor thread (LoadTask).
     */
    public static interface LoadCallback {
        public void onLoadSuccess(String url, Bitmap bitmap);

        public void onLoadFail(String url, String message);
    }

}
