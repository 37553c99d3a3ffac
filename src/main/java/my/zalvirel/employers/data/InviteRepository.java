/*
 * Handles storage and server calls for invites. Ids are written to and read from the provider's
 * invite table through the ContentResolver and cleared with one delete, and a manual sync can be
 * requested for the app's account. confirmInvite sends an invite id together with the stored
 * employer id to the API. The class keeps no state, so its calls can be made in any order.
 */
package my.zalvirel.employers.data;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import my.zalvirel.employers.R;
import my.zalvirel.employers.api.ConfirmInviteRequest;
import my.zalvirel.employers.api.ConfirmInviteResponse;
import my.zalvirel.employers.api.EmployerApi;
import my.zalvirel.employers.core.AppUtils;

public class InviteRepository {

    private static final String TAG = InviteRepository.class.getSimpleName();

    public InviteRepository() {
    }

    /**
     * Rejects a null or empty list. Each id becomes one row, and the provider writes the whole
     * array in one transaction, replacing any id that is already stored.
     */
    public void insertInvites(Context context, List<String> inviteIds) {
        if (inviteIds == null || inviteIds.isEmpty()) {
            throw new IllegalArgumentException("Context: " + context + ", inviteIds: " + inviteIds);
        }
        ContentValues[] contentValues = new ContentValues[inviteIds.size()];

        for (int i = 0; i < inviteIds.size(); i++) {
            ContentValues contentValue = new ContentValues();
            contentValue.put(InviteColumns.D_INVITE_ID, inviteIds.get(i));
            contentValues[i] = contentValue;
        }
        context.getContentResolver().bulkInsert(InviteColumns.CONTENT_URI, contentValues);
    }

    /**
     * A null projection returns every column. An empty table yields an empty list; otherwise the
     * do-while runs once per row and collects the ids in cursor order.
     */
    public List<String> getInviteIds(Context context) {
        Cursor cursor = context.getContentResolver().query(InviteColumns.CONTENT_URI, null , null, null, null);

        List<String> inviteIds = new ArrayList<>();

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                inviteIds.add(cursor.getString(cursor.getColumnIndex(InviteColumns.D_INVITE_ID)));
                cursor.moveToNext();
            }
            while (!cursor.isAfterLast());
        }
        cursor.close();
        return inviteIds;
    }

    public void requestSync(Context context) {
        // Uses the first account of the configured type; if there is none, accounts[0] throws
        // ArrayIndexOutOfBoundsException.
        Account[] accounts = AccountManager.get(context).getAccountsByType(context.getString(R.string.config_account_type));
        Bundle bundle = new Bundle();
        // The expedited and manual flags ask the sync manager to run this sync promptly, ahead of
        // queued syncs and regardless of backoff and auto-sync settings.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        ContentResolver.requestSync(accounts[0], "my.zalvirel.employer.provider", bundle);
    }

    /**
     * A null selection removes every stored invite.
     */
    public void clearInvites(Context context) {
        context.getContentResolver().delete(InviteColumns.CONTENT_URI, null, null);
    }

    public ConfirmInviteResponse confirmInvite(EmployerApi employerApi, Context context, String inviteId) {
        ConfirmInviteRequest confirmInviteRequest = new ConfirmInviteRequest(AppUtils.getEmployerId(context), inviteId);
        return employerApi.confirmInvite(confirmInviteRequest);
    }
}
