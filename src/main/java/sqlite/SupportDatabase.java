/*
 * Declares a closable SQLite-style database handle covering transactions, compiled statements,
 * plain, query-object and cancellable queries, and SQL execution with or without bind arguments.
 * It also covers row updates and status checks such as the path, open and read-only state, and
 * write-ahead logging.
 */
package sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {

	void beginTransaction();

	void closeDatabase();

	ExecutableStatement compileStatement(String sql);

	void endTransaction();

	List getAttachedDbs();

	String getPath();

	boolean isOpen();

	boolean isReadOnly();

	boolean isWriteAheadLoggingEnabled();

	Cursor query(String query);

	Cursor rawQuery(SupportSQLiteQuery query);

	Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

	void setTransactionSuccessful();

	void execSQL(String execSQL, Object[] bindArgs);

	void execute(String sql);

	int update(String table, int op, ContentValues values, String whereClause, Object[] argsArray);

}
