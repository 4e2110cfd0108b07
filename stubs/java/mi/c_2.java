// Stand-in for OkHttp's TaskRunner (R8 name mi.c_2); l is the shared instance.
package mi;

public class c_2 {
    public static final c_2 l = new c_2();
}
