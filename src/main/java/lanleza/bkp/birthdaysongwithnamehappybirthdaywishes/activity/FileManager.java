/*
 * Deletes a media file known only by its path: the public delete looks up the row id that the
 * media store holds for that path in the given collection, builds a content uri from it, and asks
 * the content resolver to delete it. When the platform refuses with a security exception, the
 * private delete turns it into a system consent request and hands it to the caller's result
 * launcher. On newer versions the removal then happens only after the user agrees in that system
 * dialog.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import java.util.ArrayList;

public class FileManager {
    private final Context context;

    public FileManager(Context context) {
        this.context = context;
    }

    public void delete(Uri uri, String path, final ActivityResultLauncher<IntentSenderRequest> activityResultLauncher) {
        this.delete(activityResultLauncher, getUriFromPath(uri, path));
    }

    private void delete(final ActivityResultLauncher<IntentSenderRequest> activityResultLauncher, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        PendingIntent intent = null;
        try {
            contentResolver.delete(uri, null, null);
        } catch (SecurityException securityException) {
            // On API 30 and up a delete request is built for this one uri; on API 29 only a
            // recoverable exception carries a user action; on older versions no intent is made and
            // the exception ends here without any prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                ArrayList<Uri> newFiles = new ArrayList<>();
                newFiles.add(uri);
                intent = MediaStore.createDeleteRequest(contentResolver, newFiles);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && securityException instanceof RecoverableSecurityException) {
                intent = ((RecoverableSecurityException) securityException).getUserAction().getActionIntent();
            }
            if (intent != null) {
                IntentSender sender = intent.getIntentSender();
                activityResultLauncher.launch(new IntentSenderRequest.Builder(sender).build());
            }
        }
    }

    private Uri getUriFromPath(Uri uri, String path) {
        String idString = "_id";
        String[] projection = new String[]{idString};
        String selection = MediaStore.Images.Media.DATA + "=?";
        String[] selectionArgs = new String[]{path};
        String filePathUri;
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        // Only the first matching row is read. For a row id of 42, the result is the collection
        // uri with /42 appended.
        if (cursor != null && cursor.moveToNext()) {
            // If the media is found in the MediaStore table, it will return a valid ID.
            int id = cursor.getColumnIndex(idString);
            filePathUri = cursor.getString(id);
            cursor.close();
        } else {
            // Otherwise fall back to ID 0.
            if (cursor != null) cursor.close();
            filePathUri = "0";
        }
        return ContentUris.withAppendedId(uri, Long.parseLong(filePathUri));
    }
}
