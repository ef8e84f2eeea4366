// One stored unit of work: its id and the worker class that runs it.
package app.database.queries;

public final class WorkSpec {
    public final String id;
    public final String workerClassName;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    @Override
    public String toString() {
        return "{WorkSpec: " + id + "}";
    }
}
