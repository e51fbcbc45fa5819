/*
 * Holds a data-collection flag backed by a private preferences file in device-protected storage.
 * The file is named by a fixed prefix plus the caller's key.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import delegate.CollectionEnabledDelegate;

public class CollectionPrefs {
    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final CollectionEnabledDelegate collectionEnabledDelegate;

    private boolean dataCollectionEnabled;

    public CollectionPrefs(Context context, String sharedPrefsKey, CollectionEnabledDelegate collectionEnabledDelegate) {
        // Device-protected storage can be read before the user first unlocks the device, so
        // preferences opened from it work early after boot.
        this.context = toSafeContext(context);
        this.sharedPreferences = this.context.getSharedPreferences("com.google.firebase.common.prefs:" + sharedPrefsKey, Context.MODE_PRIVATE);
        this.collectionEnabledDelegate = collectionEnabledDelegate;
        // readDefaultEnabled returns false, so the flag starts disabled. isEnabled reads it under
        // the instance lock.
        this.dataCollectionEnabled = readDefaultEnabled();
    }

    private static Context toSafeContext(Context context) {
        return ContextCompat.createDeviceProtectedStorageContext(context);
    }

    public synchronized boolean isEnabled() {
        return dataCollectionEnabled;
    }

    private boolean readDefaultEnabled() {
        return false;
    }

    private boolean readStoredEnabled() {
        return false;
    }
}
