// Stand-in for gRPC's ClientCall under its renamed name (Firestore's stream session, not served):
// the call KeyTypeHelper makes (close the sending side).
package rpc;

public class Session {
    private boolean halfClosed;

    public void halfClose() {
        if (halfClosed) {
            throw new IllegalStateException("call already half-closed");
        }
        halfClosed = true;
    }
}
