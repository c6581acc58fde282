/*
 * Base loading step for plugin files: it turns the given path into a File and raises LoadError
 * 4001 when nothing exists there. PluginDexLoader calls this through super.doLoad before creating
 * any directories.
 */
package com.kwad.library.solder.lib;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.Context;

import com.jni.strings.NativeStringDecoder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.Plugin2;

import java.io.File;

public class PluginFileLoader extends Plugin2 {
   public PluginFileLoader(String id) {
      super(id);
   }

   /**
    * Existence is the only condition that can fail; the later path prefix test throws nothing.
    */
   private static void checkFile(File file) throws PluginError.LoadError {
      if (!file.exists()) {
         throw new PluginError.LoadError(NativeStringDecoder.decodeString(new byte[]{}, 200), 4001);
      } else {
         String path = file.getAbsolutePath();
         if (!path.trim().startsWith(StringDecoder.decodeAndDecrypt(new byte[]{}, 133))) {
            new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 140)).append(file.getAbsolutePath());
         }

      }
   }

   @Override
   public void doLoad(Context context, String path) throws PluginError.LoadError {
      new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 243)).append(path);
      File file = new File(path);
      checkFile(file);
   }
}
