// Stand-in for a media3 session-service handler (q4.a_2); only the member the merged code
// calls.
package q4;

import java.util.Collection;

public interface a_2 {
    void a(p_2 owner, m_2 item, Collection<?> items);
}
