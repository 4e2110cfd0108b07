// Stand-in for media3's ConnectedControllersManager; only the members the merged
// session runnables (app.listeners.BackgroundRunnable types 2 and 4) use.
package androidx.media3.session;

import androidx.media3.common.Player;

import android.os.IBinder;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import m4.f_2;

public class ConnectedControllersManager {
    /** Guards the command queue and the controller map. */
    public final Object u = new Object();
    /** Commands waiting to run, oldest first. */
    public final ArrayDeque<f_2> commandQueue = new ArrayDeque<>();
    private final Map<MediaSession.ControllerInfo, SequencedFutureManager> controllers = new HashMap<>();
    private final Map<MediaSession.ControllerInfo, IBinder> binders = new HashMap<>();

    /** Queues a command; it runs at once when nothing else is queued. */
    public void h(f_2 task) {
        boolean runNow;
        synchronized (u) {
            runNow = commandQueue.isEmpty();
            commandQueue.add(task);
        }
        if (runNow) {
            task.run();
            synchronized (u) {
                commandQueue.remove(task);
            }
        }
    }

    /** isConnected. */
    public boolean s(MediaSession.ControllerInfo controller) {
        synchronized (u) {
            return controllers.containsKey(controller);
        }
    }

    /** addController: remembers the controller with a fresh sequence counter. */
    public void a(IBinder binder, MediaSession.ControllerInfo controller, SessionCommands sessionCommands, Player.Commands playerCommands) {
        // The session and player commands are dropped here, while media3 keeps them per controller
        // for its later command checks.
        synchronized (u) {
            binders.put(controller, binder);
            if (!controllers.containsKey(controller)) {
                controllers.put(controller, new SequencedFutureManager());
            }
        }
    }

    /** The controller's sequence counter, or null for an unknown controller. */
    public SequencedFutureManager p(MediaSession.ControllerInfo controller) {
        synchronized (u) {
            return controllers.get(controller);
        }
    }
}
