package jf;

/**
 * Listener of the multi-screen layout picker dialog (R8 name kept): n gets the chosen screen
 * layout, onCancel runs when the dialog is dismissed without a choice.
 */
public interface u_2 {
    void n(int type);

    void onCancel();
}
