/*
 * Hook that SQLite calls when it detects a corrupt database file. It hands the affected
 * SQLiteDatabase, together with the open-helper callback and database holder captured at
 * construction, to DatabaseOpenHelper.HelperCallback.dispatchCorruption.
 */
package database;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import sqlite.OpenHelper;

public final class CorruptionCallback implements DatabaseErrorHandler {

    public final OpenHelper.Callback callback;
    public final DatabaseOpenHelper.DatabaseHolder errorCallback;

    public CorruptionCallback(OpenHelper.Callback callback, DatabaseOpenHelper.DatabaseHolder errorCallback) {
        this.callback = callback;
        this.errorCallback = errorCallback;
    }

    @Override
    public final void onCorruption(SQLiteDatabase db) {
        DatabaseOpenHelper.HelperCallback.dispatchCorruption(this.callback, this.errorCallback, db);
    }
}
