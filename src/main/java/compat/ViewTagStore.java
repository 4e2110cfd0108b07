/*
 * Holds one static weak-keyed map under two names.
 */
package compat;

import java.util.WeakHashMap;

/**
 * Per-view data kept while a view is alive (ViewCompat's static map). The screens only read
 * the field, which loads this class before the insets listener is installed.
 */
public final class ViewTagStore {

    public static final WeakHashMap registry = new WeakHashMap<>();
    /**
     * The same object as registry; an entry is dropped once its key is garbage collected.
     */
    public static final WeakHashMap viewMap = registry;

    private ViewTagStore() {
    }
}
