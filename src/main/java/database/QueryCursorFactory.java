/*
 * Cursor factory that holds a QuadFunction instead of a query object. Each newCursor call from
 * SQLiteDatabase is forwarded, with that function and all query arguments, to
 * SqliteDatabaseWrapper.createFunctionCursor.
 */
package database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import functions.QuadFunction;

public final class QueryCursorFactory implements SQLiteDatabase.CursorFactory {
    public final QuadFunction query;

    public QueryCursorFactory(QuadFunction query) {
        this.query = query;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery sqliteQuery) {
        return SqliteDatabaseWrapper.createFunctionCursor(this.query, db, masterQuery, editTable, sqliteQuery);
    }
}
