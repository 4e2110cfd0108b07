// Stand-in for Firebase's ComponentFactory; only the member the merged code implements.
package components;

import container.Container;

public interface ComponentProvider {
    Object create(Container container);
}
