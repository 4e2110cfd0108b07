// Stand-in for media3's Player.Commands under its R8 name v1.q0_2: only named as a type by the first
// commit's listener callbacks, which no player calls.
package v1;

public final class q0_2 {
}
