// Stand-in for a library event type under its renamed package (origin unclear; ViewStateHelper's
// ignored callback).
package events;

public class Event {
}
