// Stand-in for media3's DefaultRenderersFactory (e2.l_2).
package e2;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

public class l_2 extends DefaultRenderersFactory {

    public l_2(Context context) {
        super(context);
    }
}
