// Stand-in for a media3 session request stub; the merged constructor ignores it.
package remote;

public class RequestStub {
}
