/*
 * Runs one of many small, unrelated jobs against a target object, chosen by an integer mode fixed
 * at construction, with the target cast to the type that mode expects. Modes 0 to 7 advance a
 * counter on one of three activities and repost themselves every 20 ms until it reaches 50. Modes
 * 8, 9 and 12 to 16 refresh menus, drawables, list hover state, the soft keyboard, layouts and a
 * text field. Mode 10 blocks on a reference queue, and mode 11 runs scheduled tasks on the calling
 * thread. Modes 17 and up drive RPC channel, subchannel, stream and retry state. Modes 0 and 1
 * write the same RamadanActivity counters that ProgressTicker advances.
 */
package house.play.handlers;

import android.content.Context;
import android.view.Menu;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import appbar.ToolbarActionHost;

import com.google.android.material.textfield.TextInputLayout;

import concurrent.ScheduledTask;
import concurrent.TaskQueue;
import concurrent.TaskScheduler;

import drawable.ContainerDrawable;

import house.play.activity.ui.RamadanActivity;
import house.play.activity.ui.SportsActivity;
import house.play.activity.ui.VUIActivity;

import idle.IdleTimerTask;

import java.lang.ref.ReferenceQueue;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import layout.LayoutUpdater;

import androidx.appcompat.view.menu.MenuBuilder;

import resource.ResourceReference;

import rpcapi.CallStatus;
import rpcapi.ChannelState;
import rpcapi.TimeoutTarget;

import rpccore.CallTimeoutTask;
import rpccore.ChannelIdleHook;
import rpccore.DelayedTransport;
import rpccore.DrainTask;
import rpccore.ManagedChannelCore;
import rpccore.ManagedTransport;
import rpccore.MessageReader;
import rpccore.ReadyCallback;
import rpccore.ReadyNotifier;
import rpccore.ResolverRefresher;
import rpccore.RetryScheduler;
import rpccore.RetryingStream;
import rpccore.StreamTransportState;
import rpccore.SubchannelHandle;
import rpccore.SubchannelTask;
import rpccore.TransportSubchannel;

import rpctransport.TransportStreamState;

import state.InUseAggregator;

import support.ActiveResourceTracker;
import support.TaskLogs;

import tracing.Tracing;

import widget.HoverListView;

// Runnable that performs one of several small tasks on the given target, chosen by mode.
public final class BackgroundTask implements Runnable {
    /**
     * Selects the case in run(): 0 through 28 each have their own case, and every other value,
     * negative ones included, falls through to default, which expects a DrainTask target.
     */
    public final int mode;
    /**
     * Cast in run() to the type the mode expects; pairing a mode with the wrong target type throws
     * ClassCastException when the task runs.
     */
    public final Object target;

