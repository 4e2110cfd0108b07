/*
 * Runs one of seven background jobs, chosen by which constructor built the task; each constructor
 * sets mode from 0 to 6 and fills the untyped fields owner, param and buffer with what that job
 * needs. onPreExecute shows progress or calls onStart, doInBackground does the work and returns a
 * status string, and onPostExecute reads that string to update the owning screen or callback. The
 * status is "1" on success and "0" when a step throws or finds no data. It is "2" only from the
 * launcher refresh, when the cached lists are still fresh. Lists built in doInBackground are kept
 * in the fields so onPostExecute can read them afterwards.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;
import androidx.nemosofts.utils.ThemoviedbAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import house.play.R;
import house.play.activity.AddSingleURLActivity;
import house.play.activity.DetailsMovieActivity;
import house.play.activity.LauncherActivity;
import house.play.activity.SignInCodeActivity;
import house.play.activity.SignInDeviceActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import utils.AppUtils;
import utils.AsyncTaskBase;
import prefs.PrefsHelper;
import storage.ContentCache;
import dbase.DBHelper;
import security.Encrypter;
import network.ApiParams;
import config.AppConfig;
import item.ContentItem;
import item.CastMember;
import item.UserItem;
import item.MediaItem;
import fragment.MoviesFragment;
import fragment.SeriesFragment;
import callback.ListCallback;
import app.adapter.CastAdapter;
import app.adapter.DeviceAdapter;
import common.ClickHandler;
import common.SortComparator;
import androidx.recyclerview.widget.DefaultItemAnimator;
import task.LoginTask;
import login.LoginCallback;
import helper.ActivityHelper;

public final class BackgroundTask extends AsyncTaskBase {

    /**
     * Its type depends on mode: the entry name for 0, the movie id string for 1, the ContentCache
     * for 2, ApiParams for 3 and 4, and the category list for 5 and 6.
     */
    public final Object param;
    /**
     * Also depends on mode: the URL for 0, the cast list for 1, the PrefsHelper for 2, the
     * callback for 3 and 4, and the media list read from the store for 5 and 6.
     */
    public final Object buffer;
    /**
     * The activity or fragment that gets the result, or the LauncherHolder for 2; for 3 and 4 it
     * is the list that doInBackground fills and onPostExecute hands back.
     */
    public final Object owner;
    /**
     * Picks the branch in all three lifecycle methods; each switch sends any value not matched by
     * an earlier case to the series job.
     */
    public final int mode;

    /**
     * Mode 2, the launcher refresh. param is the ContentCache store that holds update_date and the
     * cached JSON, and buffer holds the user settings.
     */
    public BackgroundTask(final LauncherActivity OWNER, final LauncherHolder HOLDER) {
        mode = 2;
        owner = HOLDER;
        buffer = new PrefsHelper(OWNER);
        param = new ContentCache(OWNER, 1);
    }

    /**
     * Mode 3: fetches a list of poster items and reports it to LISTENER through onStart and
     * onResult.
     */
    public BackgroundTask(final ListCallback LISTENER, final ApiParams PARAMS) {
        mode = 3;
        owner = new ArrayList<>();
        buffer = LISTENER;
        param = PARAMS;
    }

    /**
     * Mode 4: fetches user accounts; CALLBACK.mode later decides whether the device list or the
     * activation-code screen receives them.
     */
    public BackgroundTask(final MultiCallback CALLBACK, final ApiParams PARAMS) {
        mode = 4;
        owner = new ArrayList<>();
        buffer = CALLBACK;
        param = PARAMS;
    }

    /**
     * Mode 5: builds the current page of movies from the fragment's local store.
     */
    public BackgroundTask(final MoviesFragment FRAGMENT) {
        mode = 5;
        owner = FRAGMENT;
        param = new ArrayList<>();
        buffer = new ArrayList<MediaItem>();
    }

    /**
     * Mode 6: builds the current page of series from the fragment's local store.
     */
    public BackgroundTask(final SeriesFragment FRAGMENT) {
        mode = 6;
        owner = FRAGMENT;
        param = new ArrayList<>();
        buffer = new ArrayList<MediaItem>();
    }

    /**
     * Mode 1: loads the cast of one movie id into a list of CastMember.
     */
    public BackgroundTask(final DetailsMovieActivity OWNER, final String TMDB_ID) {
        mode = 1;
        owner = OWNER;
        param = TMDB_ID;
        buffer = new ArrayList<CastMember>();
    }

    /**
     * Mode 0: stores one named stream URL, encrypted, in the local database.
     */
    public BackgroundTask(final AddSingleURLActivity OWNER, final String NAME, final String URL) {
        mode = 0;
        owner = OWNER;
        param = NAME;
        buffer = URL;
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                final AddSingleURLActivity urlActivity = (AddSingleURLActivity) owner;
                AddSingleURLActivity.showLoading(urlActivity, false);
                urlActivity.progressDialog.show();
                break;
            case 1:
                final DetailsMovieActivity detailsActivity = (DetailsMovieActivity) owner;
                // Shows the heading and spinner and hides the list until onPostExecute decides
                // whether any cast was found.
                detailsActivity.findViewById(R.id.tv_top_cast).setVisibility(View.VISIBLE);
                detailsActivity.findViewById(R.id.pb_cast).setVisibility(View.VISIBLE);
                detailsActivity.findViewById(R.id.rv_cast).setVisibility(View.GONE);
                break;
            case 2:
                final LauncherActivity launcherActivity = ((LauncherHolder) owner).activity;
                launcherActivity.progress.setVisibility(View.VISIBLE);
                break;
            case 3:
                ((ListCallback) buffer).onStart();
                break;
            case 4:
                ((MultiCallback) buffer).onStart();
                break;
            case 5:
                final MoviesFragment movieFragment = (MoviesFragment) owner;
                movieFragment.loader.setVisibility(View.VISIBLE);
                break;
            default:
                final SeriesFragment seriesFragment = (SeriesFragment) owner;
                seriesFragment.loader.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final String doInBackground() {
        // Starts as success, and each branch overwrites it with "0" on failure, so a job that ends
        // without throwing keeps "1".
        String result = "1";

        switch (mode) {
            case 0:
                try {
                    final AddSingleURLActivity urlActivity = (AddSingleURLActivity) owner;
                    final DBHelper dbHelper = urlActivity.resource;
                    final String name = (String) param;
                    final String url = (String) buffer;
                    final Encrypter encrypter = dbHelper.encrypter;
                    try {
                        final String encryptedName = encrypter.encrypt(name);
                        // Spaces become %20 before encryption, so the stored value is already
                        // escaped; for example "a b.m3u8" is stored as the encrypted form of
                        // "a%20b.m3u8".
                        final String encryptedUrl = encrypter.encrypt(url.replace(" ", "%20"));
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("any_name", encryptedName);
                        contentValues.put("single_url", encryptedUrl);
                        dbHelper.db.insert("single", null, contentValues);
                    } catch (Exception ignored) {
                        // a failed insert reports failure
                        result = "0";
                    }
                } catch (Exception ignored) {
                    result = "0";
                }
                break;
            case 1:
                try {
                    final DetailsMovieActivity detailsActivity = (DetailsMovieActivity) owner;

                    final String TMDB_ID = (String) param;
                    final SharedPreferences prefs = detailsActivity.userSession.prefs;
                    String key = prefs.getString("tmdb_key", "");
                    String cast = "";
                    // Without an id cast stays empty, and new JSONObject("") then throws, so the
                    // job ends with "0".
                    if (TMDB_ID != null && key != null) {
                        cast = AppUtils.decrypt(ThemoviedbAPI.getMovieCredits(TMDB_ID), key);
                    }

                    final JSONObject json = new JSONObject(cast);
                    final JSONArray jsonArray = json.getJSONArray("cast");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        final JSONObject ob = jsonArray.getJSONObject(i);
                        // The value is discarded, but getString throws when id is missing, which
                        // ends the loop with "0" while members already added stay in the list.
                        ob.getString("id");
                        final String name = ob.getString("name");
                        String profile_path = "";
                        // An empty profile_path is stored as the text "null"; otherwise spaces are
                        // escaped as %20.
                        if (ob.getString("profile_path").isEmpty()) {
                            profile_path = "null";
                        } else {
                            profile_path = ob.getString("profile_path").replace(" ", "%20");
                        }
                        final CastMember castMember = new CastMember(name, profile_path);
                        //noinspection unchecked
                        ((ArrayList<CastMember>) buffer).add(castMember);
                    }
                } catch (Exception ignored) {
                    result = "0";
                }
                break;
            case 2:
                try {
                    // needsUpdate writes update_date itself on a first run; this branch writes it
                    // again with the current time before the three refreshes.
                    if (needsUpdate()) {
                        final ContentCache store = (ContentCache) param;
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                        store.putString("update_date", simpleDateFormat.format(calendar.getTime()));
                        // Each update method catches its own errors, so a failed series fetch
                        // still lets movies and live run, and the result stays "1".
                        updateSeries();
                        updateMovies();
                        updateLive();
                    } else {
                        // "2" means nothing was fetched; onPostExecute opens home for every status
                        // anyway.
                        result = "2";
                    }
                } catch (Exception ignored) {
                    result = "0";
                }
                break;
            case 3:
                try {
                    final ApiParams params = (ApiParams) param;
                    ArrayList<ContentItem> arrayList = (ArrayList<ContentItem>) owner;

                    String json = AppUtils.fetch("https://panel.example/api", params);
                    JSONObject mainJson = new JSONObject(json);
                    JSONArray jsonArray = mainJson.getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Only entries without a success key become items; an entry with it is a
                        // status record whose success and MSG are read and dropped, and a missing
                        // field there throws and gives "0".
                        if (!jsonObject.has("success")) {
                            String url = jsonObject.getString("poster_image");
                            ContentItem item = new ContentItem(url);
                            arrayList.add(item);
                        } else {
                            jsonObject.getString("success");
                            jsonObject.getString("MSG");
                        }
                    }
                } catch (Exception ignored) {
                    result = "0";
                }
                break;
            case 4:
                try {
                    final ApiParams params = (ApiParams) param;
                    ArrayList<UserItem> arrayList = (ArrayList<UserItem>) owner;

                    String json = AppUtils.fetch("https://panel.example/api", params);
                    JSONObject mainJson = new JSONObject(json);
                    JSONArray jsonArray = mainJson.getJSONArray("NEMOSOFTS_APP");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (!jsonObject.has("success")) {
                            jsonObject.getString("id");
                            final String type = jsonObject.getString("user_type");
                            final String name = jsonObject.getString("user_name");
                            final String password = jsonObject.getString("user_password");
                            final String dns_base = jsonObject.getString("dns_base");
                            // device_id and activation_code are read only when present, and
                            // neither reaches UserItem.
                            if (jsonObject.has("device_id")) {
                                jsonObject.getString("device_id");
                            } else if (jsonObject.has("activation_code")) {
                                jsonObject.getString("activation_code");
                            }
                            final UserItem items = new UserItem(type, name, password, dns_base);
                            arrayList.add(items);
                        } else {
                            jsonObject.getString("success");
                            jsonObject.getString("MSG");
                        }
                    }
                } catch (Exception ignored) {
                    result = "0";
                }
                break;
            case 5:
                try {
                    final MoviesFragment moviesFragment = (MoviesFragment) owner;
                    final ArrayList categoryItems = (ArrayList) param;
                    final ArrayList<MediaItem> mediaItems = (ArrayList<MediaItem>) buffer;
                    final ArrayList<MediaItem> arrayList = moviesFragment.items;

                    // Both lists come from the fragment's cached store, not from the network.
                    categoryItems.addAll(moviesFragment.store.getCategoryList("json_movie_cat"));
                    mediaItems.addAll(moviesFragment.store.getMovies());

                    if (!mediaItems.isEmpty()) {
                        // Sorting with SortComparator(9) and then reversing gives that
                        // comparator's order backwards; an empty list skips both.
                        Collections.sort(mediaItems, new SortComparator(9));
                        Collections.reverse(mediaItems);
                    }

                    // Missing categories or missing media counts as no data and reports "0".
                    if (!categoryItems.isEmpty() && !mediaItems.isEmpty()) {
                        // arrange and merge fill the fragment's items list from the sorted media
                        // and categories; the page slice below reads only that list.
                        moviesFragment.arrange(arrayList, mediaItems);
                        MoviesFragment.merge(categoryItems, arrayList, mediaItems);
                        if (!arrayList.isEmpty()) {
                            // Pages hold five entries: page 1 takes indexes 0 to 4; with 12 items
                            // page 3 takes start 10 to end min(15, 12) = 12, so indexes 10 and 11,
                            // and page 4 gives start 15 above end 12, so nothing is added.
                            final int start = (moviesFragment.page - 1) * 5;
                            final int end = Math.min(start + 5, arrayList.size());
                            for (int i = start; i < end; i++) {
                                moviesFragment.pageItems.add((MediaItem) arrayList.get(i));
                            }
                        }
                    } else {
                        result = "0";
                    }
                } catch (Exception ignored) {
                    result = "0";
                }
                break;
            // Mode 6 and any other value: the same steps as the movie branch, but with series
            // data, json_series_cat and SortComparator(10).
            default:
                try {
                    final SeriesFragment seriesFragment = (SeriesFragment) owner;
                    final ArrayList categoryItems = (ArrayList) param;
                    final ArrayList<MediaItem> mediaItems = (ArrayList<MediaItem>) buffer;
                    final ArrayList<MediaItem> arrayList = seriesFragment.items;

                    categoryItems.addAll(seriesFragment.store.getCategoryList("json_series_cat"));
                    mediaItems.addAll(seriesFragment.store.getSeries());

                    if (!mediaItems.isEmpty()) {
                        Collections.sort(mediaItems, new SortComparator(10));
                        Collections.reverse(mediaItems);
                    }

                    if (!categoryItems.isEmpty() && !mediaItems.isEmpty()) {
                        seriesFragment.arrange(arrayList, mediaItems);
                        SeriesFragment.merge(categoryItems, arrayList, mediaItems);
                        if (!arrayList.isEmpty()) {
                            final int start = (seriesFragment.page - 1) * 5;
                            final int end = Math.min(start + 5, arrayList.size());
                            for (int i = start; i < end; i++) {
                                seriesFragment.pageItems.add((MediaItem) arrayList.get(i));
                            }
                        }
                    } else {
                        result = "0";
                    }
                } catch (Exception ignored) {
                    result = "0";
                }
        }
        return result;
    }

    @Override
    public final void onPostExecute(final Object input) {
        // Every branch except 3 first checks that its screen is still live, not finishing or still
        // attached, before touching views; the launcher branch still calls onFinished either way.
        final String result = (String) input;
        switch (mode) {
            case 0:
                final AddSingleURLActivity urlActivity = (AddSingleURLActivity) owner;
                if (!urlActivity.isFinishing()) {
                    urlActivity.progressDialog.dismiss();
                    if (result.equals("1")) {
                        urlActivity.prefsHelper.setSource("single_stream");
                        // On success the source is set to single_stream first, then StreamOpener
                        // runs on the main looper half a second later.
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new StreamOpener(urlActivity, 1),
                                500
                        );
                    } else {
                        // Undoes the showLoading(false) from onPreExecute and shows the
                        // invalid-file message.
                        AddSingleURLActivity.showLoading(urlActivity, true);
                        Toasty.makeText(urlActivity, urlActivity.getString(R.string.err_file_invalid), Toast.LENGTH_SHORT);
                    }
                }
                break;
            case 1:
                final DetailsMovieActivity detailsActivity = (DetailsMovieActivity) owner;
                if (!detailsActivity.isFinishing()) {
                    detailsActivity.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                    // On failure only the spinner hides; the heading keeps the visibility set in
                    // onPreExecute and the list stays hidden.
                    if (result.equals("1")) {
                        final ArrayList<CastMember> castItems = (ArrayList<CastMember>) buffer;
                        if (castItems != null && !castItems.isEmpty()) {
                            final RecyclerView rv_cast = detailsActivity.findViewById(R.id.rv_cast);
                            rv_cast.setLayoutManager(new LinearLayoutManager(detailsActivity, LinearLayoutManager.HORIZONTAL, false));
                            rv_cast.setItemAnimator(new DefaultItemAnimator());
                            // The click listener gets the same list as the adapter, so a clicked
                            // position indexes the shown cast.
                            CastAdapter castAdapter = new CastAdapter(castItems, new CastClickListener(0, detailsActivity, castItems), 1);
                            rv_cast.setAdapter(castAdapter);

                            detailsActivity.findViewById(R.id.tv_top_cast).setVisibility(View.VISIBLE);
                            detailsActivity.findViewById(R.id.rv_cast).setVisibility(View.VISIBLE);
                        } else {
                            detailsActivity.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 2:
                final LauncherActivity launcherActivity = ((LauncherHolder) owner).activity;
                if (!launcherActivity.isFinishing()) {
                    launcherActivity.progress.setVisibility(View.GONE);
                    // Home opens for every status, including "0" and "2".
                    ActivityHelper.launchHome(launcherActivity);
                }
                onFinished();
                break;
            case 3:
                ((ListCallback) buffer).onResult(result, (ArrayList<ContentItem>) owner);
                break;
            case 4:
                final MultiCallback signInCodeActivity = (MultiCallback) buffer;
                final ArrayList<UserItem> userItems = (ArrayList<UserItem>) owner;
                // Callback mode 3 means the activation-code screen; any other value means the
                // device list screen.
                if (signInCodeActivity.mode != 3) {
                    final SignInDeviceActivity signInDeviceActivity = (SignInDeviceActivity) signInCodeActivity.target;
                    if (!signInDeviceActivity.isFinishing()) {
                        if (result.equals("1")) {
                            if (userItems.isEmpty()) {
                                signInDeviceActivity.updateEmptyState();
                            } else {
                                // Appends to the activity's users list, so rows from an earlier
                                // run stay, and the adapter is rebuilt over that whole list.
                                signInDeviceActivity.users.addAll(userItems);

                                DeviceAdapter adapterDevice = new DeviceAdapter(signInDeviceActivity, signInDeviceActivity.users, new ClickHandler(signInDeviceActivity, 26), 3);
                                signInDeviceActivity.recyclerView.setAdapter(adapterDevice);

                                // On TV boxes the list takes focus so the remote can move through
                                // it.
                                if (DeviceUtils.isTvBox(signInDeviceActivity)) {
                                    signInDeviceActivity.recyclerView.requestFocus();
                                }
                                signInDeviceActivity.updateEmptyState();
                            }
                        } else {
                            Toasty.makeText(signInDeviceActivity, signInDeviceActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
                            signInDeviceActivity.updateEmptyState();
                        }
                    }
                } else {
                    final SignInCodeActivity signInCode = (SignInCodeActivity) signInCodeActivity.target;
                    if (!signInCode.isFinishing()) {
                        signInCode.progressDialog.dismiss();
                        if (result.equals("1")) {
                            if (userItems.isEmpty()) {
                                Toasty.makeText(signInCode, signInCode.getString(R.string.err_activation_code_incorrect), Toast.LENGTH_SHORT);
                            } else {
                                // Only the first account returned is used: LoginTask gets its dns
                                // base and a login URL built from its name and password.
                                final UserItem userItem = userItems.get(0);
                                if (NetworkUtils.isConnected(signInCode)) {
                                    new LoginTask(new LoginCallback(signInCode, userItem), userItem.dnsBase, AppUtils.buildLoginUrl(userItem.userName, userItem.userPassword)).execute();
                                } else {
                                    Toast.makeText(signInCode, signInCode.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            Toasty.makeText(signInCode, signInCode.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT);
                        }
                    }
                }
                break;
            case 5:
                final MoviesFragment movieFragment = (MoviesFragment) owner;
                // getActivity is null once the fragment is detached, and then nothing is touched.
                if (movieFragment.getActivity() != null) {
                    if (result.equals("1")) {
                        // On success loadMovies takes over the display; on failure the loader
                        // hides here, setUpdate gets date_movies and a no-data message shows.
                        movieFragment.loadMovies();
                    } else {
                        movieFragment.loader.setVisibility(View.GONE);
                        movieFragment.settings.setUpdate("date_movies");
                        Toasty.makeText(movieFragment.getActivity(), movieFragment.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                    }
                }
                break;
            default:
                final SeriesFragment seriesFragment = (SeriesFragment) owner;
                if (seriesFragment.getActivity() != null) {
                    if (result.equals("1")) {
                        seriesFragment.loadSeries();
                        // loaded records whether the last series load found data.
                        seriesFragment.loaded = true;
                    } else {
                        seriesFragment.loaded = false;
                        seriesFragment.loader.setVisibility(View.GONE);
                        seriesFragment.settings.setUpdate("date_series");
                        Toasty.makeText(seriesFragment.getActivity(), seriesFragment.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT);
                    }
                }
        }
    }

    /**
     * True on a first run, after storing the current time as update_date; otherwise true only when
     * isUpdateRequired finds more whole hours passed than add_data, which defaults to 5.
     */
    public boolean needsUpdate() {
        final ContentCache store = (ContentCache) param;
        if (store.getString("update_date", "").isEmpty()) {
            Calendar CALENDAR = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String currentTime = simpleDateFormat.format(CALENDAR.getTime());
            store.putString("update_date", currentTime);
            return true;
        }
        // Comparing with Boolean.TRUE turns the boxed result into a plain boolean.
        final Boolean update = Boolean.TRUE;
        final String update_date = store.getString("update_date", "");
        final int add_data = ((SharedPreferences) ((PrefsHelper) buffer).prefs).getInt("add_data", 5);

        return update.equals(isUpdateRequired(update_date, add_data));
    }

    /**
     * Whole hours since savedUpdateDate, parsed as dd-MM-yyyy HH:mm:ss, must exceed timeInHour:
     * saved 10:00 and now 16:30 gives 6, so with 5 it is true; 15:59 gives 5, not greater, so
     * false.
     */
    private Boolean isUpdateRequired(String savedUpdateDate, int timeInHour) {
        boolean updateRequired = false;

        try {
            if (!savedUpdateDate.isEmpty()) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                Date date = simpleDateFormat.parse(savedUpdateDate);
                Date currentDate = new Date();

                long diff = currentDate.getTime() - date.getTime();
                // Integer division drops the minutes, and a saved date in the future makes diff
                // negative and the result false.
                int hours = (int) (diff / (1000 * 60 * 60));
                updateRequired = hours > timeInHour;
            }
        } catch (Exception ignored) {
            return false;
        }
        return updateRequired;
    }

    /**
     * Refreshes the cached live JSON only when a live date is saved and auto_update_live is on,
     * which is the default. A non-empty array whose length differs from the stored count replaces
     * json_live, sets live_size_all and sets AppConfig.TV_UPDATE to "1"; an equal count counts as
     * unchanged. Errors are swallowed.
     */
    public void updateLive() {
        final ContentCache store = (ContentCache) param;
        final PrefsHelper settings = (PrefsHelper) buffer;
        try {
            if (!settings.getDate("date_tv").isEmpty()) {

                String update_tv = settings.getDate("date_tv");
                Boolean auto_update = settings.prefs.getBoolean("auto_update_live", true);

                // update_tv is already known non-empty from the outer check, so only auto_update
                // decides here.
                if (auto_update && !update_tv.isEmpty()) {

                    String jsonLive = AppUtils.fetch(
                            settings.getApiUrl("player_api.php"),
                            AppUtils.buildUrl("get_live_streams", settings.getUsername(), settings.getPassword())
                    );
                    if (!jsonLive.isEmpty()) {
                        JSONArray jsonArray = new JSONArray(jsonLive);
                        if (jsonArray.length() != 0) {
                            if (jsonArray.length() != store.getLiveCount()) {

                                store.putInt("live_size_all", jsonArray.length());
                                store.putString("json_live", jsonLive);
                                AppConfig.TV_UPDATE = "1";
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same steps as updateLive for the VOD list: date_movies and auto_update_movies gate the
     * fetch, and a new non-empty length writes movie_size_all and json_movie and sets
     * MOVIES_UPDATE.
     */
    public void updateMovies() {
        final ContentCache store = (ContentCache) param;
        final PrefsHelper settings = (PrefsHelper) buffer;
        try {
            if (!settings.getDate("date_movies").isEmpty()) {

                String update_movies = settings.getDate("date_movies");
                Boolean auto_update = settings.prefs.getBoolean("auto_update_movies", true);

                if (auto_update && !update_movies.isEmpty()) {

                    String jsonMovies = AppUtils.fetch(
                            settings.getApiUrl("player_api.php"),
                            AppUtils.buildUrl("get_vod_streams", settings.getUsername(), settings.getPassword())
                    );
                    if (!jsonMovies.isEmpty()) {
                        JSONArray jsonArray = new JSONArray(jsonMovies);
                        if (jsonArray.length() != 0) {
                            if (jsonArray.length() != store.getMovieCount()) {

                                store.putInt("movie_size_all", jsonArray.length());
                                store.putString("json_movie", jsonMovies);
                                AppConfig.MOVIES_UPDATE = "1";
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Same steps as updateLive for series: date_series and auto_update_series gate the fetch, and
     * a new non-empty length writes series_size_all and json_series and sets SERIES_UPDATE.
     */
    public void updateSeries() {
        final ContentCache store = (ContentCache) param;
        final PrefsHelper settings = (PrefsHelper) buffer;
        try {
            if (!settings.getDate("date_series").isEmpty()) {

                final String update_series = settings.getDate("date_series");
                final Boolean auto_update = settings.prefs.getBoolean("auto_update_series", true);

                if (auto_update && !update_series.isEmpty()) {

                    final String jsonSeries = AppUtils.fetch(
                            settings.getApiUrl("player_api.php"),
                            AppUtils.buildUrl("get_series", settings.getUsername(), settings.getPassword())
                    );
                    if (!jsonSeries.isEmpty()) {
                        JSONArray jsonArray = new JSONArray(jsonSeries);
                        if (jsonArray.length() != 0) {
                            if (jsonArray.length() != store.getSeriesCount()) {

                                store.putInt("series_size_all", jsonArray.length());
                                store.putString("json_series", jsonSeries);
                                AppConfig.SERIES_UPDATE = "1";
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
