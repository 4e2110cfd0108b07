// Stand-in for the library signal type SignalObserver receives; the merged code ignores it.
package signals;

public interface Signal {
}
