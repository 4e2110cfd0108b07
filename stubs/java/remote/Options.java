// Stand-in for a media3 session request option holder; the merged constructor ignores it.
package remote;

public class Options {
}
