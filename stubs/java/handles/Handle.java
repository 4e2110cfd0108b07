// Stand-in for a library handle type the merged DispatchAdapter receives and ignores.
package handles;

public interface Handle {
}
