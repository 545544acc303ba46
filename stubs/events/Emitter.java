// Stand-in for the flow producer scope database-ktx sends its events into (renamed type): a
// queue of sent values.
package events;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class Emitter {
    public final BlockingQueue<Object> sent = new LinkedBlockingQueue<>();

    public void send(Object value) {
        sent.add(value);
    }
}
