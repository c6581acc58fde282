/*
 * Installs the plugin bundled in the app's assets: it confirms the expected entry is listed in the
 * asset folder, clears older plugins, writes an info file holding the built-in version and
 * signature, then copies the asset into pluginFile. With a custom key configured, the copy XORs
 * the data with that repeating key past a fixed 64-byte header; otherwise the bytes are streamed
 * unchanged. The finished file is made read-only if needed, and every failure ends in an
 * exception.
 */
package com.qq.e.comm.managers.plugin;

import app.crypt.strings.codec.text.StringDecoder;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

public class AssetPluginCopier {

   public static void copyAssetPlugin(Context context, File pluginFile, File infoFile) throws Throwable {
      InputStream input = null;
      OutputStream output = null;
      AssetManager assets = context.getAssets();
      boolean success;
      try {
         String[] names = assets.list(PluginFileUtils.getTempFileName());
         // A missing entry aborts before anything on disk changes; the message lists the names
         // that were found.
         if (Arrays.binarySearch(names, PluginFileUtils.getConfigName()) < 0) {
            String found;
            if (names != null && names.length > 0) {
               found = TextUtils.join(StringDecoder.decodeAndDecrypt(new byte[0], 139), names);
            } else {
               found = NativeStringDecoder.decodeString(new byte[0], 177);
            }

            String message = NativeStringDecoder.decodeString(new byte[0], 165) + found;
            GDTLogger.e(message);
            throw new Exception(message);
         }

         String assetPath = PluginFileUtils.getTempFileName() + File.separator + PluginFileUtils.getConfigName();
         String assetSig = Sig.ASSET_PLUGIN_SIG;
         String sig;
         if (assetSig != null) {
            sig = assetSig;
         } else {
            sig = "";
         }

         PluginFileUtils.clearOldPlugins(context);

         // Written before the plugin copy, so a failed copy leaves this info file in place while
         // the method throws.
         PluginFileUtils.writeStringToFile(SDKStatus.getBuildInPluginVersion()
               + StringDecoder.decodeAndDecrypt(new byte[0], 100) + sig, infoFile);
         if (TextUtils.isEmpty(CustomPkgConstants.getAssetPluginXorKey())) {
            success = PluginFileUtils.copyStreamToFile(assets.open(assetPath), pluginFile);
         } else {
            input = assets.open(assetPath);
            // Makes an existing read-only plugin file writable again so the FileOutputStream can
            // overwrite it.
            if (!pluginFile.canWrite()) {
               pluginFile.setWritable(true);
            }

            output = new FileOutputStream(pluginFile);
            byte[] key = CustomPkgConstants.getAssetPluginXorKey().getBytes(Charset.forName(StringDecoder.decodeAndDecrypt(new byte[0], 177)));
            byte[] buffer = new byte[1024];
            int keyLength = key.length;
            int keyIndex = 0;
            int position = 0;
            int read;

            while ((read = input.read(buffer)) > 0) {
               for (int i = 0; i < read; ++i) {
                  // the first 64 bytes are copied unchanged, the rest is xored with the key
                  if (position++ >= 64) {
                     // position counts bytes across all chunks and keyIndex only advances for
                     // transformed bytes, so the key starts at byte 64; with a 3-byte key, bytes
                     // 64, 65, 66 and 67 use key[0], key[1], key[2] and key[0].
                     buffer[i] ^= key[keyIndex % keyLength];
                     ++keyIndex;
                  }
               }

               output.write(buffer, 0, read);
            }

            // The XOR path reports success once the whole stream is written; copyStreamToFile's
            // own result decides the other path.
            success = true;
         }

         if (success) {
            success = PluginFileUtils.setReadOnlyIfNeeded(pluginFile, context);
         }
      } catch (Throwable e) {
         GDTLogger.e(NativeStringDecoder.decodeString(new byte[0], 251), e);
         throw e;
      } finally {
         // Only the XOR path opens these streams; in the other path both stay null and
         // closeQuietly skips them.
         closeQuietly(input);
         closeQuietly(output);
      }

      // A false result from copying or from setReadOnlyIfNeeded becomes an exception, so a normal
      // return means the plugin file is in place.
      if (!success) {
         throw new Exception(NativeStringDecoder.decodeString(new byte[0], 112));
      }
   }

   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
            ;
         }
      }
   }
}
