/*
 * Holds the WorkManager log tag for input merging, computed once when the class is first
 * initialized.
 */
package app.core;

import androidx.work.Logger;

import kotlin.jvm.internal.Intrinsics;

public abstract class InputMergerTags {

  public static final String TAG;

  static {
    // Logger.tagWithPrefix adds WorkManager's prefix to "InputMerger". The result is checked as
    // non-null before being stored in the constant.
    String g = Logger.tagWithPrefix("InputMerger");
    Intrinsics.checkNotNullExpressionValue(g, "tagWithPrefix(...)");
    TAG = g;
  }

}
