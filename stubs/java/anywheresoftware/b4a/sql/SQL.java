// Stand-in for the B4A runtime's sql.SQL (written from how the generated code calls it).
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

/** An SQLite database (android.database.sqlite) opened from (dir, file). */
public class SQL {
    private SQLiteDatabase db;

    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        Close();
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        db = SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null, flags);
    }

    public void Close() {
        if (db != null && db.isOpen())
            db.close();
        db = null;
    }

    private SQLiteDatabase db() {
        if (db == null)
            throw new RuntimeException("SQL should first be initialized.");
        return db;
    }

    public void ExecNonQuery(String statement) {
        db().execSQL(statement);
    }

    public void ExecNonQuery2(String statement, List args) {
        java.util.List<?> l = args == null || args.getObject() == null ? java.util.Collections.emptyList() : args.getObject();
        db().execSQL(statement, l.toArray());
    }

    public CursorWrapper ExecQuery(String query) {
        return ExecQuery2(query, null);
    }

    public CursorWrapper ExecQuery2(String query, String[] args) {
        CursorWrapper c = new CursorWrapper();
        c.setObject(db().rawQuery(query, args));
        return c;
    }

    public String ExecQuerySingleResult(String query) {
        return ExecQuerySingleResult2(query, null);
    }

    /** The first column of the first row, or null when there is no row. */
    public String ExecQuerySingleResult2(String query, String[] args) {
        Cursor c = db().rawQuery(query, args);
        try {
            if (!c.moveToFirst() || c.getColumnCount() == 0)
                return null;
            return c.getString(0);
        } finally {
            c.close();
        }
    }

    public void BeginTransaction() {
        db().beginTransaction();
    }

    public void TransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public void EndTransaction() {
        db().endTransaction();
    }

    /** Rows of a query; columns by name or index. */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() {
            return getObject().getCount();
        }

        public void setPosition(int row) {
            getObject().moveToPosition(row);
        }

        private int col(String name) {
            return getObject().getColumnIndexOrThrow(name);
        }

        public String GetString(String column) {
            return getObject().getString(col(column));
        }

        public int GetInt(String column) {
            return getObject().getInt(col(column));
        }

        public double GetDouble(String column) {
            return getObject().getDouble(col(column));
        }

        public void Close() {
            getObject().close();
        }
    }

    /** A cursor read row by row with NextRow. */
    public static class ResultSetWrapper extends CursorWrapper {
        public boolean NextRow() {
            return getObject().moveToNext();
        }
    }
}
