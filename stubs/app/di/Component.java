// Stand-in for Hilt's GeneratedComponent marker under a renamed name.
package app.di;

public interface Component {
}
