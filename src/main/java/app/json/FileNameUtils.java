package app.json;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * A content:// address for one of the app's files, which another app (a player, the gallery, the
 * camera) may open. The provider is the app's FileProvider, "<package>.fileprovider".
 */
public class FileNameUtils {

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
