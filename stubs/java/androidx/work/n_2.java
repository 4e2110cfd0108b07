// Stand-in for the R8-renamed androidx.work.ListenableWorker.Result.Failure: the work failed.
package androidx.work;

public final class n_2 {
    @Override
    public String toString() {
        return "Failure {mOutputData=" + Data.EMPTY + '}';
    }
}
