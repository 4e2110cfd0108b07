/*
 * Covers three flows. The first ticks a category in the live category filter and checks that the
 * live list shrinks to it. The second picks a channel from an M3U playlist account for the
 * multi-screen view. The third is the launcher's warning gate. The filter screen is built by hand
 * from the intent recorded for startActivityForResult, and its result code and intent are read
 * from its shadow rather than delivered back. LiveTvActivity is rebuilt after each toggle to see
 * the list a newly opened screen loads. The launcher test changes global settings and network
 * capabilities between launches, so its steps must run in their written order.
 */
package house.play;

import static house.play.Screens.click;
import static house.play.Screens.clickRow;
import static house.play.Screens.follow;
import static house.play.Screens.server;
import static house.play.Screens.signIn;
import static house.play.Screens.type;
import static house.play.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import house.play.activity.DialogActivity;
import house.play.activity.FilterCategoriesActivity;
import house.play.activity.FilterPlaylistActivity;
import house.play.activity.LauncherActivity;
import house.play.activity.LiveTvActivity;
import house.play.activity.MultipleScreenActivity;
import house.play.activity.SelectPlayerActivity;
import model.CategoryItem;

/** Job 27: the category filter, the playlist channel picker and the launcher's dialog gate. */
@RunWith(RobolectricTestRunner.class)
public class FilterScreensTest {

    private static LiveTvActivity liveTv() throws Exception {
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class,
                new Intent().putExtra("pageType", "online")).setup().get();
        // Both navigator and a non-empty category list are needed before the filter button or the
        // names can be used.
        waitFor("categories", () -> live.navigator != null && !live.categories.isEmpty());
        return live;
    }

    private static ArrayList<String> names(ArrayList<CategoryItem> categories) {
        ArrayList<String> names = new ArrayList<>();
        // The first three entries are skipped, so only the entries after them are compared; with
        // fewer than three entries subList throws IndexOutOfBoundsException.
        for (CategoryItem category : categories.subList(3, categories.size())) {
            names.add(category.name);
        }
        return names;
    }

    /** Opens the live list's filter, ticks or unticks the category at position, and closes it. */
    private static Intent toggle(LiveTvActivity live, int position) throws Exception {
        live.findViewById(R.id.btn_cat_filter).performClick();
        // The recorded request is removed as it is read. Its intent carries cat_type live and is
        // reused to build the filter screen.
        Intent open = shadowOf(live).getNextStartedActivityForResult().intent;
        assertEquals("live", open.getStringExtra("cat_type"));
        FilterCategoriesActivity filter = Robolectric.buildActivity(FilterCategoriesActivity.class, open).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = filter.findViewById(R.id.rv);
        // The adapter is set only once the filter has its categories.
        waitFor("filter categories", () -> rows.getAdapter() != null);
        clickRow(rows, position);
        // Leaving by the back icon is what must set RESULT_OK and echo cat_type in the result.
        filter.findViewById(R.id.iv_back_page).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals("live", shadowOf(filter).getResultIntent().getStringExtra("cat_type"));
        return open;
    }

    @Test
    public void filterCategoriesReturnsOkAndTheListShowsOnlyTheTicked() throws Exception {
        signIn("demo", "demo");
        ArrayList<String> all = names(liveTv().categories);
        // More than two names, so that a single ticked category and the full list clearly differ.
        assertTrue(all.size() > 2);

        LiveTvActivity live = liveTv();
        // With nothing ticked yet, ticking row 0 leaves only that category, e.g. [A, B, C] becomes
        // [A].
        toggle(live, 0);
        assertEquals(live.getString(R.string.list_success), ShadowToast.getTextOfLatestToast());
        // A fresh LiveTvActivity is needed to see the list as it loads after the filter change.
        assertEquals(java.util.List.of(all.get(0)), names(liveTv().categories));

        // Unticking the last ticked one shows every category again.
        toggle(liveTv(), 0);
        // The toast comes from the second toggle, so it differs from the first toggle's success
        // text.
        assertEquals(live.getString(R.string.list_remove_success), ShadowToast.getTextOfLatestToast());
        assertEquals(all, names(liveTv().categories));
    }

    @Test
    public void playlistAccountPicksMultiScreenChannelsFromItsPlaylist() throws Exception {
        // Both the playlist address and the expected stream URL are built from this base.
        String base = server();
        Activity choice = Robolectric.buildActivity(SelectPlayerActivity.class).setup().get();
        click(choice, choice.getString(R.string.m3u_playlist));
        Activity add = follow(choice);
        type(add, "Any name", "Home");
        click(add, "URL");
        type(add, "http://server/playlist.m3u", base + "/playlist.m3u");
        click(add, "Add playlist");
        // Following the add screen completes the playlist sign-in before the multi-screen view is
        // opened.
        follow(add);

        MultipleScreenActivity multi = Robolectric.buildActivity(MultipleScreenActivity.class).setup().get();
        // The multi-screen view opens with a choice dialog, and item 0 is chosen before a channel
        // is added.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        multi.findViewById(R.id.iv_add).performClick();
        Intent pick = shadowOf(multi).getNextStartedActivityForResult().intent;
        assertEquals(FilterPlaylistActivity.class.getName(), pick.getComponent().getClassName());
        FilterPlaylistActivity filter = Robolectric.buildActivity(FilterPlaylistActivity.class, pick).setup().get();
        waitFor("playlist channels", () -> filter.rvItems.getAdapter() != null && filter.rvItems.getAdapter().getItemCount() > 0);
        clickRow(filter.rvItems, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // For a playlist account, stream_id carries the full stream URL taken from the playlist,
        // not a numeric id.
        assertEquals(base + "/live/demo/demo/1.m3u8", shadowOf(filter).getResultIntent().getStringExtra("stream_id"));
    }

    private static String noticeTitle() {
        // The title is read from the newest dialog, so each check must follow the launch that
        // showed that dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString();
    }

    @Test
    public void launcherShowsTheDeveloperOrVpnNoticeInsteadOfGoingOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With developer options on, the launcher hands over to DialogActivity and finishes
        // instead of going on.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Activity gate = follow(launcher);
        assertEquals(DialogActivity.class, gate.getClass());
        assertTrue(launcher.isFinishing());
        assertEquals(gate.getString(R.string.developer_mode), noticeTitle());
        // The no button must close the gate screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_no).performClick();
        assertTrue(gate.isFinishing());

        // Developer options off, the active network a VPN: the sniffing notice.
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        // The active network now reports a VPN transport in its capabilities, which the next
        // launch sees.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), vpn);
        Activity vpnGate = follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        assertEquals(DialogActivity.class, vpnGate.getClass());
        assertEquals(gate.getString(R.string.sniffing_detected), noticeTitle());

        // Started with no notice at all, the gate routes by the saved login: nobody, so sign-in.
        assertEquals(SelectPlayerActivity.class, follow(Robolectric.buildActivity(DialogActivity.class).setup().get()).getClass());
    }
}
