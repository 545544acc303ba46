// Stand-in for a measurement marker interface under a renamed name: no members.
package app.state;

public interface Resettable {
}
