/*
 * Checks OpenVPNActivity's two ways of getting a profile. With rd_1 the user picks a file: pick
 * captures the picker intent and feeds back a result. With rd_2 the URL is downloaded from the
 * test server when connect is pressed. A valid file shows its name in browseView and its text in
 * statusText, while an empty or missing file gets the err_file_invalid toast. The URL path
 * finishes asynchronously, so that test waits on the toast before asserting.
 */
package house.play;

import static house.play.Screens.server;
import static house.play.Screens.type;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import house.play.activity.OpenVPNActivity;

/** Job 22: OpenVPN imports a profile file; an invalid file gets the app's message. */
@RunWith(RobolectricTestRunner.class)
public class VpnTest {

    /**
     * The profile text is compared character for character with statusText, newlines included.
     */
    private static final String PROFILE = "client\ndev tun\nproto udp\nremote vpn.example 1194\n";

    /** Browses for a file as a user would, the file picker answering with file. */
    private static void pick(OpenVPNActivity vpn, File file) {
        // rd_1 must be selected before browse is tapped; the picker request is taken from the
        // shadow, checked to be ACTION_GET_CONTENT and answered with RESULT_OK and the file's URI.
        vpn.findViewById(R.id.rd_1).performClick();
        vpn.browseView.performClick();
        Intent picker = shadowOf(vpn).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(vpn).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void importProfileFileAndConnectOrRefuseAnInvalidOne() throws Exception {
        OpenVPNActivity vpn = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        File profile = new File(vpn.getFilesDir(), "office.ovpn");
        Files.write(profile.toPath(), PROFILE.getBytes());
        pick(vpn, profile);
        assertEquals(vpn.getString(R.string.added_success), ShadowToast.getTextOfLatestToast());
        assertEquals("office.ovpn", vpn.browseView.getText().toString());
        assertEquals(PROFILE, vpn.statusText);

        File empty = new File(vpn.getFilesDir(), "broken.ovpn");
        // A zero-byte file and a file that does not exist are both refused with the same message.
        Files.write(empty.toPath(), new byte[0]);
        pick(vpn, empty);
        assertEquals(vpn.getString(R.string.err_file_invalid), ShadowToast.getTextOfLatestToast());
        pick(vpn, new File(vpn.getFilesDir(), "missing.ovpn"));
        assertEquals(vpn.getString(R.string.err_file_invalid), ShadowToast.getTextOfLatestToast());

        // Without a profile the connect button is refused.
        type(vpn, "User name", "demo");
        type(vpn, "Password", "demo");
        // With no valid profile imported, connect is refused even though credentials are typed.
        vpn.findViewById(R.id.ll_btn_connected).performClick();
        assertEquals("Failed to fetch VPN configuration.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileByUrlIsStoredOrTheServersRefusalShown() throws Exception {
        String base = server();
        OpenVPNActivity vpn = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        // Choosing rd_2 shows the URL field and hides the browse view.
        vpn.findViewById(R.id.rd_2).performClick();
        assertEquals(View.VISIBLE, vpn.urlInput.getVisibility());
        assertEquals(View.GONE, vpn.browseView.getVisibility());

        vpn.urlInput.setText(base + "/profiles/none.ovpn");
        vpn.findViewById(R.id.ll_btn_connected).performClick();
        // The download runs off the main thread, so the test waits for any toast; a missing path
        // reports its 404 response code.
        waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to download file. Response code: 404", ShadowToast.getTextOfLatestToast());

        // The content is not checked as a profile format: the served playlist is saved as
        // profile.ovpn and shown in statusText unchanged.
        vpn.urlInput.setText(base + "/playlist.m3u");
        vpn.findViewById(R.id.ll_btn_connected).performClick();
        // The wait is on the exact success text, because the earlier 404 toast is still the latest
        // until the download finishes.
        waitFor("added message", () -> vpn.getString(R.string.added_success).equals(ShadowToast.getTextOfLatestToast()));
        String served = new String(Files.readAllBytes(new File(vpn.getFilesDir(), "profile.ovpn").toPath()));
        assertTrue(served.startsWith("#EXTM3U"));
        assertEquals(served, vpn.statusText);
    }
}
