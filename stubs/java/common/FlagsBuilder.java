// Stand-in for media3's FlagSet.Builder (merged into a class with a kind number); only the
// members the merged code calls, plus add to collect flags.
package common;

import android.util.SparseBooleanArray;

import flags.EventFlags;

public final class FlagsBuilder {
    public final int kind;
    private SparseBooleanArray flags = new SparseBooleanArray();

    public FlagsBuilder(int kind) {
        this.kind = kind;
    }

    public FlagsBuilder add(int flag) {
        flags.append(flag, true);
        return this;
    }

    /** The flags collected so far; the builder then starts empty. */
    public EventFlags build() {
        // Media3's builder throws if used again after build(); this one starts over empty.
        EventFlags result = new EventFlags(flags);
        flags = new SparseBooleanArray();
        return result;
    }
}
