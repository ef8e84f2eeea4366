/*
 * Represents a successful download outcome carrying caller-supplied output data, with equality
 * decided by exact class and that data.
 */
package app.core;

import androidx.work.Data;

public final class SuccessResult extends DownloadResult {

  public final Data outputData;

  public SuccessResult(final Data outputData) {
    super();
    this.outputData = outputData;
  }

  @Override
  public final boolean equals(final Object o) {
    final boolean b = true;
    if (this == o) {
      return b;
    }
    // Requires the exact SuccessResult class, so a FailureResult never compares equal, even with
    // identical data.
    if (o != null && SuccessResult.class == o.getClass()) {
      return this.outputData.equals(((SuccessResult)o).outputData);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The class-name hash is folded in so SuccessResult and FailureResult instances with equal
    // data get different hashes.
    return SuccessResult.class.getName().hashCode() * 31 + this.outputData.hashCode();
  }

  @Override
  public final String toString() {
    return "Success {mOutputData=" + this.outputData + '}';
  }
}
