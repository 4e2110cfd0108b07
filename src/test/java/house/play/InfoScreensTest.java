/*
 * Checks the info screens reached from settings and the home. These are the notifications list and
 * the page each item opens, the empty state, the profile filled from the login reply, and the
 * about, terms and privacy pages. Notifications are added straight into the static
 * AppConfig.notifications list, and the After hook clears it so every test starts with none. Web
 * pages are checked through the WebView shadow's last loaded URL or data, not by rendering them.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.clickRow;
import static house.play.Screens.find;
import static house.play.Screens.follow;
import static house.play.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.ItemNotification;
import config.AppConfig;
import house.play.activity.AboutUsActivity;
import house.play.activity.NotificationsActivity;
import house.play.activity.NotificationsWebActivity;
import house.play.activity.ProfileActivity;
import house.play.activity.SettingActivity;
import house.play.activity.WebActivity;

/** Jobs 23-25: notifications and their page, the profile card, about us, terms and privacy. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @After
    public void clearNotifications() {
        // The list is static and outlives a test, so clearing it keeps the empty-state test
        // independent of run order.
        AppConfig.notifications.clear();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Activity settings() throws Exception {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void notificationsListOpensThePageOfTheTappedOne() throws Exception {
        // The panel's notifications, as the app keeps them (the stand-in's panel sends none).
        AppConfig.notifications.add(new ItemNotification("Maintenance", "Tonight 2-4 am", "https://portal.example/news/1"));
        // An empty link makes the page show the message's HTML instead of loading a URL.
        AppConfig.notifications.add(new ItemNotification("New channels", "<p>Three new channels</p>", ""));
        Activity settings = settings();
        click(settings, settings.getString(R.string.notifications));
        NotificationsActivity list = (NotificationsActivity) follow(settings);
        assertNotNull(find(list.recyclerView, "Maintenance", false));
        assertNotNull(find(list.recyclerView, "New channels", false));

        // Row 0 is the first notification added, matching the list's order.
        clickRow(list.recyclerView, 0);
        NotificationsWebActivity page = (NotificationsWebActivity) follow(list);
        assertEquals("Maintenance", text(page, R.id.tv_page_title));
        // With a link, the page loads that URL directly.
        assertEquals("https://portal.example/news/1", shadowOf(page.webView).getLastLoadedUrl());

        // One without a page shows its message.
        clickRow(list.recyclerView, 1);
        NotificationsWebActivity message = (NotificationsWebActivity) follow(list);
        assertEquals("New channels", text(message, R.id.tv_page_title));
        // The message is loaded as data with a base URL, so the raw HTML must come through
        // unchanged.
        assertEquals("<p>Three new channels</p>", shadowOf(message.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void noNotificationsShowTheEmptyState() {
        // No notifications are added, relying on the After hook having emptied the static list.
        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertEquals(View.GONE, list.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, list.emptyContainer.getVisibility());
    }

    @Test
    public void profileShowsAccountStatusAndExpiryFromTheLogin() throws Exception {
        Activity home = signIn("demo", "demo");
        home.findViewById(R.id.iv_profile).performClick();
        ProfileActivity profile = (ProfileActivity) follow(home);
        assertEquals("Demo", text(profile, R.id.tv_profile_name));
        assertEquals("demo", text(profile, R.id.card_any_name));
        // Only the limit after the slash is fixed; the active count before it is not checked.
        assertTrue(text(profile, R.id.tv_active_connections).endsWith(" / 2"));
        assertEquals("December 31, 2035", text(profile, R.id.tv_card_expiry));
        assertEquals("Welcome to the test server.", text(profile, R.id.tv_profile_note));
        // An active account shows the active label and hides the none label.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_active).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.tv_active_none).getVisibility());
    }

    @Test
    public void aboutUsTermsAndPrivacyOpenFromSettings() throws Exception {
        Activity settings = settings();
        click(settings, settings.getString(R.string.about));
        AboutUsActivity about = (AboutUsActivity) follow(settings);
        // The version and email shown on the about screen are checked as plain text.
        assertEquals("12.1.2", text(about, R.id.tv_version));
        assertEquals("N/A", text(about, R.id.tv_email));

        click(settings, settings.getString(R.string.terms_and_conditions));
        WebActivity terms = (WebActivity) follow(settings);
        assertEquals(settings.getString(R.string.terms_and_conditions), text(terms, R.id.tv_page_title));
        assertEquals("https://portal.example/terms", shadowOf(terms.webView).getLastLoadedUrl());

        click(settings, settings.getString(R.string.privacy_policy));
        WebActivity privacy = (WebActivity) follow(settings);
        assertEquals(settings.getString(R.string.privacy_policy), text(privacy, R.id.tv_page_title));
        assertEquals("https://portal.example/privacy-policy", shadowOf(privacy.webView).getLastLoadedUrl());

        // Back walks the page history first (a link followed on the page), then closes the page.
        shadowOf(privacy.webView).pushEntryToHistory("https://portal.example/privacy-policy");
        shadowOf(privacy.webView).pushEntryToHistory("https://portal.example/cookies");
        // With history to go back through, the key is consumed and the page stays open.
        assertTrue(privacy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(false, privacy.isFinishing());
        // Once the history is walked back, the next back press finishes the page.
        privacy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(privacy.isFinishing());
    }
}