    public BackgroundTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            // Each run adds one to liveProgress and reposts itself after 20 ms while the value is
            // below 50, so from 0 it runs 50 times over about one second and then stops. A counter
            // already at 50 or more ends the loop at once.
            case 0: {
                // liveProgress is also advanced by ProgressTicker modes 1 and 2, which go on to
                // 100; whichever runs last decides the bar's value.
                RamadanSyncCallback callback = (RamadanSyncCallback) target;
                RamadanActivity activity = callback.activity;
                int i = activity.liveProgress;
                if (i < 50) {
                    activity.liveProgress = i + 1;
                    activity.liveProgressBar.setProgress(callback.activity.liveProgress);
                    // Reposting this same instance keeps its mode and target, so the loop stays on
                    // the same counter until the guard fails.
                    callback.activity.liveHandler.postDelayed(this, 20);
                }
                return;
            }
            case 1: {
                // Same loop on seriesProgress, a field shared with ProgressTicker mode 4 and its
                // default case.
                RamadanSyncCallback callback = (RamadanSyncCallback) target;
                RamadanActivity activity = callback.activity;
                int i = activity.seriesProgress;
                if (i < 50) {
                    activity.seriesProgress = i + 1;
                    activity.seriesProgressBar.setProgress(callback.activity.seriesProgress);
                    callback.activity.seriesHandler.postDelayed(this, 20);
                }
                return;
            }
            case 2: {
                // Modes 2 to 4 run the same loop on SportsActivity's movie, live and serials
                // counters, each reposting on its own handler.
                SportsActivityCallback callback = (SportsActivityCallback) target;
                SportsActivity activity = callback.activity;
                int i = activity.movieProgressCount;
                if (i < 50) {
                    activity.movieProgressCount = i + 1;
                    activity.movieProgressBar.setProgress(callback.activity.movieProgressCount);
                    callback.activity.movieHandler.postDelayed(this, 20);
                }
                return;
            }
            case 3: {
                SportsActivityCallback callback = (SportsActivityCallback) target;
                SportsActivity activity = callback.activity;
                int i = activity.liveProgressCount;
                if (i < 50) {
                    activity.liveProgressCount = i + 1;
                    activity.liveTvProgressBar.setProgress(callback.activity.liveProgressCount);
                    callback.activity.liveHandler.postDelayed(this, 20);
                }
                return;
            }
            case 4: {
                SportsActivityCallback callback = (SportsActivityCallback) target;
                SportsActivity activity = callback.activity;
                int i = activity.serialsProgressCount;
                if (i < 50) {
                    activity.serialsProgressCount = i + 1;
                    activity.serialsProgressBar.setProgress(callback.activity.serialsProgressCount);
                    callback.activity.serialsHandler.postDelayed(this, 20);
                }
                return;
            }
            case 5: {
                // Modes 5 to 7 do the same for VUIActivity's live, series and movie counters.
                VuiCallbacks callback = (VuiCallbacks) target;
                VUIActivity activity = callback.activity;
                int i = activity.progressStatusLive;
                if (i < 50) {
                    activity.progressStatusLive = i + 1;
                    activity.liveProgressBar.setProgress(callback.activity.progressStatusLive);
                    callback.activity.liveHandler.postDelayed(this, 20);
                }
                return;
            }
            case 6: {
                VuiCallbacks callback = (VuiCallbacks) target;
                VUIActivity activity = callback.activity;
                int i = activity.progressStatusSeries;
                if (i < 50) {
                    activity.progressStatusSeries = i + 1;
                    activity.seriesProgressBar.setProgress(callback.activity.progressStatusSeries);
                    callback.activity.seriesHandler.postDelayed(this, 20);
                }
                return;
            }
            case 7: {
                VuiCallbacks callback = (VuiCallbacks) target;
                VUIActivity activity = callback.activity;
                int i = activity.progressStatusMovies;
                if (i < 50) {
                    activity.progressStatusMovies = i + 1;
                    activity.movieProgressBar.setProgress(callback.activity.progressStatusMovies);
                    callback.activity.movieHandler.postDelayed(this, 20);
                }
                return;
            }
            case 8: {
                ToolbarActionHost host = (ToolbarActionHost) target;
                Window.Callback callback = host.windowCallback;
                Menu menu = host.getMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                // Item-change dispatch is paused so clearing and refilling the menu does not
                // publish each intermediate change; a menu that is not a MenuBuilder is rebuilt
                // without pausing.
                if (menuBuilder != null) menuBuilder.stopDispatchingItemsChanged();
                try {
                    menu.clear();
                    // onPreparePanel runs only when onCreatePanelMenu returned true. If either
                    // returns false, the menu is cleared again, leaving it empty rather than half
                    // built.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    // Placed in finally so dispatch resumes even if a callback throws; otherwise
                    // the menu would stay paused.
                    if (menuBuilder != null) menuBuilder.startDispatchingItemsChanged();
                }
                return;
            }
            case 9: {
                ContainerDrawable anim = (ContainerDrawable) target;
                anim.animate(true);
                // After the animation advances, invalidateSelf requests a redraw so the new frame
                // shows.
                anim.invalidateSelf();
                return;
            }
            case 10: {
                ActiveResourceTracker cleaner = (ActiveResourceTracker) target;
                // This loop blocks on the reference queue and cleans each reference as it arrives,
                // until the thread is interrupted.
                while (true) {
                    try {
                        // remove() blocks until a reference is enqueued; each one is cast to
                        // ResourceReference and handed to cleanup.
                        cleaner.cleanup((ResourceReference) ((ReferenceQueue) cleaner.referenceQueue).remove());
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag before leaving, so code further up this
                        // thread can still see the interruption.
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 11: {
                TaskScheduler scheduler = (TaskScheduler) target;
                ScheduledTask next;
                synchronized (scheduler) {
                    // The run count and the first awaitNextTask happen under the scheduler lock. A
                    // null result makes this runner return without touching the thread name.
                    scheduler.runCallCount++;
                    next = scheduler.awaitNextTask();
                }
                if (next == null) { return; }
                // Runs tasks on this thread until none is left, naming the thread after each running task.
                Thread thread = Thread.currentThread();
                // Saved so the finally block can restore the thread's own name after any number of
                // tasks, whether the loop returns or throws.
                String curName = thread.getName();
                try {
                    while (true) {
                        ScheduledTask current = next;
                        try {
                            thread.setName(current.name);
                            Logger logger = scheduler.logger;
                            TaskQueue queue = current.queue;
                            boolean logging = logger.isLoggable(Level.FINE);
                            long nsTime;
                            // nsTime stays -1 when FINE logging is off. It is only read inside the
                            // logging branches, so the -1 never reaches a duration.
                            if (logging) {
                                nsTime = System.nanoTime();
                                TaskLogs.log(logger, current, queue, "starting");
                            } else {
                                nsTime = -1;
                            }
                            long delayNanos;
                            try {
                                // runOnce runs outside the scheduler lock; its return value goes
                                // to afterRun as delayNanos, together with true for a completed
                                // run.
                                delayNanos = current.runOnce();
                            } catch (Throwable failure) {
                                if (logging) {
                                    TaskLogs.log(logger, current, queue, "failed a run in " + TaskLogs.formatDuration(System.nanoTime() - nsTime));
                                }
                                // Rethrown so the outer catch also reports the run to afterRun,
                                // with -1 and false, before the failure leaves this thread.
                                throw failure;
                            }
                            if (logging) {
                                TaskLogs.log(logger, current, queue, "finished run in " + TaskLogs.formatDuration(System.nanoTime() - nsTime));
                            }
                            synchronized (scheduler) {
                                TaskScheduler.afterRun(scheduler, current, delayNanos, true);
                                // afterRun and the next awaitNextTask share one lock hold, so this
                                // run's result is recorded before the next task is picked.
                                next = scheduler.awaitNextTask();
                            }
                        } catch (Throwable failure) {
                            synchronized (scheduler) {
                                TaskScheduler.afterRun(scheduler, current, -1, false);
                            }
                            throw failure;
                        }
                        // The loop ends only when awaitNextTask returns null or a task throws.
                        if (next == null) { return; }
                    }
                } finally {
                    thread.setName(curName);
                }
            }
            case 12: {
                HoverListView listView = (HoverListView) target;
                // The pending hover resolver is cleared before drawable state is recomputed.
                listView.pendingHoverResolver = null;
                listView.drawableStateChanged();
                return;
            }
            case 13: {
                SearchView.SearchAutoComplete searchView = (SearchView.SearchAutoComplete) target;
                // The z flag makes the keyboard request one-shot: the keyboard is shown only while
                // z is set, and z is cleared right after.
                if (searchView.z) {
                    ((InputMethodManager) searchView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchView, 0);
                    searchView.z = false;
                }
                return;
            }
            case 14: {
                ((Toolbar) target).showOverflowMenu();
                return;
            }
            case 15: {
                ((LayoutUpdater) target).update();
                return;
            }
            case 16: {
                TextInputLayout layout = (TextInputLayout) target;
                layout.w.A.performClick();
                layout.w.A.jumpDrawablesToCurrentState();
                return;
            }
            case 17: {
                StreamTransportState state = (StreamTransportState) target;
                try {
                    // Tracing.startTask is inside the try, so a failure there is also routed to
                    // deframeFailed.
                    Tracing.startTask();
                    MessageReader reader = state.deframer;
                    if (!reader.isClosed()) {
                        // A closed reader is left untouched; otherwise pendingDeliveries grows by
                        // 2 before deliver() runs.
                        reader.pendingDeliveries += 2;
                        reader.deliver();
                    }
                } catch (Throwable failure) {
                    ((TransportStreamState) state).deframeFailed(failure);
                }
                return;
            }
            case 18: {
                ((ReadyCallback) target).listener.onReady();
                return;
            }
            case 19: {
                ((ReadyNotifier) target).listener.onReady();
                return;
            }
            case 20: {
                TransportSubchannel subchannel = (TransportSubchannel) ((SubchannelTask) target).subchannel;
                // Both pending fields are cleared before the shutdown, so the subchannel no longer
                // holds the transport or the task that closes it; the transport must be non-null
                // here.
                ManagedTransport transport = subchannel.pendingShutdownTransport;
                subchannel.pendingShutdownTask = null;
                subchannel.pendingShutdownTransport = null;
                transport.shutdown(CallStatus.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change"));
                return;
            }
            case 21: {
                ManagedChannelCore channel = (ManagedChannelCore) ((IdleTimerTask) target).channel;
                channel.exitIdleMode();
                return;
            }
            case 22: {
                ManagedChannelCore channel = (ManagedChannelCore) target;
                // A channel whose balancerHelper is null is left as it is.
                if (channel.balancerHelper == null) {
                    return;
                }
                channel.shutdownResolverAndBalancer(true);
                DelayedTransport delayed = channel.delayedTransport;
                // Order: the resolver and balancer are shut down, the delayed transport is
                // reprocessed with null, and the transition is logged at level 2. Only then is the
                // state set to IDLE.
                delayed.reprocess(null);
                channel.channelLogger.log(2, "Entering IDLE state");
                channel.stateManager.gotoState(ChannelState.IDLE);
                InUseAggregator aggregator = channel.inUseAggregator;
                // Use is rechecked after entering IDLE: if either the in-use marker or the delayed
                // transport is still in the aggregator's in-use set, the channel leaves idle mode
                // at once.
                Object[] inUseCandidates = new Object[] {channel.inUseMarker, delayed};
                for (int i = 0; i < 2; ++i)
                    if (((Set) aggregator.inUseObjects).contains(inUseCandidates[i])) {
                        channel.exitIdleMode();
                        return;
                    }
                return;
            }
            case 23: {
                ResolverRefresher refresher = (ResolverRefresher) target;
                ManagedChannelCore manager = refresher.channel;
                // Must run inside the channel's synchronization context, and throwIfNotInContext
                // throws otherwise; the refresh is skipped until the resolver has started.
                manager.syncContext.throwIfNotInContext();
                if (manager.resolverStarted) {
                    manager.nameResolver.refresh();
                }
                return;
            }
            case 24: {
                ((ChannelIdleHook) target).channel.exitIdleMode();
                return;
            }
            case 25: {
                SubchannelHandle handle = (SubchannelHandle) target;
                TransportSubchannel subchannel = handle.subchannel;
                CallStatus status = ManagedChannelCore.SHUTDOWN_STATUS;
                // Rather than acting here, this queues a SubchannelTask with mode 15 and the
                // shutdown status onto the subchannel's synchronization context, so the work runs
                // in that context's order.
                subchannel.syncContext.execute(new SubchannelTask(15, subchannel, status));
                return;
            }
            case 26: {
                RetryScheduler scheduler = (RetryScheduler) target;
                // pendingTask is cleared first because this task is the one that was pending;
                // reschedule then runs only while the policy is enabled.
                scheduler.pendingTask = null;
                if (scheduler.policy.isEnabled()) {
                    scheduler.reschedule();
                }
                return;
            }
            case 27: {
                ((TimeoutTarget) ((CallTimeoutTask) target).target).onTimeout();
                return;
            }
            case 28: {
                RetryingStream stream = (RetryingStream) target;
                // A closed stream gets no ready callback.
                if (stream.closed) {
                    return;
                }
                stream.listener.onReady();
                return;
            }
            default: {
                DrainTask task = (DrainTask) target;
                ((RetryingStream) task.owner.stream).drain(task.attempt);
                return;
            }
        }
    }
}
