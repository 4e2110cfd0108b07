// Stand-in for a library element converter that DispatchAdapter passes to Lists.transform. Its
// conversion is not known; elements pass through unchanged.
package adapters;

import com.google.common.base.Function;

public final class SwitchAdapter implements Function<Object, Object> {

    public final int mode;

    public SwitchAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object element) {
        // Every element comes back as it is, whatever the mode, so a list transformed with this
        // converter holds the same elements as its source.
        return element;
    }
}
