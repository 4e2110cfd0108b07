/*
 * Looks up the server row's views in row_dns_list once per holder. RecyclerView reuses holders, so
 * a tick left visible for one server would show on another unless its state is set on every bind.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import house.play.R;

import app.recycler.ItemHolder;

/**
 * A server row of row_dns_list: the server name, its clickable row and the tick of the chosen one.
 */
public class DnsHolder extends ItemHolder {

    public final TextView name;
    public final View row;
    public final ImageView check;

    public DnsHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_dns_name);
        row = itemView.findViewById(R.id.rl_dns);
        check = itemView.findViewById(R.id.iv_dns_check);
    }
}
