package toggle;

/**
 * A switch that is on while active; once blocked, the next update turns it off for good.
 */
public class ToggleHolder {

    public boolean active;
    public boolean blocked;
}
