// Stand-in for Firebase's InstallationIdResult (ga.d_2): a is the installation id, b.a
// the auth token.
package ga;

public class d_2 {
    public final String a;
    public final Token b;

    public d_2(String installationId, Token token) {
        this.a = installationId;
        this.b = token;
    }

    public static final class Token {
        public final String a;

        public Token(String token) {
            this.a = token;
        }
    }
}
