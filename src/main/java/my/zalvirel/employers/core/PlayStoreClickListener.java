/*
 * Dialog button listener: a click closes the dialog, then starts a view intent for a market search
 * URI that the Play Store app handles.
 */
package my.zalvirel.employers.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the Play Store on a search for document viewers, so that one can be installed to read
 * the resume. Used for the "Play Store" choice.
 */
final class PlayStoreClickListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    PlayStoreClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first closes the dialog before the other app comes to the front.
        dialog.dismiss();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=document%20viewer")));
    }
}
