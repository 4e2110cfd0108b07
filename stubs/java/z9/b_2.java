// Stand-in for javax.inject.Provider (R8 name z9.b_2).
package z9;

public interface b_2 {
    Object get();
}
