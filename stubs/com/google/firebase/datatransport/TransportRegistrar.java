// Stand-in for firebase-datatransport's TransportRegistrar (not on the class path): the static
// component-factory lambda PathFactory calls.
package com.google.firebase.datatransport;

import android.content.Context;
import com.google.android.datatransport.runtime.TransportRuntime;
import components.RestrictedContainer;

public class TransportRegistrar {
    /** Builds the transport factory from the container's application context. */
    public static Object a(RestrictedContainer container) {
        TransportRuntime.initialize(container.get(Context.class));
        return TransportRuntime.getInstance().newFactory("cct");
    }
}
