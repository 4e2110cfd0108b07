// Stand-in for media3's Tracks (v1.l1_2): a holds the track groups (v1.k1_2).
package v1;

import androidx.media3.common.Tracks;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class l1_2 {

    public final ImmutableList<k1_2> a;

    public l1_2(Tracks tracks) {
        List<Tracks.Group> groups = tracks.getGroups();
        k1_2[] items = new k1_2[groups.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new k1_2(groups.get(i));
        }
        this.a = ImmutableList.copyOf(items);
    }
}
