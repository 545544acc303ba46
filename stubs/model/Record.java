// Stand-in for Firebase Perf's ApplicationProcessState under its renamed name.
package model;

public enum Record {
    APPLICATION_PROCESS_STATE_UNKNOWN, FOREGROUND, BACKGROUND, FOREGROUND_BACKGROUND
}
