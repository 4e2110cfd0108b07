// Stand-in for WorkManager's WorkSpec row; only what the merged code and its trackers need.
package model;

public class WorkSpecEntry {
    public final String id;

    public WorkSpecEntry(String id) {
        this.id = id;
    }
}
