// Stand-in for media3's util Consumer (R8 name y1.h_2).
package y1;

public interface h_2 {
    void accept(Object value);
}
