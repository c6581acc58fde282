/*
 * Brings a plugin task to an installed file and reports each outcome through the task downloader's
 * callback. execute notifies start, clears old versions of finished tasks, and prepares storage. A
 * builtin task is copied from the app into a resolved file and marked state 3. Otherwise the
 * download target is resolved, reused when its digest equals the task's source URL value, or
 * handed to the listener's install, and marked state 4. Failures set state 1 and call onError with
 * UpdateError codes; cancellation sets state 0 and calls onCancel.
 */
package com.kwad.library.solder.lib;

import app.crypt.strings.codec.impl.StringDecoder;
import app.log.core.Log2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jni.strings.NativeStringDecoder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.PluginDownloader2;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.utils.FileDigest;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;

public final class PluginUpdater implements PluginDownloader2 {
   private final Context mContext;
   /**
    * Without a listener, any install attempt fails with code 2008.
    */
   private PluginDownloader2.UpdateListener listener;

   public PluginUpdater(Context context) {
      // Only the application context is kept, so a shorter-lived context passed in is not
      // retained.
      this.mContext = context.getApplicationContext();
   }

   private static void notifyStart(PluginTask task) {
      new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 91)).append(task.getState());
      task.getDownloader().getCallback().onStart(task);
   }

   private static void notifyCancel(PluginTask task) {
      new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 74)).append(task.getState());
      // The state is reset to 0 before the callback runs, so onCancel already sees it.
      task.setState(0);
      task.getDownloader().getCallback().onCancel(task);
   }

   private static void notifyInstalled(PluginTask task) {
      new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 245)).append(task.getState());
      task.getDownloader().getCallback().onInstalled(task);
   }

   @Override
   public final PluginDownloader2 setListener(PluginDownloader2.UpdateListener listener) {
      this.listener = listener;
      return this;
   }

   @Override
   public final boolean execute(@NonNull PluginTask task) {
      new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 4)).append(task.getPluginName());
      task.appendLog(StringDecoder.decodeAndDecrypt(new byte[]{}, 35));
      notifyStart(task);
      // Cleanup of old versions runs before the cancel check, so it happens even when the task is
      // then cancelled.
      if (task.isFinished()) {
         task.getDownloader().getFileStore().clearOldVersions(task.getPluginName());
      }

      // Cancellation is checked here, again after resolving a builtin file, and through
      // CancelError thrown by the listener during install.
      if (task.isCanceled()) {
         notifyCancel(task);
         return false;
      } else {
         try {
            // A storage preparation failure is reported as 2005, and execute returns false.
            task.getDownloader().getFileStore().prepareStorage();
         } catch (Throwable e) {
            SolderLogger.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 143), e);
            handleFailure(task, new PluginError.UpdateError(e, 2005));
            return false;
         }

         File file;
         // For a builtin task the signature serves both as the key for resolveFile (cache
         // disabled) and as the source that copyToInternal reads from.
         if (task.isBuiltin()) {
            try {
               file = task.getDownloader().getFileStore().resolveFile(task.getSignature(), false);
            } catch (Throwable e) {
               new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 40)).append(e.getLocalizedMessage());
               handleFailure(task, new PluginError.UpdateError(e, 2003));
               return false;
            }

            if (task.isCanceled()) {
               notifyCancel(task);
               return false;
            }

            try {
               FileUtils.copyToInternal(this.mContext, task.getSignature(), file);
               task.setPrimaryUrl(file.getAbsolutePath());
               // State 3 marks a builtin copy; the download path below uses 4.
               task.setState(3);
               notifyInstalled(task);
            } catch (Throwable e) {
               SolderLogger.e(NativeStringDecoder.decodeString(new byte[]{}, 143), e);
               handleFailure(task, new PluginError.UpdateError(e, 2004));
            }
            return true;
         }

         new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 126)).append(task.getPluginName())
               .append(StringDecoder.decodeAndDecrypt(new byte[]{}, 111)).append(task.getDownloadUrl());

         try {
            // The cache flag from the downloader's config decides how resolveFile picks the
            // target; a resolve failure is reported as 2003.
            file = task.getDownloader().getFileStore().resolveFile(task.getDownloadUrl(), task.getDownloader().getConfig().isCacheEnabled());
         } catch (Throwable e) {
            SolderLogger.e(NativeStringDecoder.decodeString(new byte[]{}, 230), (new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 116))).append(e.getLocalizedMessage()).toString());
            handleFailure(task, new PluginError.UpdateError(e, 2003));
            return false;
         }

         // an existing file whose digest matches is used without installing again
         if (task.getSourceUrl() != null && file.exists() && TextUtils.equals(FileDigest.digest(file), task.getSourceUrl())) {
            // getSourceUrl is compared as the expected digest, and a null value always forces an
            // install; a match sets state 4 without calling the listener.
            task.setPrimaryUrl(file.getAbsolutePath());
            task.setState(4);
            notifyInstalled(task);
            return true;
         } else {
            try {
               // keeps the CancelError handler below valid for the compiler
               if (false) {
                  throw (PluginError.CancelError) null;
               }
               // The listener performs the actual install; an UpdateError leads to state 1 and
               // onError, and a CancelError leads to state 0 and onCancel.
               this.installPlugin(task, file);
               task.setPrimaryUrl(file.getAbsolutePath());
               task.setState(4);
               notifyInstalled(task);
               return true;
            } catch (PluginError.UpdateError e) {
               SolderLogger.e(StringDecoder.decodeAndDecrypt(new byte[]{}, 216), (new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 131))).append(e.getLocalizedMessage()).toString());
               task.setError(e);
               handleFailure(task, e);
               return false;
            } catch (PluginError.CancelError e) {
               notifyCancel(task);
               return false;
            }
         }
      }
   }

   /**
    * State 1 and the error are set before onError, so the callback observes the failed task.
    */
   private static void handleFailure(PluginTask task, PluginError.UpdateError error) {
      new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 21)).append(task.getState());
      task.setState(1);
      task.setError(error);
      task.getDownloader().getCallback().onError(task, error);
   }

   /**
    * Elapsed milliseconds are logged only after install returns; an exception from the listener
    * skips the timing log.
    */
   private void installPlugin(PluginTask task, File file) throws PluginError.UpdateError {
      long startTime = System.currentTimeMillis();
      Log2.logFormatted(StringDecoder.decodeAndDecrypt(new byte[]{}, 149), (new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 97))).append(task.getPluginName()).toString());
      if (this.listener == null) {
         throw new PluginError.UpdateError(NativeStringDecoder.decodeString(new byte[]{}, 77), 2008);
      } else {
         this.listener.install(task, file);
         long elapsed = System.currentTimeMillis() - startTime;
         Log2.fatalWithTag(NativeStringDecoder.decodeString(new byte[]{}, 159), (new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 129))).append(task.getPluginName()).append(StringDecoder.decodeAndDecrypt(new byte[]{}, 61)).append(elapsed).toString());
      }
   }
}
