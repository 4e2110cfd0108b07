// Stand-in for media3's CueGroup under its R8 name x1.c_2: only named as a type by the first
// commit's listener callbacks, which no player calls.
package x1;

public final class c_2 {
}
