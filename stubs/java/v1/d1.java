// Stand-in for media3's Timeline under its R8 name v1.d1: only named as a type by the first
// commit's listener callbacks, which no player calls.
package v1;

public final class d1 {
}
