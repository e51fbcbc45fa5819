/*
 * Stores currency quotes in one SQLite table and serves them through a content provider keyed by
 * quote symbol. URIs either name the whole collection or a single quote by symbol as the last path
 * segment; insert accepts only the collection URI, while update and delete accept only a
 * single-quote URI. Single writes notify observers of the collection URI, and update also
 * broadcasts to the widget provider so widgets refresh. bulkInsert upserts a batch in one
 * transaction without notifying anyone.
 */
package com.norvelio.currencyconverter.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Log;

import app.db.QuoteContract;

import com.norvelio.currencyconverter.widget.MyAppWidgetProvider;

public class RatesProvider extends ContentProvider {
    private DatabaseHelper databaseHelper;
    /**
     * Code 1 is the quote collection, code 2 is one quote whose symbol is any single path segment;
     * unmatched URIs give -5, which every method rejects with a RuntimeException.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(-5);

    static {
        uriMatcher.addURI("com.norvelio.currencyconverter", "quotes", 1);
        uriMatcher.addURI("com.norvelio.currencyconverter", "quotes/*", 2);
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // Upsert: update the row by symbol and insert only when no row changed. Only new rows are
        // counted. The batch runs in one transaction, and an SQLException rolls the whole batch
        // back and counts nothing.
        int numInserted = 0;

        SQLiteDatabase sqlDB = databaseHelper.getWritableDatabase();
        sqlDB.beginTransaction();
        try {
            for (ContentValues cv : values) {

                // quote_symbol is the primary key, so at most one row matches and a non-zero
                // update means the quote already existed.
                int i = sqlDB.update("quotes", cv, "quote_symbol = ?", new String[]{String.valueOf(cv.getAsString("quote_symbol"))});
                if (i == 0) {
                    long newID = sqlDB.insert("quotes", null, cv);
                    if (newID > 0) {
                        numInserted++;
                    }
                }
            }
            sqlDB.setTransactionSuccessful();
        } catch (SQLException ex) {
            Log.w("provider", ex);
            numInserted = 0;
        } finally {
            sqlDB.endTransaction();
        }
        return numInserted;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);

        // Requires a single-quote URI; as in update, the symbol from the URI replaces the caller's
        // selection.
        if (uriType != 2) {
            throw new RuntimeException("Cant match Uri " + uri);
        }
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Notifies the collection URI, so cursors registered by collection queries reload.
        int delCount = db.delete("quotes", "quote_symbol = ?", new String[]{uri.getLastPathSegment()});
        getContext().getContentResolver().notifyChange(QuoteContract.contentUri, null);
        return delCount;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }


    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int uriType = uriMatcher.match(uri);

        if (uriType != 1) {
            throw new RuntimeException("Cant match Uri " + uri);
        }

        SQLiteDatabase sqlDB = databaseHelper.getWritableDatabase();
        // SQLiteDatabase.insert returns -1 on failure, so the returned URI then ends in -1 and
        // observers are still notified.
        long newID = sqlDB.insert("quotes", null, values);

        getContext().getContentResolver().notifyChange(uri, null);

        return Uri.withAppendedPath(QuoteContract.contentUri, String.valueOf(newID));
    }


    @Override
    public boolean onCreate() {
        databaseHelper = new DatabaseHelper(getContext());
        Log.e("provider", "db was crated");
        return true;
    }


    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cur;
        int uriType = uriMatcher.match(uri);
        switch (uriType) {
            case 1:
                cur = databaseHelper.getReadableDatabase().query("quotes", projection, selection, selectionArgs, null, null, sortOrder);
                // Only collection cursors register for change notification; single-quote cursors
                // do not refresh by themselves.
                cur.setNotificationUri(getContext().getContentResolver(), uri);
                return cur;
            case 2:
                // The caller's selection and arguments are replaced by a symbol match from the
                // URI.
                selection = "quote_symbol = ?";
                cur = databaseHelper.getReadableDatabase().query("quotes", projection, selection, new String[]{uri.getLastPathSegment()}, null, null, sortOrder);
                return cur;
            default:
                throw new RuntimeException("Cant match Uri " + uri);
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = uriMatcher.match(uri);
        if (uriType != 2) {
            throw new RuntimeException("Cant match Uri " + uri);
        }
        selection = "quote_symbol = ?";
        int updateCount = databaseHelper.getWritableDatabase().update("quotes", values, selection, new String[]{uri.getLastPathSegment()});
        getContext().getContentResolver().notifyChange(QuoteContract.contentUri, null);

        // Explicit broadcast to the widget provider with its update action, sent even when no row
        // changed.
        Intent intent = new Intent(getContext().getApplicationContext(), MyAppWidgetProvider.class);
        intent.setAction("com.norvelio.currencyconverter.app.ACTION_MY_WIDGET_UPDATE");
        getContext().sendBroadcast(intent);

        return updateCount;
    }

    private class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, "currenc.db", null, 1);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            // Schema version 1; rate_change_percent is stored as text while the other numbers are
            // REAL or INTEGER.
            String s = "CREATE TABLE quotes (quote_symbol TEXT PRIMARY KEY, exchange_rate REAL, rate_change REAL, timestamp INTEGER, rate_change_percent TEXT )";
            db.execSQL(s);
        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
