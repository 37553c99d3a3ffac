/*
 * Button listener that only closes its dialog; ApplicantFileUtils uses it for the "later" choice.
 */
package my.zalvirel.employers.core;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
