package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Makes one query Q per thread from the same SQL and initial parameters. */
public abstract class CachedQueryData<T, Q extends BaseQuery<T>> {
    public final EntityDao<T, ?> dao;
    public final String sql;
    public final String[] parameters;
    public final Map<Thread, Q> queriesForThreads = new HashMap<>();

    public CachedQueryData(EntityDao<T, ?> dao, String sql, String[] initialValues) {
        this.dao = dao;
        this.sql = sql;
        this.parameters = initialValues;
    }

    public abstract Q build();

    /** The current thread's query, its parameters set back to the initial values. */
    public synchronized Q forCurrentThread() {
        Q query = queriesForThreads.get(Thread.currentThread());
        if (query == null) {
            query = build();
            queriesForThreads.put(Thread.currentThread(), query);
        } else {
            System.arraycopy(parameters, 0, query.parameters, 0, parameters.length);
        }
        return query;
    }
}
