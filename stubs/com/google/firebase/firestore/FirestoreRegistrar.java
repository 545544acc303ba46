// Stand-in for Cloud Firestore's FirestoreRegistrar (firebase-firestore, not served): the static
// component-factory lambda ReviewPathHelper calls.
package com.google.firebase.firestore;

import android.content.Context;
import components.RestrictedContainer;

public class FirestoreRegistrar {
    /** Builds the Firestore component from the container's application context. */
    public static Object a(RestrictedContainer container) {
        return container.get(Context.class);
    }
}
