/*
 * Holds a notification's title, message and page URL as immutable strings; CallbackListener opens
 * the page of the tapped position.
 */
package app.model;

import java.io.Serializable;

/**
 * A panel notification of config.AppConfig.notifications: its title, text and the page it opens.
 */
public class ItemNotification implements Serializable {

    public final String title;
    public final String message;
    public final String url;

    public ItemNotification(String title, String message, String url) {
        this.title = title;
        this.message = message;
        this.url = url;
    }
}
