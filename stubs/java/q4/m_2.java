// Stand-in for a media3 session-service item (q4.m_2); the merged code only passes it on.
package q4;

public class m_2 {
}
