// Stand-in for Cloud Firestore's CompositeFilter (firebase-firestore, not served): the static
// lambda KeyTypeHelper calls (a sub-filter to its field).
package com.google.firebase.firestore.core;

public class CompositeFilter {
    public static Object a(FieldFilter filter) {
        return filter.field;
    }
}
