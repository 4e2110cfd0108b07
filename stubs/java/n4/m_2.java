// Stand-in for MediaDescriptionCompat (n4.m_2): the description of one queue item.
package n4;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class m_2 {
    public final String mediaId;
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Bitmap iconBitmap;
    public final Uri iconUri;
    public final Bundle extras;
    public final Uri mediaUri;

    public m_2(String mediaId, CharSequence title, CharSequence subtitle, CharSequence description,
               Bitmap iconBitmap, Uri iconUri, Bundle extras, Uri mediaUri) {
        this.mediaId = mediaId;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.iconBitmap = iconBitmap;
        this.iconUri = iconUri;
        this.extras = extras;
        this.mediaUri = mediaUri;
    }
}
