// Stand-in for media3's DataSourceBitmapLoader under the first commit's name
// datasource.ActivityProvider: the session's artwork loader, bound to a context.
package datasource;

import android.content.Context;

public final class ActivityProvider {

    public final Context context;

    public ActivityProvider(Context context) {
        this.context = context;
    }
}
