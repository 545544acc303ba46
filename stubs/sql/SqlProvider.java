// Stand-in for a Room query-callback marker type under its renamed name: no members.
package sql;

public interface SqlProvider {
}
