// Stand-in for the Dagger-generated component (o.g3_2): its seven providers, a to g.
package o;

public class g3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
