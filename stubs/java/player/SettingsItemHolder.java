// Stand-in for media3-ui's PlayerControlView.SettingViewHolder under the first commit's name
// player.SettingsItemHolder: one row of the settings list (title, subtitle, icon).
package player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingsItemHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;

    public SettingsItemHolder(SettingsFragment host, View itemView) {
        // No click listener is set on the row here, unlike the library's SettingViewHolder, which
        // sends clicks to the control view.
        super(itemView);
        title = find(itemView, "exo_main_text", TextView.class);
        subtitle = find(itemView, "exo_sub_text", TextView.class);
        icon = find(itemView, "exo_icon", ImageView.class);
    }

    /** The row's view named name; the row layout is the library's exo_styled_settings_list_item. */
    private static <T extends View> T find(View itemView, String name, Class<T> type) {
        int id = itemView.getResources().getIdentifier(name, "id", itemView.getContext().getPackageName());
        View view = id == 0 ? null : itemView.findViewById(id);
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // A row layout without that view gets a detached one, so binding still works.
        return type == ImageView.class ? type.cast(new ImageView(itemView.getContext()))
                : type.cast(new TextView(itemView.getContext()));
    }
}
