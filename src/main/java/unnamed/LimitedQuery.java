package unnamed;

/** A query that keeps the limit and offset it was made with. */
public abstract class LimitedQuery<T> extends BaseQuery<T> {
    public final int limit;
    public final int offset;

    public LimitedQuery(EntityDao<T, ?> dao, String sql, String[] initialValues, int limit, int offset) {
        super(dao, sql, initialValues);
        this.limit = limit;
        this.offset = offset;
    }
}
