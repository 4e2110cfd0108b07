// Stand-in for OkHttp's internal TaskQueue; the merged code only passes it to the task log.
package concurrent;

public class TaskQueue {
    public final String name;

    public TaskQueue(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
