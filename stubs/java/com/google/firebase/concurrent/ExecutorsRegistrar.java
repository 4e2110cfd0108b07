// Stand-in for com.google.firebase.concurrent.ExecutorsRegistrar: Firebase's shared executors,
// each made on first use (fields a = background, b = blocking, c = lite, as merged
// library code names them).
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import components.LazyValue;

public final class ExecutorsRegistrar {

    private static final int CORES = Runtime.getRuntime().availableProcessors();

    /** CPU work. */
    public static final LazyValue a = new LazyValue(() -> Executors.newScheduledThreadPool(Math.max(2, CORES)));
    /** Blocking I/O. */
    public static final LazyValue b = new LazyValue(() -> Executors.newScheduledThreadPool(CORES * 2));
    /** Short, light tasks. */
    public static final LazyValue c = new LazyValue(() -> Executors.newScheduledThreadPool(Math.max(1, CORES)));

    private ExecutorsRegistrar() {
    }
}
