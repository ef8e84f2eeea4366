/*
 * Base for background workers, holding the app context, the WorkerParameters and stop bookkeeping.
 * Subclasses supply the asynchronous foreground-info and work-start futures.
 */
package app.core;

import w.ListenableFuture;
import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class WorkerBase
{
  public final Context appContext;
  public boolean stopped;
  public final AtomicInteger stopReason;
  public final WorkerParameters workerParameters;
  
  public WorkerBase(final Context appContext, final WorkerParameters workerParameters) {
    // The stop reason starts at -256 and is held in an AtomicInteger, so it can be read and
    // updated atomically from any thread.
    this.stopReason = new AtomicInteger(-256);
    this.appContext = appContext;
    this.workerParameters = workerParameters;
  }
  
  public abstract ListenableFuture getForegroundInfoAsync();
  
  public abstract ListenableFuture startWork();
}
