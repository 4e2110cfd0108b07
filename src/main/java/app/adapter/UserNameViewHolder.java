/*
 * Holds a user row's name label and layout; ItemClickListener's sign-in branch reads its binding
 * position to pick the user.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import house.play.R;

public final class UserNameViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final RelativeLayout layout;
    public final TextView name;

    public UserNameViewHolder(View view) {
        super(view);

        name = view.findViewById(R.id.tv_users_name);
        layout = view.findViewById(R.id.rl_users_list);
    }
}
