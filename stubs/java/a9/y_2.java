// Stand-in for Guava's ListenableFuture (R8 name a9.y_2) as the merged media3 code uses it.
package a9;

import java.util.concurrent.Future;

public interface y_2 extends Future<Object> {
}
