// Stand-in for a media3 session-service internal (q4.p_2); the merged code only passes
// it to a q4.a_2 handler.
package q4;

public class p_2 {
}
