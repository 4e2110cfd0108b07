// Stand-in for the Dagger component builder (da.e_2) whose build() is merged into
// house.play.dispatch.CallbackDispatcher.buildComponent; it holds the module the factories read.
package da;

public class e_2 {
    public final Object module;

    public e_2(Object module) {
        this.module = module;
    }
}
