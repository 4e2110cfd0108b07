// Stand-in for WorkManager's Trackers (battery, storage, network constraint trackers). This
// build watches no device state, so it holds nothing; the merged code only passes it on.
package model;

public class ConstraintTrackers {
}
