/*
 * Bundles several small callbacks into one class, and the int mode decides which behaviour each
 * interface method runs. One object can act as an inset listener that pads a view by the system
 * bars. It can also act as Rx consumers and actions that report fixed or argument-built texts, as
 * a function that unwraps, wraps or filters values, or as a predicate over booleans or string
 * pairs. A mode only makes sense with the method whose switch lists it. An argument of the wrong
 * type for a mode fails with ClassCastException, and an unlisted mode falls to that method's
 * default case.
 */
package house.play.handlers;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import house.play.activity.ui.MovieUiActivity;
import house.play.activity.ui.OneUIActivity;
import house.play.activity.ui.RamadanActivity;
import house.play.activity.ui.SportsActivity;
import house.play.activity.ui.VUIActivity;
import house.play.activity.ui.VibeUIActivity;

import java.util.List;

import androidx.core.view.WindowInsetsCompat;

import io.reactivex.Maybe;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeEmpty;

public final class MultiTaskCallback implements androidx.core.view.OnApplyWindowInsetsListener, t9.a_2, io.reactivex.functions.Consumer, io.reactivex.functions.Action, io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    /**
     * Shared by all five interface methods: a value such as 17 means something to test but lands
     * in the default branch of each other method.
     */
    public final int mode;

    public MultiTaskCallback(int mode) {
        this.mode = mode;
    }

    /**
     * Consumer side: modes 7 and 9 write to Log.e under one tag. Modes 14, 16, 19 and 26 pass text
     * built from the argument. Modes 20, 22, 24 and 27, and every unlisted mode, read the argument
     * as a Throwable and pass its message on.
     */
    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 7:
                Log.e("FIAM.Headless", "Impression store write failure");
                return;
            case 9:
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                return;
            case 14:
                d9.b_2.s("Event Triggered: " + ((String) obj));
                return;
            case 16:
                d9.b_2.t("App foreground rate limited ? : " + ((Boolean) obj));
                return;
            case 19:
                cb.j messages = (cb.j) obj;
                // The count is the size of the list from q(): three entries give "Successfully
                // fetched 3 messages from backend".
                d9.b_2.t("Successfully fetched " + messages.q().size() + " messages from backend");
                return;
            case 20:
                d9.b_2.u("Service fetch error: " + ((Throwable) obj).getMessage());
                return;
            case 22:
                d9.b_2.u("Cache write error: " + ((Throwable) obj).getMessage());
                return;
            case 24:
                d9.b_2.u("Impression store read fail: " + ((Throwable) obj).getMessage());
                return;
            case 26:
                cb.j cachedMessages = (cb.j) obj;
                d9.b_2.s("Fetched from cache");
                return;
            case 27:
                d9.b_2.u("Cache read error: " + ((Throwable) obj).getMessage());
                return;
            // The default assumes a Throwable; a null getMessage() is printed as "null" by string
            // concatenation.
            default:
                d9.b_2.u("Impressions store read fail: " + ((Throwable) obj).getMessage());
                return;
        }
    }

    /**
     * Function side: modes 11 and 13 each unwrap a value through one accessor, 12 wraps a non-null
     * list, and 23 maps any error to one fixed value. Every other mode filters a message by its
     * type.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            case 11:
                return ((cb.d_2) obj).o();
            case 12: {
                List list = (List) obj;
                // A null list throws NullPointerException with the text "source is null" before
                // anything is built.
                ObjectHelper.requireNonNull(list, "source is null");
                return new pg.v_2(list, 1);
            }
            case 13:
                return ((cb.b_2) obj).p();
            case 23: {
                Throwable error = (Throwable) obj;
                // The error itself is never inspected: every Throwable yields the same value.
                return ng.c_2.a;
            }
            default: {
                bb.d_2 triggeredMessage = (bb.d_2) obj;
                int messageType = y.e_2.d(triggeredMessage.n().r());
                Maybe result;
                // Only the first four message types can be displayed
                if (messageType != 0 && messageType != 1 && messageType != 2 && messageType != 3) {
                    d9.b_2.s("Filtering non-displayable message");
                    // A filtered message yields MaybeEmpty.INSTANCE instead of a wrapped message.
                    result = MaybeEmpty.INSTANCE;
                } else {
                    result = Maybe.just(triggeredMessage);
                }
                return result;
            }
        }
    }

    /**
     * Pads the view by the current system-bar insets on all four sides and returns the same insets
     * unchanged, so child views still receive them. Every mode, unlisted ones included, does the
     * same thing.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (this.mode) {
            case 0: {
                int i = MovieUiActivity.INITIAL_VALUE;
                androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
            case 1: {
                int i = OneUIActivity.INITIAL_VALUE;
                androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
            case 2: {
                int i = RamadanActivity.INITIAL_VALUE;
                androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
            case 3: {
                int i = SportsActivity.INITIAL_VALUE;
                androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
            case 4: {
                int i = VUIActivity.INITIAL_VALUE;
                androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
            default: {
                int i = VibeUIActivity.INITIAL_VALUE;
                androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            }
        }
    }

    /**
     * Action side: modes 8 and 10 pass their own text, and every other mode passes "Wrote to
     * cache".
     */
    @Override
    public void run() {
        switch (this.mode) {
            case 8:
                d9.b_2.s("Impression store write success");
                return;
            case 10:
                d9.b_2.s("Rate limiter client write success");
                return;
            default:
                d9.b_2.s("Wrote to cache");
                return;
        }
    }

    /**
     * Predicate side: mode 17 and every unlisted mode negate a Boolean, so true is filtered out
     * and false passes; a null Boolean throws on unboxing.
     */
    @Override
    public boolean test(Object obj) {
        switch (this.mode) {
            case 17:
                return !((Boolean) obj).booleanValue();
            case 18:
                ga.d_2 result = (ga.d_2) obj;
                String primary = result.a;
                String secondary = result.b.a;
                // Passes only when both strings are non-empty, and TextUtils.isEmpty treats null
                // as empty: ("a", "") fails and ("a", "b") passes.
                return (TextUtils.isEmpty(primary) || TextUtils.isEmpty(secondary)) ? false : true;
            default:
                return !((Boolean) obj).booleanValue();
        }
    }
}
