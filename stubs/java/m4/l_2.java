// Stand-in for media3's LegacyConversions (R8 name m4.l_2); only the members the merged code uses.
package m4;

public final class l_2 {
    /** Class-initialisation marker the merged code reads. */
    public static int a;

    private l_2() {
    }

    /** A media3 folder type (0 mixed ... 6 years) as the Bluetooth folder type; unknown ones are mixed (0). */
    public static int a(int folderType) {
        return folderType >= 0 && folderType <= 6 ? folderType : 0;
    }
}
