/*
 * Runnable that sets a shared AtomicBoolean to true when run. ViewerListener registers it as a
 * future listener, and both kind values behave identically.
 */
package app.core;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagSetter implements Runnable {
  public final int kind;
  public final AtomicBoolean flag;

  public FlagSetter(final AtomicBoolean flag, final int kind) {
    this.kind = kind;
    this.flag = flag;
  }

  @Override
  public final void run() {
    // Kind is only a selector; both branches perform the same set(true), which is idempotent if
    // the task runs more than once.
    switch (this.kind) {
      default: {
        this.flag.set(true);
        break;
      }
      case 0: {
        this.flag.set(true);
        break;
      }
    }
  }
}
