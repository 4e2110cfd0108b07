/*
 * Both methods have defaults. Overriding onItemClick skips openCategory, and overriding neither
 * makes a click do nothing.
 */
package callback;

/**
 * An item that passed a screen's gate (ad gate, PIN) opens. Screens name the method either way;
 * onItemClick goes to openCategory unless overridden.
 */
public interface ItemClickListener {

    default void onItemClick(int position) {
        openCategory(position);
    }

    default void openCategory(int position) {
    }
}
