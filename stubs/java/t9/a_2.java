// Stand-in for a Firebase in-app-messaging interface (R8 name t9.a_2) that R8 merged into
// house.play.handlers.MultiTaskCallback; the merged code calls none of its members.
package t9;

public interface a_2 {
}
