/*
 * Represents a failed download outcome whose output data is always Data.EMPTY. Equality is by
 * exact class and output data.
 */
package app.core;

import androidx.work.Data;

public final class FailureResult extends DownloadResult {

  public final Data outputData;

  public FailureResult() {
    super();
    // Every instance holds the same empty data, so any two FailureResult objects are equal and
    // share a hash code.
    this.outputData = Data.EMPTY;
  }

  @Override
  public final boolean equals(final Object o) {
    final boolean b = true;
    if (this == o) {
      return b;
    }
    if (o != null && FailureResult.class == o.getClass()) {
      return this.outputData.equals(((FailureResult)o).outputData);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the class name's hash with the data hash. A SuccessResult holding equal data therefore
    // hashes differently, consistent with the exact-class check in equals.
    return FailureResult.class.getName().hashCode() * 31 + this.outputData.hashCode();
  }

  @Override
  public final String toString() {
    return "Failure {mOutputData=" + this.outputData + '}';
  }
}
