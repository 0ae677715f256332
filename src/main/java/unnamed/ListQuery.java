/*
 * Runs a raw SQL query with a limit and offset through an entity DAO and returns every matching
 * row as a list of entities. The static query method wraps the arguments in a Builder, which keeps
 * the template parameters and creates new ListQuery instances through build. executeList checks
 * the thread, runs the SQL with the current parameters and hands the cursor to daoAccess.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

public class ListQuery<T> extends LimitedQuery<T> {

    public static <T2> ListQuery<T2> query(EntityDao<T2, ?> dao, String sql, Object[] initialValues, int limit,
                                           int offset) {
        // The initial values are converted to strings first, because they are bound as raw query
        // arguments.
        return new Builder<>(dao, sql, BaseQuery.toStringArray(initialValues), limit, offset).forCurrentThread();
    }

    public final Builder<T> builder;

    public ListQuery(Builder<T> builder, EntityDao<T, ?> dao, String sql, String[] initialValues, int limit,
                      int offset) {
        super(dao, sql, initialValues, limit, offset);
        this.builder = builder;
    }

    public List<T> executeList() {
        checkThread();
        Cursor cursor = dao.getDatabase().rawQuery(sql, parameters);
        return daoAccess.loadAllAndCloseCursor(cursor);
    }

    public static final class Builder<T2> extends CachedQueryData<T2, ListQuery<T2>> {
        public final int limit;
        public final int offset;

        public Builder(EntityDao<T2, ?> dao, String sql, String[] initialValues, int limit, int offset) {
            super(dao, sql, initialValues);
            this.limit = limit;
            this.offset = offset;
        }

        @Override
        public ListQuery<T2> build() {
            // The cloned array gives each built query its own parameters, so changing them on one
            // query never alters the builder's template.
            return new ListQuery<>(this, dao, sql, parameters.clone(), limit, offset);
        }
    }
}
