// Stand-in for the R8-renamed androidx.work.ListenableWorker.Result.Retry: run the work again later.
package androidx.work;

public final class o_2 {
    @Override
    public String toString() {
        return "Retry";
    }
}
