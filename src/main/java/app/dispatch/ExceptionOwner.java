// The open-helper callback a wrapped failure came from (see WrappedThrowable and SqliteHelper).
package app.dispatch;

public enum ExceptionOwner {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN
}
