/*
 * Handles the VPN screen controls, which share the screen's views. The two source toggles show
 * either the file browse view or the URL input, and the connect button checks which one is visible
 * to choose between downloading a profile first and starting the VPN at once.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import app.listeners.BackgroundRunnable;

import house.play.activity.OpenVPNActivity;

/**
 * Controls of the VPN screen. Mode 0 (rd_1) takes the .ovpn profile from a file and 1 (rd_2) from
 * a URL; 2 connects; any other mode browses for the file (its text comes back as statusText).
 */
public final class VpnClickListener implements View.OnClickListener {
    public final OpenVPNActivity activity;
    public final int mode;

    public VpnClickListener(OpenVPNActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.browseView.setVisibility(View.VISIBLE);
                activity.urlInput.setVisibility(View.GONE);
                return;
            case 1:
                activity.browseView.setVisibility(View.GONE);
                activity.urlInput.setVisibility(View.VISIBLE);
                return;
            case 2: {
                // Trimming keeps a URL made only of spaces from counting as given.
                String url = activity.urlInput.getText().toString().trim();
                // The download path is taken only while the URL input is visible, so a URL left
                // typed in after switching to file mode is ignored.
                if (activity.urlInput.getVisibility() == View.VISIBLE && !url.isEmpty()) {
                    // The profile is downloaded off the main thread; BackgroundRunnable keeps its
                    // text and hands the file on to the screen.
                    new Thread(new BackgroundRunnable(activity, url, activity.getFilesDir().getAbsolutePath(),
                            "profile.ovpn", 0)).start();
                } else {
                    // startVpn refuses an empty name, password or profile.
                    activity.startVpn(activity.userNameInput.getText().toString().trim(),
                            activity.passwordInput.getText().toString().trim(), activity.statusText);
                }
                return;
            }
            default: {
                // GET_CONTENT with the OPENABLE category limits the picker to files that can be
                // opened as streams.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // .ovpn files have no MIME type of their own.
                intent.setType("*/*");
                // The picked file comes back through the activity's filePicker callback, not
                // through this listener.
                activity.filePicker.launch(intent);
                return;
            }
        }
    }
}
