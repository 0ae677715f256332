package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Reads entities of type T (keyed by K) from one table of a database. */
public abstract class EntityDao<T, K> {
    public final SQLiteDatabase database;

    public EntityDao(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    /** Makes the entity of the cursor's current row. */
    protected abstract T readEntity(Cursor cursor);

    public List<T> loadAllAndCloseCursor(Cursor cursor) {
        try {
            List<T> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(readEntity(cursor));
            }
            return list;
        } finally {
            cursor.close();
        }
    }
}
