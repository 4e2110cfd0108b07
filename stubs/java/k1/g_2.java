// Stand-in for emoji2's EmojiTextViewHelper (k1.g_2): the merged code only wraps a
// TextView with it.
package k1;

import android.widget.TextView;

public class g_2 {
    public final TextView textView;

    public g_2(TextView textView) {
        this.textView = textView;
    }
}
