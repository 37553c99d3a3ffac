/*
 * Hosts the sync adapter. onCreate builds one EmployerSyncAdapter, shared statically by all
 * instances in the process, and onBind, which the framework calls after onCreate, hands its binder
 * to the sync manager.
 */
package my.zalvirel.employers.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import my.zalvirel.employers.core.AppUtils;

/**
 * Sync service for ZalviRel employer app
 */
public class ZalviRelSyncService extends Service {

    private String TAG = ZalviRelSyncService.class.getName();

    private static final Object SYNC_LOCK = new Object();
    private static EmployerSyncAdapter syncAdapter = null;

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (SYNC_LOCK) {

            // When the stored flag is set, a fresh adapter replaces any existing one and the flag
            // is cleared, so the rebuild happens once each time the flag is set.
            if (AppUtils.isSyncInitialized(this)) {

                syncAdapter = new EmployerSyncAdapter(getApplication(), true);

                AppUtils.setSyncInitialized(this, false);

            } else if (syncAdapter == null) {

                syncAdapter = new EmployerSyncAdapter(getApplication(), true);

            }
        }
    }
}
