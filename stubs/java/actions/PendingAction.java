// Stand-in for an unidentified library deferred action whose runnable is merged into
// house.play.task.MultiTaskRunner kind 3; only the member the merged code calls.
package actions;

public class PendingAction {
    public final Runnable action;
    /** Set once the action has run. */
    public boolean done;

    public PendingAction(Runnable action) {
        this.action = action;
    }

    /** Runs the action once. */
    public static void execute(PendingAction pending) {
        if (!pending.done) {
            pending.done = true;
            pending.action.run();
        }
    }
}
