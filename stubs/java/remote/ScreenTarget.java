// Stand-in for the media3 player a session's transport lambdas drive; only the members the merged
// code calls.
package remote;

public interface ScreenTarget {
    void start();

    void pause();

    void stop();

    void prepare();

    void skipNext();

    void skipPrevious();

    void seekToStart();

    void finish();
}
