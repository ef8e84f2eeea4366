// The result of a download job: a SuccessResult carrying its output data or a FailureResult.
package app.core;

public abstract class DownloadResult {

    public DownloadResult() {
    }
}
