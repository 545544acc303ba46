// Stand-in for a library host type under a renamed package (origin unclear): MultiTaskRunnable
// only casts to it.
package host;

public interface TaskHost {
}
