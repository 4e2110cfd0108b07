// Stand-in for a media3 track selection value of unknown type (v1.r0_2): only named as a type by the first
// commit's listener callbacks, which no player calls.
package v1;

public final class r0_2 {
}
