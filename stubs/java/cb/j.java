// Stand-in for Firebase in-app messaging's FetchEligibleCampaignsResponse (cb.j); q() is
// the list of messages.
package cb;

import java.util.ArrayList;
import java.util.List;

public class j {
    private final List<Object> messages = new ArrayList<>();

    public List<Object> q() {
        return messages;
    }
}
