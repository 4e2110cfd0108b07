// Stand-in for Firebase in-app messaging's AnalyticsEventsManager (ga.b_2); only the
// fields the merged code uses.
package ga;

public class b_2 {
    public final h9.c_2 a;
    /** Handle of the registered listener, once subscribed. */
    public h9.a_2 c;

    public b_2(h9.c_2 connector) {
        this.a = connector;
    }
}
