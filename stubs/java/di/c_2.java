// Stand-in for kotlinx.coroutines.flow.FlowCollector (di.c_2); the merged code only
// passes collectors around and wraps them.
package di;

public interface c_2 {
}
