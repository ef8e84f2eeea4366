// A task on a list adapter, chosen by kind: 0 redraws the whole list.
package y3;

public final class ListUpdateTask implements Runnable {
    public final ListUtils list;
    public final int kind;

    public ListUpdateTask(ListUtils list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalStateException("unknown kind " + kind);
        }
        list.notifyDataSetChanged();
    }
}
