// Stand-in (the Play billing service is not on these machines): a billing call's own value, handed
// back with its result (e.g. the purchase token of a consume call).
package app.results;

public final class ResultRecord {
    public final Object data;

    public ResultRecord(final Object data) {
        this.data = data;
    }
}
