/*
 * Tests the Live TV screen and supplies screen helpers to the other content tests. A run signs in
 * and downloads through openTile, then waits out each asynchronous load. start turns the next
 * started intent into a live activity with its controller, and choose taps a category and waits
 * for its first page or its empty view. tap finds a row by its text and clicks the part of it that
 * takes clicks, and enterPin answers the latest PIN dialog. The main test walks categories,
 * paging, search, sorting, recently added, restricted channels, favourites and recents; a second
 * test checks the twenty-item pages of Content.page on their own.
 */
package house.play;

import static house.play.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.ChannelListAdapter;
import app.adapter.MovieCardViewHolder;
import app.listeners.LiveTvListener;
import house.play.activity.ExoPlayerLiveActivity;
import house.play.activity.LiveTvActivity;
import house.play.activity.SearchActivity;
import house.play.activity.ui.OneUIActivity;
import loader.Content;
import models.Channel;

/** Job 10: Live TV against the server stand-in; also the screen helpers of the content tests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LiveTvTest {

    /** Signs in as demo, downloads a section from its home tile, then opens the tile's screen. */
    static Activity openTile(String downloadTile, String dateKey, String tile) throws Exception {
        // Waiting for the section's date key to be set is how the helper knows the download has
        // ended, before the tile itself is tapped.
        OneUIActivity home = (OneUIActivity) signIn("demo", "demo");
        click(home, downloadTile);
        waitFor(downloadTile + " downloaded", () -> !home.spHelper.getDate(dateKey).isEmpty());
        click(home, tile);
        return follow(home);
    }

    static LiveTvActivity openLiveTv() throws Exception {
        // The same tile is clicked twice: once to download the live list and once to open it.
        LiveTvActivity live = (LiveTvActivity) openTile("Live TV", "date_tv", "Live TV");
        waitFor("channels", () -> !live.channels.isEmpty());
        return live;
    }

    /** Waits for the screen from starts and starts it, keeping its controller (for recreate). */
    static <T extends Activity> ActivityController<T> start(Activity from, Class<T> screen) throws Exception {
        // getNextStartedActivity removes the intent it returns, so the poll stores it in this
        // one-slot array. The lambda can write into the array, whereas it could not reassign a
        // local variable.
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // Building the screen from that intent hands it the extras the caller put there. setup
        // takes it to resumed, and idle() runs whatever that posted.
        ActivityController<T> controller = Robolectric.buildActivity(screen, next[0]).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Taps a category of a list screen (activity_list) and waits for its first page. */
    static void choose(Activity screen, String category) throws Exception {
        click(screen, category);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.rv);
        // The wait ends once the progress bar is no longer visible and either the grid has rows or
        // the empty view shows, so an empty category ends the wait too.
        waitFor(category, () -> screen.findViewById(R.id.pb).getVisibility() != View.VISIBLE
                && (grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0
                || screen.findViewById(R.id.fl_empty).getVisibility() == View.VISIBLE));
    }

    /** Taps the row of a list showing text, where it takes taps (a card over a poster). */
    static void tap(RecyclerView list, String text) {
        System.out.println("-> tap \"" + text + "\"");
        // findContainingItemView climbs to the row's root, and clickable then goes down to the
        // view inside it that takes clicks.
        clickable(list.findContainingItemView(find(list, text, false))).performClick();
    }

    private static View clickable(View view) {
        // Searches depth first. It returns the view itself if that is clickable, otherwise the
        // first clickable view found among its children in order; if there is none, the view it
        // was given comes back unchanged. A child with no clickable view inside returns itself,
        // and the isClickable check then passes over it.
        for (int i = 0; !view.isClickable() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found.isClickable()) {
                return found;
            }
        }
        return view;
    }

    /** The name fields of list items (channels, movies, series, categories). */
    static List<String> names(List<?> items) throws Exception {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            // Reads a public field called name by reflection. An item without one throws, and the
            // cast expects a String.
            names.add((String) item.getClass().getField("name").get(item));
        }
        return names;
    }

    static AlertDialog enterPin(String pin) {
        // Fills the EditText labelled PIN in the latest dialog and confirms. The dialog is
        // returned so a caller can tell whether a new one followed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), "PIN", true)).setText(pin);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void categoriesChannelsFilterPinFavouritesAndRecents() throws Exception {
        LiveTvActivity live = openLiveTv();
        // Only the first seven categories are checked, so further server categories after them do
        // not fail the test.
        assertEquals(List.of("Favourite", "Recently watched", "Recently added", "News", "Sports", "Kids", "Adult 18+"),
                names(live.categories).subList(0, 7));
        assertEquals(List.of("World News 24", "City News", "Business Today"), names(live.channels));
        // sourceType 0 is the server's own list; 1, 2 and 3 below are favourites, recently watched
        // and recently added.
        assertEquals(0, live.sourceType);
        // Started without the tiles' pageType, the screen loads the online list all the same.
        LiveTvActivity bare = Robolectric.buildActivity(LiveTvActivity.class).setup().get();
        waitFor("channels without pageType", () -> !bare.channels.isEmpty());
        // A row that showed a channel without a name shows the next channel's name again.
        ChannelListAdapter rows = new ChannelListAdapter(live, new ArrayList<>(List.of(new Channel("8", "", ""),
                new Channel("9", "Named", ""))), new LiveTvListener(live, 5));
        // The same holder is bound first to a channel with an empty name and then to a named one,
        // as a recycled row would be; the title must be visible again afterwards.
        MovieCardViewHolder row = (MovieCardViewHolder) rows.onCreateViewHolder(live.channelList, 0);
        rows.onBindViewHolder(row, 0);
        rows.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.title.getVisibility());
        // Page 1 held the whole category: scrolling to the end asks for page 2, empty, which ends paging.
        live.channelList.scrollBy(0, 50);
        // Boolean.TRUE.equals also copes with reloadPending not being set yet. After the wait,
        // page has moved to 2 while the list still holds the three channels of page 1.
        waitFor("end of the list", () -> Boolean.TRUE.equals(live.reloadPending));
        assertEquals(2, live.page);
        assertEquals(3, live.channels.size());

        choose(live, "Sports");
        assertEquals(List.of("Sports One", "Sports Two", "Goal TV"), names(live.channels));
        // Typing filters the category navigator, not the channels: "kid" leaves only Kids, and the
        // empty string restores them all.
        type(live, "Search", "kid");
        assertEquals(List.of("Kids"), names(live.navigator.items));
        type(live, "Search", "");
        // The list order Z-A reloads the category from page 1, sorted.
        live.findViewById(R.id.btn_filter).performClick();
        // Item 2 of the filter dialog is the Z-A order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Waiting for three channels means the reloaded, sorted page is in place.
        waitFor("sorted", () -> live.channels.size() == 3);
        assertEquals(List.of("Sports Two", "Sports One", "Goal TV"), names(live.channels));
        live.findViewById(R.id.iv_search).performClick();
        // getNextStartedActivity takes the search intent off the queue, so a later start() will
        // not pick it up.
        Intent search = shadowOf(live).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("Live", search.getStringExtra("page"));

        // Recently added (source 3): every channel, newest first.
        choose(live, "Recently added");
        assertEquals(3, live.sourceType);
        List<String> added = names(live.channels);
        // Newest first puts Little Stars before Goal TV, and Goal TV before World News 24.
        assertTrue(added.indexOf("Little Stars") < added.indexOf("Goal TV"));
        assertTrue(added.indexOf("Goal TV") < added.indexOf("World News 24"));

        // A restricted category asks for the PIN: a wrong one is refused and asked again.
        click(live, "Adult 18+");
        // idle() lets the PIN dialog appear before enterPin looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog wrong = enterPin("1234");
        assertEquals("Wrong PIN", ShadowToast.getTextOfLatestToast());
        assertTrue(live.channels.isEmpty());
        // After a wrong PIN no channels load, and a new dialog asks again.
        assertNotSame(wrong, ShadowAlertDialog.getLatestAlertDialog());
        enterPin("0000");
        waitFor("restricted channels", () -> !live.channels.isEmpty());
        assertEquals(List.of("Night Channel"), names(live.channels));

        // Favourite (source 1) and Recently watched (2) read fav_live and recent_live.
        choose(live, "Favourite");
        assertEquals(1, live.sourceType);
        // No favourites are stored yet, so the category shows its empty view.
        assertEquals(View.VISIBLE, live.emptyContainer.getVisibility());
        click(live, "Adult 18+");
        shadowOf(Looper.getMainLooper()).idle();
        enterPin("0000");
        waitFor("restricted channels", () -> !live.channels.isEmpty());
        // Playing Night Channel is what puts it among the recents, and the player's favourite
        // button adds it to the favourites before the player is finished.
        tap(live.channelList, "Night Channel");
        ExoPlayerLiveActivity player = start(live, ExoPlayerLiveActivity.class).get();
        player.favoriteButton.performClick();
        player.finish();
        // Choosing the category again reloads it, now including the new favourite.
        choose(live, "Favourite");
        assertEquals(List.of("Night Channel"), names(live.channels));
        choose(live, "Recently watched");
        assertEquals(2, live.sourceType);
        assertEquals(List.of("Night Channel"), names(live.channels));
    }

    /** Pages of 20 from page 1; a page past the end is empty. */
    @Test
    public void paging() {
        // With 45 items, page 1 holds items 0 to 19 and page 3 the last five, 40 to 44. Page 4
        // would start at 60, beyond the end, so it is empty.
        List<Integer> all = new ArrayList<>();
        for (int i = 0; i < 45; i++) {
            all.add(i);
        }
        assertEquals(all.subList(0, 20), Content.page(all, 1));
        assertEquals(all.subList(40, 45), Content.page(all, 3));
        assertTrue(Content.page(all, 4).isEmpty());
    }
}
