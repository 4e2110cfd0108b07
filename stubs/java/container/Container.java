// Stand-in for Firebase's ComponentContainer; the merged factories ignore it.
package container;

public interface Container {
}
