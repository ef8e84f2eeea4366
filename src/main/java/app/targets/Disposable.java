// A target a request draws into; one that is also a lifecycle observer is removed with the
// request.
package app.targets;

public interface Disposable {
}
