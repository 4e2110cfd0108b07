// Stand-in for media3's LegacyConversions; only the members the merged code uses.
package androidx.media3.session;

public final class LegacyConversions {
    /** Class-initialisation marker the merged code reads. */
    public static int a;

    private LegacyConversions() {
    }

    /** A media3 folder type (0 mixed ... 6 years) as the Bluetooth folder type; unknown ones are mixed (0). */
    public static int a(int folderType) {
        return folderType >= 0 && folderType <= 6 ? folderType : 0;
    }
}
