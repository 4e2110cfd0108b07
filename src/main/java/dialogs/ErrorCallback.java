package dialogs;

/** Marks a dialog callback of the home screens (reload and logout). */
public interface ErrorCallback {
}
