// Stand-in for androidx.appcompat.widget.SearchView: the platform SearchView, plus the
// SearchAutoComplete text field type that library code refers to.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * This extends the platform widget, whose query field is the platform's own, so unlike androidx it
 * never holds this SearchAutoComplete.
 */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The query field. */
    public static class SearchAutoComplete extends AutoCompleteTextView {
        /**
         * Stands for mHasPendingShowSoftInputRequest: set while the keyboard should be shown once
         * the field can take it; the posted show-keyboard runnable clears it.
         */
        public boolean z;

        public SearchAutoComplete(Context context) {
            super(context);
        }

        public SearchAutoComplete(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
