package app.config;

import android.content.Context;
import android.net.Uri;

import app.asset.crypto.FileOpener;

import java.io.File;

/** Opens a finished download, named by its local URI, in the app that views its type. */
public class FileOpenLauncher implements ResourceIds {
    @Override
    public void initialize(Context context, String localUri) {
        FileOpener.openFile(context, new File(Uri.parse(localUri).getPath()));
    }
}
