// Stand-in for datatransport's Transformer (transport-api keeps it generic; the merged code uses
// it raw): turns an event payload into the bytes that are sent.
package transport;

public interface Transformer {
    Object apply(Object input);
}
