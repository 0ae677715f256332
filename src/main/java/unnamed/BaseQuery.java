/*
 * Holds a query's dao, SQL and string parameters, and records the thread that built it.
 * checkThread throws on any other thread. toStringArray turns bind values into the string form the
 * parameters array holds.
 */
package unnamed;

/** A raw query over a dao's database, used only on the thread that made it. */
public abstract class BaseQuery<T> {
    public final EntityDao<T, ?> dao;
    public final EntityDao<T, ?> daoAccess;
    public final String sql;
    public final String[] parameters;
    public final Thread ownerThread;

    public BaseQuery(EntityDao<T, ?> dao, String sql, String[] parameters) {
        this.dao = dao;
        this.daoAccess = dao;
        this.sql = sql;
        this.parameters = parameters;
        this.ownerThread = Thread.currentThread();
    }

    public static String[] toStringArray(Object[] values) {
        String[] strings = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // Null values stay null rather than becoming the text null.
            strings[i] = values[i] != null ? values[i].toString() : null;
        }
        return strings;
    }

    public void checkThread() {
        if (Thread.currentThread() != ownerThread) {
            throw new IllegalStateException("Query may be used only on the thread that made it; use forCurrentThread()");
        }
    }
}
