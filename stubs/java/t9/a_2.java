// Stand-in for a Firebase in-app-messaging interface (t9.a_2) merged into
// house.play.handlers.MultiTaskCallback; the merged code calls none of its members.
package t9;

public interface a_2 {
}
