// Stand-in for emoji2's EmojiEditTextHelper (n4.z_2): the merged code only wraps an
// EditText with it.
package n4;

import android.widget.EditText;

public class z_2 {
    public final EditText editText;

    public z_2(EditText editText) {
        this.editText = editText;
    }
}
