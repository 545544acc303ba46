// Stand-in for transport-runtime's SynchronizationException under its renamed name.
package lock;

public class LockException extends RuntimeException {
    public LockException(String message, Throwable cause) {
        super(message, cause);
    }
}
