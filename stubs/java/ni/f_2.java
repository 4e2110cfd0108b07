// Stand-in for OkHttp's Platform (R8 name ni.f_2); a is the current platform.
package ni;

public class f_2 {
    public static final f_2 a = new f_2();
}
