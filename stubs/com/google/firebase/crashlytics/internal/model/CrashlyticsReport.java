// Stand-in for Crashlytics' CrashlyticsReport (firebase-crashlytics internals): a report as its
// JSON text.
package com.google.firebase.crashlytics.internal.model;

public class CrashlyticsReport {
    public final String json;

    public CrashlyticsReport(String json) {
        this.json = json;
    }
}
