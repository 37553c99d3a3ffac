/*
 * A background task that compresses a bitmap to PNG and writes it into the avatar_local column of
 * the profile row whose email equals the stored employer id, so that ProfileLoaderCallbacks can
 * show the avatar without a download.
 */
package my.zalvirel.employers.ui.shared;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

import my.zalvirel.employers.core.AppUtils;
import my.zalvirel.employers.data.ProfileColumns;

public class SaveAvatarTask extends AsyncTask<Bitmap, Void, Void> {

    /**
     * Weak, so a finished activity can be garbage-collected while the task runs; if the context is
     * gone, the compressed bytes are discarded.
     */
    private final WeakReference<Context> contextRef;

    public SaveAvatarTask(Context context) {
        super();
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Bitmap... bitmaps) {
        return saveAvatar(bitmaps);
    }

    protected Void saveAvatar(Bitmap... bitmaps) {
        // Only the first bitmap is used; calling execute with no bitmaps throws here.
        Bitmap bmp = bitmaps[0];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 80, bos);
        ContentValues values = new ContentValues();
        values.put("avatar_local", bos.toByteArray());
        Context context = contextRef.get();
        if (context != null) {
            String employerId = AppUtils.getEmployerId(context);
            // Matches on email, so no row changes unless the employer id equals the stored email.
            context.getContentResolver().update(ProfileColumns.CONTENT_URI, values, "email=?", new String[] { employerId });
        }
        return null;
    }
}
