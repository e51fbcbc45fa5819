/*
 * Cursor factory that SQLiteDatabase calls for each query run with it. newCursor passes the stored
 * SqlQuery and all query arguments to SqliteDatabaseWrapper.createQueryCursor and returns the
 * cursor it builds.
 */
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import sqlite.SqlQuery;

public final class DelegatingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final SqlQuery delegate;

    public DelegatingCursorFactory(SqlQuery delegate) {
        this.delegate = delegate;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
        return SqliteDatabaseWrapper.createQueryCursor(this.delegate, db, masterQuery, editTable, query);
    }
}
