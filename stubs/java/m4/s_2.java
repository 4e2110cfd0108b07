// Stand-in for media3's MediaSession.ControllerInfo (R8 name m4.s_2); only what the merged code
// reads.
package m4;

public class s_2 {
    public final String packageName;
    /** Interface version of the controller. */
    public final int c;
    /** The controller's callback (an m4.c1_2), or null for a legacy controller. */
    public final Object d;

    public s_2(String packageName, int interfaceVersion, Object callback) {
        this.packageName = packageName;
        this.c = interfaceVersion;
        this.d = callback;
    }

    @Override
    public String toString() {
        return "ControllerInfo {pkg=" + packageName + "}";
    }
}
