// Stand-in for Guava's SettableFuture (R8 name a9.e0_2).
package a9;

public class e0_2 extends p_2 {
}
