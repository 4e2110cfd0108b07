// Stand-in for a media3 player event value of unknown type (v1.j1_2): only named as a type by the first
// commit's listener callbacks, which no player calls.
package v1;

public final class j1_2 {
}
