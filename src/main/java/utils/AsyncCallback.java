package utils;

/** Reload confirmed in a home-screen dialog. */
public interface AsyncCallback {
    void reloadSection();
}
