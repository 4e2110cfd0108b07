// Stand-in for OkHttp 5's ConnectionListener (k2.k_2): the merged pool code only passes
// it on.
package k2;

public class k_2 {
}
