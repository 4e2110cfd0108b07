/*
 * Lets AppConfig's static queues be named through this class; the private constructor prevents
 * instances.
 */
package cache;

import config.AppConfig;

/**
 * The player queues under the name the list screens use. It adds no state of its own:
 * liveList, channelIndex, episodeList and episodePosition are AppConfig's static fields, so a
 * queue written here is the queue the players read from AppConfig.
 */
public final class PlayerQueue extends AppConfig {

    private PlayerQueue() {
    }
}
