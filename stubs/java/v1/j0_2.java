// Stand-in for media3's a player event value (type lost in R8) under its R8 name v1.j0_2: only named as a type by the first
// commit's listener callbacks, which no player calls.
package v1;

public final class j0_2 {
}
