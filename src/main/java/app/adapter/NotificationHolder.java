/*
 * Looks up the notification row's title, message and clickable container once, at construction, so
 * each bind only sets text and attaches the click listener to layout.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import house.play.R;

import app.recycler.ItemHolder;

/**
 * A row of row_notification: title, text and the clickable row.
 */
public class NotificationHolder extends ItemHolder {

    public final TextView title;
    public final TextView message;
    public final View layout;

    public NotificationHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_notification_title);
        message = itemView.findViewById(R.id.tv_notification_msg);
        layout = itemView.findViewById(R.id.ll_notification);
    }
}
