// Stand-in for media3 session state (m4.t1_2); d is the session extras.
package m4;

import android.os.Bundle;

public class t1_2 {
    public final Bundle d = new Bundle();
}
