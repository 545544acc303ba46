// Stand-in for Cloud Firestore's FieldFilter (firebase-firestore, not served): a filter on one field.
package com.google.firebase.firestore.core;

public class FieldFilter {
    public final String field;

    public FieldFilter(String field) {
        this.field = field;
    }
}
