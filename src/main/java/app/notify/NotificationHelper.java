/*
 * Posts and updates status-bar notifications keyed by a caller's string key, hashing each key to a
 * numeric notification id stored in idMap. show builds either a default builder or one backed by a
 * custom RemoteViews layout, creates a channel for that id on Android O and later, and posts the
 * notification. updateProgress, updateTitle, updateLargeIcon and showDownloaded then edit the
 * single shared builder, or remoteViews when it is set, and re-post under the id mapped to the
 * given key. showDownloaded also records a file per key for getFile, and cancelByKey clears that
 * entry. getInstance returns one shared instance, so all callers share these maps and the
 * last-built builder.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.crypt.strings.StringDecoder;
import com.jni.strings.NativeStringDecoder;
import com.gallaren.treasure.R;
import com.lornerex.analytics.FileActionReceiver;

import java.io.File;
import java.util.HashMap;

public class NotificationHelper
{
  /**
   * show handles TYPE_NORMAL and TYPE_PROGRESS alike: any type other than TYPE_CUSTOM and
   * TYPE_CUSTOM_ALT gets the default builder.
   */
  public final static int TYPE_NORMAL = 1;
  public final static int TYPE_CUSTOM = 2;
  public final static int TYPE_CUSTOM_ALT = 3;
  public final static int TYPE_PROGRESS = 4;
  
  public final static int PRIORITY_NORMAL = 1;
  public final static int PRIORITY_PROGRESS = 2;
  public final static int PRIORITY_COMPLETE = 3;

  public final static String LABEL = StringDecoder.decodeAndDecrypt(new byte[]{}, 72);

  private Context context;
  private NotificationManager notificationManager;
  /**
   * Only the builder from the latest show call is kept, and every update method edits it whatever
   * key is passed, so the key only picks which id is re-posted.
   */
  private NotificationCompat.Builder builder;
  private Notification notification;
  /**
   * Assigned only by buildCustomNotification and not cleared anywhere in this class; while it is
   * non-null, progress, title and download updates go to its views instead of the builder's text.
   */
  private RemoteViews remoteViews;

  /**
   * Maps each key to its notification id as a decimal string; show fills it.
   */
  private HashMap<String, String> idMap;
  /**
   * Holds the file passed to showDownloaded for each key; getFile reads it.
   */
  private HashMap<String, File> fileMap;

  /**
   * Small and large icon resource for builders created after setIconResId is called.
   */
  private int iconResId = R.drawable.m3e;

  private static NotificationHelper instance;

  private NotificationHelper(Context context)
  {
    notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decodeAndDecrypt(new byte[] {},5));
    this.context = context;
    this.idMap = new HashMap<>();
    this.fileMap = new HashMap<>();
  }

  /**
   * A key with no id still loses its file entry, since the file removal sits outside the id check.
   */
  public void cancelByKey(String key)
  {
    if (notificationManager != null)
    {
      String id = idMap.get(key);
      if (!TextUtils.isEmpty(id))
      {
        notificationManager.cancel(Integer.parseInt(id));
        idMap.remove(id);
      }
      fileMap.remove(key);
    }
  }

  public void updateProgress(int progress, String key)
  {
    // Requires an earlier show call, because builder stays null until then.
    if (notificationManager != null && builder != null)
    {
      if (remoteViews != null)
      {
        remoteViews.setViewVisibility(R.id.w2w, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.is1, View.GONE);
        // The bar's maximum is 100, so callers pass a percentage; while downloading, the bar is
        // shown and the message view hidden.
        remoteViews.setProgressBar(R.id.w2w,100, progress, false);
      }
      else
      {
        builder.setContentText(progress + NativeStringDecoder.decodeString(new byte[] {},251));
        builder.setProgress(100, progress, false);

        // At 100 or more the percentage text is replaced by a finished message, while the bar
        // keeps the value given.
        if (progress >= 100)
          builder.setContentText(StringDecoder.decodeAndDecrypt(new byte[] {},223));
      }

      String id = idMap.get(key);

      // Keys never passed to show have no id, so the change stays in the builder but is not
      // posted.
      if (!TextUtils.isEmpty(id))
        notificationManager.notify(Integer.parseInt(id), builder.build());
    }
  }

  public void updateLargeIcon(Bitmap bigIcon, String key)
  {
    if (notificationManager != null && builder != null)
    {
      builder.setLargeIcon(bigIcon);
      String id = idMap.get(key);

      if (!TextUtils.isEmpty(id))
        notificationManager.notify(Integer.parseInt(id), builder.build());
    }
  }

  public void showDownloaded(File file, String key)
  {
    if (notificationManager != null && builder != null)
    {
      // Switches the custom views to a finished state: bar hidden, title replaced, message view
      // shown; without custom views it sets the content text and fills the bar.
      if (remoteViews != null)
      {
        remoteViews.setViewVisibility(R.id.w2w, View.GONE);
        String title = StringDecoder.decodeAndDecrypt(new byte[] {},46);
        remoteViews.setTextViewText(R.id.gkw, title);
        remoteViews.setViewVisibility(R.id.is1, View.VISIBLE);
        remoteViews.setProgressBar(R.id.w2w,100, 100, false);
      }
      else
      {
        builder.setContentText(StringDecoder.decodeAndDecrypt(new byte[] {},236));
        builder.setProgress(100, 100, false);
      }

      // Fallback id for an empty or unmapped key; an id found in idMap takes its place.
      String id = NativeStringDecoder.decodeString(new byte[] {},58);

      if (idMap != null && !TextUtils.isEmpty(key) && idMap.containsKey(key))
        id = idMap.get(key);

      if (!TextUtils.isEmpty(id))
        notificationManager.notify(Integer.parseInt(id), builder.build());
      // The file is stored even when nothing was posted, as long as the manager and builder exist.
      fileMap.put(key, file);
    }
  }

  /**
   * Example: key "AB" gives bytes 65 and 66; the hash is 65 after the first byte, then 65 * 16 +
   * 66 = 1106, so the id is 1106. computeHash keeps results below 2^28, so the mask and cast give
   * a non-negative int. Bytes come from the platform default charset.
   */
  private int hashId(String key)
  {
    return (int) (computeHash(key.getBytes()) & 0xffffffffl);
  }

  // ELF-style hash over the bytes
  public long computeHash(byte[] bytes)
  {
    long hash = 0;
    for(byte b : bytes)
    {
      hash = (hash << 4) + (b & 255);
      // The literal 0xf0000000 is a negative int, so widening it to long masks bit 28 and every
      // higher bit; those bits are folded down 24 places and then cleared, keeping hash under 2^28
      // after each byte. An empty array returns 0.
      long g = hash & 0xf0000000;
      if (g != 0)
      {
        hash ^= g >> 24;
        hash ^= g;
      }

    }
    return hash;
  }

  public Notification getNotification()
  {
    return notification;
  }

  public void setIconResId(int iconResId)
  {
    this.iconResId = iconResId;
  }

  /**
   * Lazy singleton: the context from the first call is kept and later contexts are ignored.
   */
  public static NotificationHelper getInstance(Context context)
  {
    if (instance == null)
      instance = new NotificationHelper(context);
    return instance;
  }

  public void show(String title, String body, String key, int data, int type)
  {
    // Null or empty keys post nothing and leave the maps unchanged.
    if (TextUtils.isEmpty(key)) 
      return;
    
    int id = hashId(key);
    idMap.put(key, String.valueOf(id));
    
    // TYPE_CUSTOM_ALT reuses the current builder
    if (type == TYPE_CUSTOM)
      builder = buildCustomNotification(context, id, title, body, key, iconResId, data);
    else if (type != TYPE_CUSTOM_ALT)
      builder = buildDefaultNotification(context, id, title, body, key, iconResId, data);
    
    // With TYPE_CUSTOM_ALT the builder from the previous show is built again under the new id, so
    // its text, views and channel are whatever that call set.
    notification = builder.build();
    
    // Clears anything already showing under this id before the new notification is posted.
    cancel(id);
    
    notificationManager.notify(id, notification);
  }

  public void updateTitle(String title, String key)
  {
    if (notificationManager != null && builder != null)
    {
      if (remoteViews != null)
        remoteViews.setTextViewText(R.id.gkw, title);
      else
        builder.setContentTitle(title);

      String id = idMap.get(key);

      if (!TextUtils.isEmpty(id))
        notificationManager.notify(Integer.parseInt(id), builder.build());
    }
  }

  public void cancel(int id)
  {
    if (notificationManager != null)
    {
      notificationManager.cancel(id);
      idMap.remove(String.valueOf(id));
    }
  }
  /**
   * priority carries show's data argument; it is sent with id and path as extras on a broadcast to
   * FileActionReceiver when the notification is tapped.
   */
  private NotificationCompat.Builder buildDefaultNotification(Context context, int id, String title, String message, String path,  int icon, int priority)
  {
    PendingIntent pendingIntent = null;

    Intent intent = new Intent(context, FileActionReceiver.class);
    intent.setAction(StringDecoder.decodeAndDecrypt(new byte[] {},90));
    intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[] {},11), priority);
    intent.putExtra(NativeStringDecoder.decodeString(new byte[] {},77), id);
    intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[] {},66), path);

    // Using id as the request code with FLAG_UPDATE_CURRENT gives each id its own PendingIntent
    // and refreshes its extras when that id is shown again.
    pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
    {
      // One channel per notification id, named after the title; minimum importance with sound and
      // vibration off keeps it silent, and re-creating an existing channel id keeps settings the
      // user changed.
      NotificationChannel channel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
      channel.setDescription(message);
      channel.enableVibration(false);
      channel.setSound(null,null);
      channel.setVibrationPattern(null);
      notificationManager.createNotificationChannel(channel);
    }

    NotificationCompat.Builder builder;

    // The channel id matches the channel created above; ongoing stops the user from swiping it
    // away.
    builder = new NotificationCompat.Builder(context, String.valueOf(id))
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(icon)
            .setWhen(System.currentTimeMillis())
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setDefaults(8)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setAutoCancel(true);

    return builder;
  }

  private NotificationCompat.Builder buildCustomNotification(Context context, int id, String title, String message, String path, int icon, int priority)
  {
    // Replaces the shared remoteViews, so later updates go to this layout.
    remoteViews = new RemoteViews(context.getPackageName(), R.layout.mh0);
    remoteViews.setImageViewResource(R.id.w63, icon);
    remoteViews.setTextViewText(R.id.gkw, title);
    remoteViews.setTextViewText(R.id.is1, message);

    PendingIntent pendingIntent = null;

    Intent intent = new Intent(context, FileActionReceiver.class);
    intent.setAction(NativeStringDecoder.decodeString(new byte[] {},243));
    intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[] {},255), priority);
    intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[] {},64), id);
    intent.putExtra(StringDecoder.decodeAndDecrypt(new byte[] {},16), path);

    pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
    {
      NotificationChannel channel = new NotificationChannel(String.valueOf(id), title, NotificationManager.IMPORTANCE_MIN);
      channel.setDescription(message);
      channel.enableVibration(false);
      channel.setSound(null,null);
      channel.setVibrationPattern(null);
      notificationManager.createNotificationChannel(channel);
    }

    NotificationCompat.Builder builder;

    // The same RemoteViews is set both as the custom content view and through the older setContent
    // call.
    builder = new NotificationCompat.Builder(context, String.valueOf(id))
            .setContentTitle(title)
            .setContentText(message)
            .setSmallIcon(icon)
            .setWhen(System.currentTimeMillis())
            .setChannelId(String.valueOf(id))
            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCustomContentView(remoteViews)
            .setContent(remoteViews)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setAutoCancel(true);

    return builder;
  }

  /**
   * Returns null for keys that showDownloaded never recorded or that cancelByKey removed.
   */
  public File getFile(String key)
  {
    return fileMap.get(key);
  }
}
