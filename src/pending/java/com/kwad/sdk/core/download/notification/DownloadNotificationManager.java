/*
 * Turns download lifecycle callbacks into system notifications. Each callback builds a
 * NotificationState from the task or from cached DownloadParams, fills a custom RemoteViews
 * builder from it and wraps the result in a compat notification. The notification is then handed
 * to one shared main-looper handler. Keyed by notification id, the handler throttles repeated
 * updates, pre-cancels when asked and cancels notifications whose task has left
 * DownloadTaskManager. A lazily registered receiver handles notification actions. The bitmap cache
 * and handler are static and shared, while the accelerate settings are per instance and read once.
 */
package com.kwad.sdk.core.download.notification;

import app.crypt.strings.codec.decode.StringDecoder;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jni.strings.NativeStringDecoder;
import com.kwad.sdk.DownloadListener2;
import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.DownloadTaskManager;
import com.kwad.sdk.api.push.KsNotificationCompat;
import com.kwad.sdk.core.DownloadParamsCache;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.ExceptionCollector;
import com.kwad.sdk.service.modules.AdBrowseConfigService;
import com.kwad.sdk.service.modules.AppIconFileService;
import com.kwad.sdk.utils.AppResUtils;
import com.kwad.sdk.utils.PendingIntentUtils;
import com.kwad.sdk.utils.ProgressUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class DownloadNotificationManager implements DownloadListener2 {
    /**
     * Created and registered at most once, by the first showNotification call. Later calls see it
     * non-null and return early.
     */
    private static NotificationActionReceiver actionReceiver;
    /**
     * Keys are either a resource name or a file's absolute path. Weak values let bitmaps be
     * collected. Entries are never removed, only overwritten when the referent is gone or
     * recycled.
     */
    private static HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap<>();
    /**
     * One handler for all instances. Message.what carries the notification id, which is also the
     * task id.
     */
    private static final Handler notificationHandler = new NotificationHandler();
    /**
     * These three fields are filled lazily by the first progress, completed or paused callback.
     * They are then passed to every progress calculation made by this instance.
     */
    private boolean accelerateInitialized = false;
    private boolean accelerateEnabled = false;
    private int accelerateLevel = 0;

    /**
     * Returns the cached bitmap while it is still referenced and not recycled. Otherwise it
     * decodes the named resource and caches it. A null decode result is cached too, but since null
     * triggers a reload the next call simply decodes again.
     */
    private static Bitmap loadResourceBitmap(Context context, String str) {
        WeakReference<Bitmap> weakReference = bitmapCache.get(str);
        Bitmap bitmap = weakReference != null ? weakReference.get() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            Resources resources = AppResUtils.getResources(context);
            int resourceId = AppResUtils.getResourceId(context, str);
            Bitmap decodeResource = BitmapFactory.decodeResource(resources, resourceId);
            bitmap = decodeResource;
            bitmapCache.put(str, new WeakReference<>(bitmap));
        }
        return bitmap;
    }

    /**
     * Idempotent through the null check, so repeated notifications never register a second
     * receiver.
     */
    private static void registerActionReceiver() {
        if (actionReceiver != null) {
            return;
        }
        actionReceiver = new NotificationActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(StringDecoder.decodeAndDecrypt(new byte[]{}, 173));
        intentFilter.addAction(StringDecoder.decodeAndDecrypt(new byte[]{}, 2));
        // From API 33 a runtime receiver must declare its export state. Here it is registered as
        // not exported, so only this app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            ServiceProvider.getContext().registerReceiver(actionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ServiceProvider.getContext().registerReceiver(actionReceiver, intentFilter);
        }
    }

    /**
     * Registers the action receiver before posting so that actions from the notification can be
     * received. Failures while creating the channel or notifying are logged and swallowed rather
     * than thrown to the caller.
     */
    private static void showNotification(int i, @NonNull Notification notification) {
        registerActionReceiver();
        NotificationManager notificationManager = (NotificationManager) ServiceProvider.getContext().getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 157));
        try {
            // Channel creation runs on every post from API 26. Creating an existing channel id
            // again does not reset the settings the user changed. Importance 3 is the default
            // level, and lights, vibration, sound and badge are turned off.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel notificationChannel = new NotificationChannel(NativeStringDecoder.decodeString(new byte[]{}, 223), NativeStringDecoder.decodeString(new byte[]{}, 192), 3);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            notificationManager.notify(i, notification);
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    @SuppressLint({"DefaultLocale"})
    private static String formatMegabytes(long j) {
        // Converts bytes to decimal megabytes before formatting. For example, 2,500,000 bytes
        // becomes 2.5f, and that value is passed to the pattern.
        return String.format(StringDecoder.decodeAndDecrypt(new byte[]{}, 31), Float.valueOf((((float) j) / 1000.0f) / 1000.0f));
    }

    public static String formatSize(long j) {
        return formatMegabytes(j);
    }

    public static void postNotification(int i, Notification notification) {
        showNotification(i, notification);
    }

    /**
     * Returns null for a null task. When the task's tag is a DownloadParams, that same object is
     * updated in place. Otherwise a fresh one is used. Size, task id and file path are always
     * overwritten from the task.
     */
    private static DownloadParams toDownloadParams(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return null;
        }
        Object tag = downloadTask.getTag();
        DownloadParams downloadParams = tag instanceof DownloadParams ? (DownloadParams) tag : new DownloadParams();
        downloadParams.mAppSize = downloadTask.getSmallFileTotalBytes();
        downloadParams.mTaskId = downloadTask.getId();
        downloadParams.filePath = downloadTask.getTargetFilePath();
        return downloadParams;
    }

    /**
     * Same caching scheme as loadResourceBitmap, keyed by the file's absolute path instead of a
     * resource name.
     */
    private static Bitmap loadFileBitmap(File file) {
        String absolutePath = file.getAbsolutePath();
        WeakReference<Bitmap> weakReference = bitmapCache.get(absolutePath);
        Bitmap bitmap = weakReference != null ? weakReference.get() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeFile(absolutePath);
            bitmapCache.put(absolutePath, new WeakReference<>(bitmap));
        }
        return bitmap;
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onDownloadStarted(String str) {
        Context context = ServiceProvider.getContext();
        DownloadParams params = DownloadParamsCache.getInstance().getParams(str);
        DownloadParamsCache.getInstance().remove(str);
        if (context == null || params == null) {
            return;
        }
        DownloadParamsCache.getInstance().remove(params.filePath);
        NotificationState fromParams = NotificationState.fromParams(params, NativeStringDecoder.decodeString(new byte[]{}, 152), NativeStringDecoder.decodeString(new byte[]{}, 154));
        NotificationBuilder obtain = NotificationBuilder.obtain(context);
        if (obtain == null) {
            return;
        }
        updateInstallNotification(context, obtain, fromParams);
        // The last two arguments reach the handler as arg1 = 1, which skips throttling, and arg2 =
        // 2, which posts even if the task is no longer in DownloadTaskManager. The content intent
        // launches the package.
        buildNotification(context, obtain.build(), false, false, PendingIntentUtils.createLaunchIntent(context, params.mPkgname, params.mTaskId), params.mTaskId, 1, 2);
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void cancelNotification(int i) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        ((NotificationManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 201))).cancel(i);
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onInstallStarted(File file) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        DownloadParams params = DownloadParamsCache.getInstance().getParams(file.getAbsolutePath());
        DownloadParamsCache.getInstance().remove(file.getAbsolutePath());
        if (params == null) {
            return;
        }
        AdTemplate template = DownloadParamsCache.getInstance().getTemplate(params.mDownloadid);
        if (template != null) {
            // Tags the cached ad template with an install source before the notification is built.
            template.installFrom = StringDecoder.decodeAndDecrypt(new byte[]{}, 54);
        }
        NotificationState fromParams = NotificationState.fromParams(params, StringDecoder.decodeAndDecrypt(new byte[]{}, 28), StringDecoder.decodeAndDecrypt(new byte[]{}, 21));
        NotificationBuilder obtain = NotificationBuilder.obtain(context);
        if (obtain == null) {
            return;
        }
        updateInstallNotification(context, obtain, fromParams);
        // Uses the same flags as onDownloadStarted, but the content intent starts installation of
        // the file, with the permission request flag taken from the params.
        buildNotification(context, obtain.build(), false, false, PendingIntentUtils.createInstallIntent(context, file, params.mTaskId, params.requestInstallPermission), params.mTaskId, 1, 2);
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onDownloadPrepared(@NonNull DownloadTask downloadTask) {
        Object tag = downloadTask.getTag();
        if (tag instanceof DownloadParams) {
            String str = ((DownloadParams) tag).mAppIcon;
            if (TextUtils.isEmpty(str)) {
                return;
            }
            File iconFile = ServiceProvider.get(AppIconFileService.class).getIconFile(str);
            if (iconFile == null || !iconFile.exists()) {
                ServiceProvider.get(AppIconFileService.class).downloadAppIcon(true, str, "", "");
            }
        }
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onDownloadProgress(@NonNull DownloadTask downloadTask) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        // Set by the receiver after the user dismisses the notification, so progress stops
        // re-posting it.
        if (downloadTask.isNotificationRemoved()) {
            return;
        }
        // Picks the status text by whether both byte counts are positive. For example, 0 bytes so
        // far or an unknown total of 0 selects the second text.
        boolean z = downloadTask.getSmallFileSoFarBytes() > 0 && downloadTask.getSmallFileTotalBytes() > 0;
        String statusText = z ? StringDecoder.decodeAndDecrypt(new byte[]{}, 125) : StringDecoder.decodeAndDecrypt(new byte[]{}, 225);
        if (!this.accelerateInitialized) {
            this.accelerateInitialized = true;
            this.accelerateEnabled = ServiceProvider.get(AdBrowseConfigService.class).isAccelerateEnabled();
            this.accelerateLevel = ServiceProvider.get(AdBrowseConfigService.class).getAccelerateLevel();
        }
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 62), StringDecoder.decodeAndDecrypt(new byte[]{}, 199));
        NotificationState fromTask = NotificationState.fromTask(downloadTask, statusText, null, this.accelerateEnabled, this.accelerateLevel);
        ProgressNotificationBuilder create = ProgressNotificationBuilder.create(context, downloadTask.getId(), downloadTask.downloadEnablePause);
        if (create == null) {
            return;
        }
        updateProgressNotification(context, create, fromTask);
        // arg1 = 1 bypasses the 110 ms throttle, though removeMessages in buildNotification still
        // keeps only the newest pending update. arg2 is 1 when completed, which cancels before
        // re-posting. Otherwise it is 0, which drops the notification if the task is gone.
        buildNotification(context, create.build(), false, true, null, downloadTask.getId(), 1, downloadTask.isCompleted() ? 1 : 0);
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onDownloadCompleted(@NonNull DownloadTask downloadTask) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        // Works on the task's own params object when one is attached, so the size, id and path
        // written there are also visible to other holders of that tag.
        DownloadParams downloadParams = toDownloadParams(downloadTask);
        if (downloadParams == null) {
            return;
        }
        NotificationBuilder obtain = NotificationBuilder.obtain(context);
        if (obtain == null) {
            return;
        }
        if (!this.accelerateInitialized) {
            this.accelerateInitialized = true;
            this.accelerateEnabled = ServiceProvider.get(AdBrowseConfigService.class).isAccelerateEnabled();
            this.accelerateLevel = ServiceProvider.get(AdBrowseConfigService.class).getAccelerateLevel();
        }
        Logger.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 54), NativeStringDecoder.decodeString(new byte[]{}, 102));
        updateInstallNotification(context, obtain, NotificationState.fromTask(downloadTask, StringDecoder.decodeAndDecrypt(new byte[]{}, 159), NativeStringDecoder.decodeString(new byte[]{}, 146), this.accelerateEnabled, this.accelerateLevel));
        // Stores the params under the target path, for onInstallStarted's absolute-path lookup. It
        // also stores them under the package name, which onDownloadStarted can consume; that
        // method then also removes the path entry.
        DownloadParamsCache.getInstance().put(downloadTask.getTargetFilePath(), downloadParams);
        DownloadParamsCache.getInstance().put(downloadParams.mPkgname, downloadParams);
        // arg2 = 1 makes the handler cancel the old progress notification for this id before
        // posting the install one.
        buildNotification(context, obtain.build(), false, false, PendingIntentUtils.createInstallIntent(context, new File(downloadTask.getTargetFilePath()), downloadParams.mTaskId, downloadParams.requestInstallPermission), downloadTask.getId(), 1, 1);
    }

    @Override // com.kwad.sdk.DownloadListener2
    public final void onDownloadPaused(@NonNull DownloadTask downloadTask, boolean z) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        if (downloadTask.isNotificationRemoved()) {
            return;
        }
        ProgressNotificationBuilder create = ProgressNotificationBuilder.create(context, downloadTask.getId(), downloadTask.downloadEnablePause);
        if (create == null) {
            return;
        }
        if (!this.accelerateInitialized) {
            this.accelerateInitialized = true;
            this.accelerateEnabled = ServiceProvider.get(AdBrowseConfigService.class).isAccelerateEnabled();
            this.accelerateLevel = ServiceProvider.get(AdBrowseConfigService.class).getAccelerateLevel();
        }
        Logger.d(NativeStringDecoder.decodeString(new byte[]{}, 235), StringDecoder.decodeAndDecrypt(new byte[]{}, 158));
        updateProgressNotification(context, create, NotificationState.fromTask(downloadTask, StringDecoder.decodeAndDecrypt(new byte[]{}, 62), null, this.accelerateEnabled, this.accelerateLevel));
        buildNotification(context, create.build(), false, true, null, downloadTask.getId(), z ? 1 : 0, downloadTask.isCompleted() ? 1 : 0);
    }

    /**
     * This helper and the three below return false only when loading or setting the icon throws,
     * which makes the caller fall back to the bundled resource. A null bitmap is passed through
     * and counts as success.
     */
    private boolean setIconFromFile(ProgressNotificationBuilder progressNotificationBuilder, File file) {
        try {
            progressNotificationBuilder.setIcon(loadFileBitmap(file));
            return true;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    private boolean setIconFromResource(@NonNull Context context, ProgressNotificationBuilder progressNotificationBuilder, String str) {
        try {
            progressNotificationBuilder.setIcon(loadResourceBitmap(context, str));
            return true;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    private boolean setBuilderIconFromFile(NotificationBuilder notificationBuilder, File file) {
        try {
            notificationBuilder.setIcon(loadFileBitmap(file));
            return true;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    private boolean setBuilderIconFromResource(@NonNull Context context, NotificationBuilder notificationBuilder, String str) {
        try {
            notificationBuilder.setIcon(loadResourceBitmap(context, str));
            return true;
        } catch (Exception e) {
            Logger.printStackTrace(e);
            ExceptionCollector.gatherException(e);
            return false;
        }
    }

    /**
     * The first boolean is not read in this method. The second adds a delete intent carrying the
     * id in an extra, for the dismiss path. i is the notification and task id, and i2 and i3
     * become the handler's arg1 and arg2.
     */
    private void buildNotification(Context context, RemoteViews remoteViews, boolean z, boolean z2, @Nullable PendingIntent pendingIntent, int i, int i2, int i3) {
        KsNotificationCompat.Builder builder = new KsNotificationCompat.Builder(context, StringDecoder.decodeAndDecrypt(new byte[]{}, 182));
        // Priority -1 is the low level. Only-alert-once keeps frequent progress updates from
        // re-alerting. The notification is neither ongoing nor auto-cancelled, so the user can
        // swipe it away.
        builder.setWhen(System.currentTimeMillis()).setOngoing(false).setAutoCancel(false).setOnlyAlertOnce(true).setPriority(-1).setContentIntent(pendingIntent).setSmallIcon(AppResUtils.getAppIconId(context));
        applyCustomStyle(builder, remoteViews);
        if (z2) {
            Intent intent = new Intent(NativeStringDecoder.decodeString(new byte[]{}, 98));
            intent.putExtra(NativeStringDecoder.decodeString(new byte[]{}, 118), i);
            builder.setDeleteIntent(PendingIntentUtils.createDeleteIntent(context, i, intent));
        }
        Handler handler = notificationHandler;
        // Dropping any pending message for this id, including a delayed one from throttling,
        // ensures only the latest notification for a task is delivered.
        handler.removeMessages(i);
        handler.obtainMessage(i, i2, i3, builder.build()).sendToTarget();
    }

    /**
     * When the decorated custom style or custom views throw, for example because they are
     * unavailable at runtime, the views are set as plain content instead.
     */
    private static void applyCustomStyle(KsNotificationCompat.Builder builder, RemoteViews remoteViews) {
        try {
            builder.setDecoratedCustomStyle().setCustomBigContentView(remoteViews).setCustomContentView(remoteViews);
        } catch (Throwable th) {
            builder.setContent(remoteViews);
        }
    }

    private void updateProgressNotification(Context context, @NonNull ProgressNotificationBuilder progressNotificationBuilder, NotificationState notificationState) {
        progressNotificationBuilder.setName(notificationState.getName());
        File iconFile = notificationState.getIconFile();
        // Fall back to the bundled icon when there is no icon file or it cannot be loaded
        if (iconFile == null || !iconFile.exists() || !setIconFromFile(progressNotificationBuilder, iconFile)) {
            // The bundled resource name comes from NotificationState.getDefaultInstallText.
            setIconFromResource(context, progressNotificationBuilder, NotificationState.getDefaultInstallText());
        }
        progressNotificationBuilder.setStatus(notificationState.getStatusText());
        progressNotificationBuilder.setSize(notificationState.getProgressSizeText());
        progressNotificationBuilder.setPercentNum(notificationState.getProgressText());
        // The progress bar has a fixed maximum of 100, matching the 0–100 percentage from
        // ProgressUtils.
        progressNotificationBuilder.setProgress(100, notificationState.getProgress(), false);
        progressNotificationBuilder.setControlBtnPaused(notificationState.isPaused());
    }

    /**
     * Differs from the progress variant by showing the total size and an install text instead of a
     * progress bar and pause button.
     */
    private void updateInstallNotification(@NonNull Context context, @NonNull NotificationBuilder notificationBuilder, @NonNull NotificationState notificationState) {
        notificationBuilder.setName(notificationState.getName());
        File iconFile = notificationState.getIconFile();
        if (iconFile == null || !iconFile.exists() || !setBuilderIconFromFile(notificationBuilder, iconFile)) {
            setBuilderIconFromResource(context, notificationBuilder, NotificationState.getDefaultInstallText());
        }
        notificationBuilder.setStatus(notificationState.getStatusText());
        notificationBuilder.setSize(notificationState.getTotalSizeText());
        notificationBuilder.setInstallText(notificationState.getInstallText());
    }

    /**
     * Dispatches on the two actions registered in registerActionReceiver. Intents without extras
     * are ignored.
     */
    public static final class NotificationActionReceiver extends BroadcastReceiver {
        private static void cancelNotificationById(@NonNull Intent intent) {
            DownloadTask taskFromIntent = getTaskFromIntent(intent);
            if (taskFromIntent == null) {
                return;
            }
            // Removing the task also makes the handler's next message for this id cancel the
            // notification, unless that message was posted with arg2 = 2.
            DownloadTaskManager.getInstance().removeTask(taskFromIntent.getId());
        }

        private static void markNotificationRemoved(@NonNull Intent intent) {
            DownloadTask taskFromIntent = getTaskFromIntent(intent);
            if (taskFromIntent == null) {
                return;
            }
            // Only sets a flag. The progress and pause callbacks check this flag before posting.
            taskFromIntent.setNotificationRemoved(true);
        }

        @Nullable
        private static DownloadTask getTaskFromIntent(Intent intent) {
            int i = intent.getExtras().getInt(NativeStringDecoder.decodeString(new byte[]{}, 16), 0);
            if (i == 0) {
                return null;
            }
            return DownloadTaskManager.getInstance().getTask(i);
        }

        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.getExtras() == null) {
                return;
            }
            String action = intent.getAction();
            if (StringDecoder.decodeAndDecrypt(new byte[]{}, 197).equals(action)) {
                cancelNotificationById(intent);
            } else if (StringDecoder.decodeAndDecrypt(new byte[]{}, 100).equals(action)) {
                markNotificationRemoved(intent);
            }
        }
    }

    public static final class NotificationHandler extends Handler {
        /**
         * Time of the last actual post for each notification id. Delayed retries are measured
         * against it.
         */
        private final SparseArray<Long> lastUpdateTimes = new SparseArray<>();

        public NotificationHandler() {
            super(Looper.getMainLooper());
        }

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            // arg1 = 1 forces an immediate post. arg2 = 1 cancels the current notification before
            // posting, and arg2 = 2 posts even when the task no longer exists.
            int i = 1;
            boolean z = message.arg1 == 1;
            boolean z2 = message.arg2 == 1;
            if (message.arg2 != 2) {
                i = 0;
            }
            Long l = this.lastUpdateTimes.get(message.what);
            NotificationManager notificationManager = (NotificationManager) DownloadTaskManager.getInstance().getContext().getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 201));
            if (notificationManager == null) {
                return;
            }
            // If the task has left DownloadTaskManager and the message does not have arg2 = 2, the
            // notification and any queued updates for the id are cancelled instead of posted.
            if (DownloadTaskManager.getInstance().getTask(message.what) == null && i == 0) {
                removeMessages(message.what);
                notificationManager.cancel(message.what);
                return;
            }
            // Throttle non-forced updates of the same notification to one per 110 ms
            if (!z && l != null && System.currentTimeMillis() - l.longValue() < 110) {
                // The delay is whatever remains of the 110 ms window. For example, with a last
                // post at 1000 and now at 1050, the delay is 1000 + 110 − 1050 = 60 ms. A copy is
                // sent because the handled message is recycled after this method returns.
                sendMessageDelayed(Message.obtain(message), (l.longValue() + 110) - System.currentTimeMillis());
                return;
            }
            if (z2) {
                // Cancelling first replaces the old notification instead of updating it in place.
                notificationManager.cancel(message.what);
            }
            DownloadNotificationManager.postNotification(message.what, (Notification) message.obj);
            // Recorded only after a real post, so throttled retries do not move the window.
            this.lastUpdateTimes.put(message.what, Long.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Immutable view of one notification's text, created only through fromTask or fromParams. The
     * params variant leaves progress at 0 and the progress size text null, so it suits only the
     * install builder.
     */
    public static final class NotificationState {
        private static String defaultInstallText = NativeStringDecoder.decodeString(new byte[]{}, 236);
        private String progressSizeText;
        private String totalSizeText;
        private String installText;
        private String statusText;
        private String name;
        private int progress;
        private File iconFile = null;
        private boolean paused = false;

        private NotificationState() {
        }

        public static String getDefaultInstallText() {
            return defaultInstallText;
        }

        @NonNull
        private static NotificationState createFromTask(@NonNull DownloadTask downloadTask, String str, String str2, boolean z, int i) {
            NotificationState notificationState = new NotificationState();
            Object tag = downloadTask.getTag();
            if (tag instanceof DownloadParams) {
                DownloadParams downloadParams = (DownloadParams) tag;
                File iconFile = ServiceProvider.get(AppIconFileService.class).getIconFile(downloadParams.mAppIcon);
                if (iconFile != null && iconFile.exists()) {
                    notificationState.iconFile = iconFile;
                }
                notificationState.name = downloadParams.mAppName;
            }
            notificationState.paused = downloadTask.isPaused();
            notificationState.statusText = str;
            notificationState.installText = str2;
            notificationState.totalSizeText = DownloadNotificationManager.formatSize(downloadTask.getSmallFileTotalBytes());
            // Progress is computed from the byte counts together with the accelerate flag and
            // level, so it need not equal the raw ratio.
            int calculateProgress = ProgressUtils.calculateProgress(downloadTask.getSmallFileSoFarBytes(), downloadTask.getSmallFileTotalBytes(), z, i);
            notificationState.progress = calculateProgress;
            // The "so far" size is derived from the percentage, not the real byte count, so it
            // agrees with the shown percent. For example, a 50,000,000-byte total at 40 gives
            // 20,000,000. Both sizes are formatted and joined with a separator.
            notificationState.progressSizeText = DownloadNotificationManager.formatSize((long) (downloadTask.getSmallFileTotalBytes() * 1.0d * (calculateProgress / 100.0d))) + NativeStringDecoder.decodeString(new byte[]{}, 155) + DownloadNotificationManager.formatSize(downloadTask.getSmallFileTotalBytes());
            return notificationState;
        }

        public static NotificationState fromTask(DownloadTask downloadTask, String str, String str2, boolean z, int i) {
            return createFromTask(downloadTask, str, str2, z, i);
        }

        public final String getProgressSizeText() {
            return this.progressSizeText;
        }

        public final String getTotalSizeText() {
            return this.totalSizeText;
        }

        public final String getStatusText() {
            return this.statusText;
        }

        public final File getIconFile() {
            return this.iconFile;
        }

        public final String getProgressText() {
            // Builds the percent label by wrapping the integer progress in a fixed prefix and
            // suffix.
            return new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 211)).append(this.progress).append(StringDecoder.decodeAndDecrypt(new byte[]{}, 57)).toString();
        }

        public final String getInstallText() {
            return this.installText;
        }

        public final String getName() {
            // A null name becomes an empty string so the views never receive null.
            String str = this.name;
            return str == null ? "" : str;
        }

        public final int getProgress() {
            return this.progress;
        }

        public final boolean isPaused() {
            return this.paused;
        }

        public static NotificationState fromParams(DownloadParams downloadParams, String str, String str2) {
            return createFromParams(downloadParams, str, str2);
        }

        /**
         * Unlike createFromTask, the icon lookup is skipped for an empty icon key. The paused flag
         * stays false and progress stays 0.
         */
        private static NotificationState createFromParams(@NonNull DownloadParams downloadParams, String str, String str2) {
            NotificationState notificationState = new NotificationState();
            notificationState.name = downloadParams.mAppName;
            if (!TextUtils.isEmpty(downloadParams.mAppIcon)) {
                File iconFile = ServiceProvider.get(AppIconFileService.class).getIconFile(downloadParams.mAppIcon);
                if (iconFile != null && iconFile.exists()) {
                    notificationState.iconFile = iconFile;
                }
            }
            notificationState.statusText = str;
            notificationState.totalSizeText = DownloadNotificationManager.formatSize(downloadParams.mAppSize);
            notificationState.installText = str2;
            return notificationState;
        }
    }
}
