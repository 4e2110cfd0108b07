// Stand-in for gRPC's ManagedChannelImpl (its idle-timer and resolver runnables are merged into
// house.play.handlers.BackgroundTask modes 21-25); only the members the merged code calls.
package rpccore;

import rpcapi.CallStatus;
import rpcapi.ChannelLogger;
import rpcapi.NameResolver;
import rpcapi.SyncContext;

import state.InUseAggregator;

public class ManagedChannelCore {
    public static final CallStatus SHUTDOWN_STATUS =
            CallStatus.UNAVAILABLE.withDescription("Channel shutdown invoked");

    public final SyncContext syncContext = new SyncContext();
    public final ChannelLogger channelLogger = new ChannelLogger();
    public final StateManager stateManager = new StateManager();
    public final InUseAggregator inUseAggregator = new InUseAggregator();
    public final Object inUseMarker = new Object();
    public final DelayedTransport delayedTransport = new DelayedTransport();
    public final NameResolver nameResolver;
    /** Non-null while the channel is out of idle mode. */
    public Object balancerHelper;
    public boolean resolverStarted;

    public ManagedChannelCore(NameResolver nameResolver) {
        this.nameResolver = nameResolver;
    }

    /** Leaves idle mode: a balancer helper is made and the resolver starts. A second call does nothing. */
    public void exitIdleMode() {
        // Unlike ManagedChannelImpl, there is no sync-context check, idle timer or shutdown check
        // here.
        if (balancerHelper != null) {
            return;
        }
        balancerHelper = new Object();
        resolverStarted = true;
    }

    /** Stops the resolver and drops the balancer helper. */
    public void shutdownResolverAndBalancer(boolean channelIsActive) {
        // channelIsActive is ignored here, while ManagedChannelImpl shuts the resolver down and,
        // when true, makes a new one.
        resolverStarted = false;
        balancerHelper = null;
    }

    /** Stand-in for ConnectivityStateManager: keeps the current state. */
    public static final class StateManager {
        public rpcapi.ChannelState state;

        public void gotoState(rpcapi.ChannelState newState) {
            state = newState;
        }
    }
}
