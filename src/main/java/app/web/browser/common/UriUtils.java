/*
 * Resolves a Uri to a filesystem path. File-scheme Uris give their path directly; others are
 * looked up through MediaStore's DATA column.
 */
package app.web.browser.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class UriUtils {

    /**
     * 由 Uri 取文件路径；取不到时返回 null
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // A null resource is allowed in try-with-resources; a non-null cursor is always closed.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // A missing column makes getColumnIndexOrThrow throw; the catch below turns that,
                // and any query failure, into null.
                return cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            }
        } catch (Exception e) {
        }
        return null;
    }
}
