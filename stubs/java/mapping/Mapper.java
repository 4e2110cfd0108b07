// Stand-in for Guava's Function as merged into app.dispatch.DispatchAdapter.
package mapping;

public interface Mapper {
    Object apply(Object input);
}
