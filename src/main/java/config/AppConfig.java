/*
 * Holds process-wide static state that screens write and players read; every value returns to
 * these defaults when the process restarts. The list fields are final, so screens must clear and
 * refill them rather than replace them, which keeps each alias tied to the same list.
 */
package config;

import java.util.ArrayList;

import model.Episode;

/**
 * App-wide state shared between screens through static fields: the player queues, the panel's
 * ad and playback settings, and the "something changed" flags the screens check in onResume.
 * The live queue is channelList/channelIndex, the episode queue episodeList/episodePosition;
 * liveList and episodes are the same list objects under the names other callers use.
 */
public class AppConfig {

    /** Live channels handed to the live player, and the one to start with. */
    public static final ArrayList channelList = new ArrayList<>();
    /**
     * The same object as channelList, so a change through either name is seen through both.
     */
    public static final ArrayList liveList = channelList;
    /**
     * Index into channelList; nothing here checks it against the list's size.
     */
    public static int channelIndex = 0;

    /** Episodes handed to the VOD player, and the one to start with. */
    public static final ArrayList<Episode> episodeList = new ArrayList<>();
    /**
     * A raw alias of episodeList, so items added through it are not type-checked as Episode.
     */
    public static final ArrayList episodes = episodeList;
    /**
     * Index into episodeList; it is meaningful only while the list holds that many items.
     */
    public static int episodePosition = 0;

    /** Radio channels of the radio screen and the one playing. */
    public static final ArrayList radioPlayList = new ArrayList<>();
    public static int radioPos = 0;

    /** Panel notifications and the one opened in the web view. */
    public static final ArrayList notifications = new ArrayList<>();
    /**
     * Set by CallbackListener just before the notification web screen opens.
     */
    public static int notificationPos = 0;

    /** Banner items of the movie home. */
    public static final ArrayList itemList = new ArrayList<>();

    /** "1" when the launcher's auto update replaced the cached live/movie/series list. */
    public static String TV_UPDATE = "0";
    /**
     * Holds text, not a boolean: "1" marks a replaced list, and any other value marks none.
     */
    public static String MOVIES_UPDATE = "0";
    public static String SERIES_UPDATE = "0";
    public static String liveTvUpdate = "0";
    public static String movieUpdate = "0";
    public static String seriesUpdate = "0";
    /**
     * These load flags are separate from the update flags above; they are also text and start at
     * "0".
     */
    public static String isLoadLive = "0";
    public static String isLoadMovies = "0";
    public static String isLoadSeries = "0";

    /** Player settings from the panel: auto-hide/next-episode timers (minutes). */
    public static Boolean autoPlay = Boolean.FALSE;
    /**
     * In minutes, while CountDown takes milliseconds, so the value must be converted: 30 minutes
     * is 1,800,000 ms.
     */
    public static int timeoutMinutes = 30;
    /**
     * One minute is 60,000 ms for the next-episode timer.
     */
    public static int episodeSkipMinutes = 1;

    /** Flags raised by the settings screens and consumed (reset) by the screens that rebuild. */
    public static Boolean themeChanged = Boolean.FALSE;
    /**
     * Boxed Booleans that start as FALSE; unboxing one throws if null is ever assigned to it.
     */
    public static Boolean settingsChanged = Boolean.FALSE;
    public static Boolean isRecreate = Boolean.FALSE;
    public static Boolean isRecreateHome = Boolean.FALSE;
    public static Boolean isUpdateHome = Boolean.FALSE;
    public static Boolean isUpdateDates = Boolean.FALSE;
    public static Boolean recreateRequired = Boolean.FALSE;
    public static Boolean recreateRequested = Boolean.FALSE;
    public static Boolean recreateHandled = Boolean.FALSE;
    public static Boolean refreshShimmers = Boolean.FALSE;

    /** Ad settings from the panel; all off until the panel turns them on. */
    public static boolean isRewardAdLive = false;
    public static boolean isRewardAdMovie = false;
    public static boolean isRewardAdMovies = false;
    public static boolean isRewardAdSeries = false;
    public static boolean isRewardAdEpg = false;
    public static boolean isRewardAdCatchUp = false;
    public static boolean isRewardLive = false;
    public static boolean isRewardMovie = false;
    public static boolean isRewardMovies = false;
    public static boolean isRewardSeries = false;
    public static boolean isRewardEpisode = false;
    public static boolean isRewardEpisodes = false;
    public static boolean isRewardDownload = false;
    public static boolean isRewardLocal = false;
    public static boolean rewardedAdsEnabled = false;
    public static boolean interstitialAdsEnabled = false;
    public static boolean bannerAdsEnabled = false;
    public static boolean nativeAdsEnabled = false;
    public static boolean openAdsEnabled = false;
    /**
     * isInterstitialAd and isInterstitial are separate fields, so setting one does not change the
     * other.
     */
    public static Boolean isInterstitialAd = Boolean.FALSE;
    public static Boolean isInterstitial = Boolean.FALSE;
    public static Boolean nonPersonalizedAds = Boolean.FALSE;
    public static Boolean movieDetailsBanner = Boolean.FALSE;
    public static Boolean seriesDetailsBanner = Boolean.FALSE;
    public static String rewardAdId = "";
    public static String rewardedAdId = "";
    public static String rewardedAdUnitId = "";
    public static String interstitialAdId = "";
    public static String interstitialAdUnitId = "";
}
