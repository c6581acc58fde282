/*
 * Loads a plugin archive's dex files into a class loader. doLoad first runs the parent existence
 * check and ensures a dex directory beside the archive. It then fills a set of dex files, either
 * from what that directory already holds or by extracting entries through a temporary directory.
 * Each file is checked against source.expectedHashes, and only then is the dex directory injected
 * into the source's class loader or this class's own. Failures become LoadError codes 4003
 * (directory), 4004 (collecting or injecting), 4001 (missing hashed file) and 4008 (hash
 * mismatch).
 */
package com.kwad.library.solder.lib;

import app.crypt.strings.codec.impl.StringDecoder;

import android.content.Context;
import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.kwad.library.solder.lib.dex.DexExtractor;
import com.kwad.library.solder.lib.ext.DexClassLoaderInjector;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.FileDigest;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PluginDexLoader extends PluginFileLoader {
   public PluginDexLoader(String id) {
      super(id);
   }

   // every file named in the expected hashes must be present and match its hash
   private void verifySignatures(Set<File> files) throws PluginError.LoadError {
      // With no source, an empty hash map or a null file set, the check passes without inspecting
      // anything.
      if (this.source != null) {
         if (this.source.expectedHashes.size() > 0 && files != null) {
            for (Map.Entry<String, String> entry : this.source.expectedHashes.entrySet()) {
               String name = entry.getKey();
               String expectedHash = entry.getValue();
               // An entry with an empty expected hash is skipped, so its file need not exist at
               // all.
               if (!TextUtils.isEmpty(expectedHash)) {
                  boolean found = false;
                  for (File file : files) {
                     String hash = FileDigest.digest(file);
                     if (!file.getName().equals(name)) {
                        continue;
                     }

                     found = true;
                     if (!TextUtils.equals(hash, expectedHash)) {
                        // The whole set is deleted, not only the mismatching file, so no file from
                        // this set stays in the dex directory for a later collectDexFiles to
                        // reuse.
                        deleteFiles(files);
                        Exception cause = new Exception(file.getName() + NativeStringDecoder.decodeString(new byte[]{}, 210) + hash + StringDecoder.decodeAndDecrypt(new byte[]{}, 88) + expectedHash);
                        throw new PluginError.LoadError(cause, 4008);
                     }
                     // Only the first file whose name matches is compared for each entry.
                     break;
                  }

                  // A missing file raises 4001 without deleting anything here; doLoad still
                  // deletes the archive.
                  if (!found) {
                     Exception cause = new Exception(name + StringDecoder.decodeAndDecrypt(new byte[]{}, 84));
                     throw new PluginError.LoadError(cause, 4001);
                  }
               }
            }
         }

      }
   }

   private static void deleteFiles(Set<File> files) {
      for (File file : files) {
         FileUtils.deleteFile(file);
      }

   }

   @Override
   public void doLoad(Context context, String path) throws PluginError.LoadError {
      // The parent check throws 4001 for a missing path before any directory is created.
      super.doLoad(context, path);
      new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 4)).append(this.getId());
      File file = new File(path);

      try {
         // pluginFile now refers to the dex directory, not the archive, and that directory is what
         // gets injected below.
         this.pluginFile = this.extractDexFiles(file);
      } catch (IOException e) {
         throw new PluginError.LoadError(e, 4003);
      }

      Set<File> files;
      try {
         files = this.collectDexFiles(context, file, this.pluginFile);
      } catch (IOException e) {
         throw new PluginError.LoadError(e, 4004);
      }

      try {
         this.verifySignatures(files);
      } catch (PluginError.LoadError e) {
         // verifySignatures has already removed the dex files on a mismatch; this also removes the
         // archive, for both the 4001 and 4008 cases.
         FileUtils.deleteFile(file);
         throw e;
      }

      ClassLoader classLoader;
      if (this.source != null && this.source.classLoader != null) {
         classLoader = this.source.classLoader;
      } else {
         classLoader = this.getClass().getClassLoader();
      }

      // Locking on the single Runtime instance serializes injection with any other code that locks
      // on the same object.
      synchronized(Runtime.getRuntime()) {
         try {
            DexClassLoaderInjector.inject(classLoader, this.pluginFile);
         } catch (Throwable e) {
            throw new PluginError.LoadError(e, 4004);
         }

      }
   }

   private Set<File> collectDexFiles(Context context, File file, File dexDir) throws IOException {
      new StringBuilder(StringDecoder.decodeAndDecrypt(new byte[]{}, 99)).append(dexDir);
      Set<File> files = new HashSet<>();
      // files already in the dex directory are used as they are
      if (dexDir.exists()) {
         String[] names = dexDir.list();
         // A null listing or an empty directory falls through to extraction; files found here are
         // not hashed until verifySignatures.
         if (names != null && names.length > 0) {
            for(int i = 0; i < names.length; ++i) {
               String name = names[i];
               files.add(new File(dexDir.getAbsolutePath() + File.separator + name));
            }

            return files;
         }
      }

      // The temporary directory is a sibling of the dex directory, named by the plugin config, and
      // is deleted once extraction ends.
      File tempDir = new File(dexDir.getParentFile(), this.pluginConfig.getTempDirName());
      FileUtils.ensureDir(tempDir);
      for (String entry : DexExtractor.listDexEntries(file, tempDir)) {
         new StringBuilder(NativeStringDecoder.decodeString(new byte[]{}, 211)).append(entry);
         File extracted = DexExtractor.extractEntry(tempDir, entry, dexDir);
         // Entries for which extractEntry returns null are left out, so an expected hash naming
         // such an entry later fails with 4001.
         if (extracted != null) {
            files.add(extracted);
         }
      }

      FileUtils.deleteFile(tempDir);
      return files;
   }

   /**
    * Only creates the dex directory next to the archive and returns it; no extraction takes place
    * here.
    */
   private File extractDexFiles(File file) throws IOException {
      File dexDir = new File(file.getParentFile(), this.pluginConfig.getDexDirName());
      FileUtils.ensureDir(dexDir);
      return dexDir;
   }
}
