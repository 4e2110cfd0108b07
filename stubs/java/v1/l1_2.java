// Stand-in for media3's Tracks under its R8 name v1.l1_2: a holds the track groups (v1.k1_2).
package v1;

import androidx.media3.common.Tracks;

import java.util.List;

public final class l1_2 {

    public final w8.l0_2<k1_2> a;

    public l1_2(Tracks tracks) {
        List<Tracks.Group> groups = tracks.getGroups();
        Object[] items = new Object[groups.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = new k1_2(groups.get(i));
        }
        this.a = new w8.d1<>(items);
    }
}
