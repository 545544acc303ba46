// Stand-in for Crashlytics' DataTransportCrashlyticsReportSender (firebase-crashlytics internals):
// its report-to-bytes transform, the static lambda ReviewPathHelper calls.
package com.google.firebase.crashlytics.internal.send;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import java.nio.charset.StandardCharsets;

public class DataTransportCrashlyticsReportSender {
    public static Object a(CrashlyticsReport report) {
        return report.json.getBytes(StandardCharsets.UTF_8);
    }
}
