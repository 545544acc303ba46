// Stand-in for Room's SupportSQLiteQuery under its renamed name: the query text.
package sql;

public class SqlQuery {
    public final String sql;

    public SqlQuery(String sql) {
        this.sql = sql;
    }
}
