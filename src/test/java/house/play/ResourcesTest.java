/*
 * Checks that the aspect-ratio labels match the live player's cycle of four resize modes, with
 * "Fill" as the last one.
 */
package house.play;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    /** The live player's aspect labels are indexed by its resize-mode cycle of four. */
    @Test
    public void aspectRatioLabelsFollowResizeModes() {
        Context context = RuntimeEnvironment.getApplication();
        String[] labels = context.getResources().getStringArray(R.array.array_aspect_ratio);
        assertEquals(4, labels.length);
        assertEquals("Fill", labels[3]);
    }
}
