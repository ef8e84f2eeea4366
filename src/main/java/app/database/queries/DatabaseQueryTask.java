/*
 * Runs one of a fixed set of single-argument jobs, chosen by the integer type. Most jobs take a
 * database connection, prepare one SQL statement, bind the stored string argument to each
 * placeholder, step it, and close it in a finally block. Read jobs turn rows into lists, scalars,
 * work records, wallpapers or favorites, and give null or an empty list when nothing matches.
 * Write jobs return either Unit.INSTANCE or a value read from the connection after the update. One
 * job fills in a dialog builder and the fallback job indents a text line; each instance is
 * immutable and can be invoked repeatedly.
 */
package app.database.queries;

import android.support.v4.media.session.AppEvent;
import z0.Statement;
import z0.Connection;
import q1.RoomHelpers;
import androidx.work.impl.model.WorkTypeConverters;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.text.StringsKt;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import skr.susanta.frames.data.models.Favorite;
import skr.susanta.frames.data.models.Wallpaper;

import handlers.DismissAction;
import extensions.DialogUtils;

// One callback per query or dialog step; the type picks which one runs with the given argument.
public final class DatabaseQueryTask implements Function1 {
   /**
    * Selects the branch of invoke. Values 0 to 24 pick a query or dialog step, and any other value
    * falls to the line-indent branch; it is fixed at construction.
    */
   public final int type;
   /**
    * The single input shared by all branches: it is bound as text to each SQL placeholder, shown
    * in the dialog message, or used as the indent prefix. The dialog branch replaces null with
    * "Unknown".
    */
   public final String argument;

   /**
    * Argument comes first and type second, which is the reverse of the field order; the differing
    * parameter types are what keep a swapped call from compiling.
    */
   public DatabaseQueryTask(String argument, int type) {
      this.type = type;
      this.argument = argument;
   }

   /**
    * Finds the wallpaper stored right after the one whose url is the argument, ordered by ROWID.
    * The inner SELECT yields that row's ROWID; with no such url it yields NULL, the comparison is
    * never true, and the method returns null. Example: rows with ROWIDs 3, 7 and 9 and the url on
    * 7 give the row at 9, while the url on 9 gives null because no row follows.
    */
   private final Object findNextWallpaper(Object o) throws Exception {
      Connection connection = (Connection)o;
      // Ascending order with LIMIT 1 keeps only the nearest following row, so gaps in ROWID are
      // skipped without extra handling.
      Statement statement = connection.prepare("\n        SELECT * FROM wallpapers \n        WHERE ROWID > (SELECT ROWID FROM wallpapers WHERE url = ?) \n        ORDER BY ROWID ASC LIMIT 1\n    ");

      Object result;
      try {
         // Placeholders are numbered from 1, while the single-column queries in invoke read their
         // result columns from position 0.
         statement.bindText(1, this.argument);
         // Column positions are looked up by name once, before stepping, so the reads below do not
         // depend on where SELECT * places each column.
         int nameIndex = RoomHelpers.getColumnIndexOrThrow(statement, "name");
         int urlIndex = RoomHelpers.getColumnIndexOrThrow(statement, "url");
         int authorIndex = RoomHelpers.getColumnIndexOrThrow(statement, "author");
         int thumbnailIndex = RoomHelpers.getColumnIndexOrThrow(statement, "thumbnail");
         int collectionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "collections");
         int dimensionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "dimensions");
         int copyrightIndex = RoomHelpers.getColumnIndexOrThrow(statement, "copyright");
         int downloadableIndex = RoomHelpers.getColumnIndexOrThrow(statement, "downloadable");
         int sizeIndex = RoomHelpers.getColumnIndexOrThrow(statement, "size");
         // Only one step is taken because LIMIT 1 allows at most one row; a false result leaves
         // result null, and that null is what the method returns.
         boolean found = statement.step();
         result = null;
         if (found) {
            // name and url are read without an isNull check, unlike each optional column after
            // them, which turns NULL into a null field.
            String name = statement.getText(nameIndex);
            String url = statement.getText(urlIndex);
            String author;
            if (statement.isNull(authorIndex)) {
               author = null;
            } else {
               author = statement.getText(authorIndex);
            }

            String thumbnail;
            if (statement.isNull(thumbnailIndex)) {
               thumbnail = null;
            } else {
               thumbnail = statement.getText(thumbnailIndex);
            }

            String collections;
            if (statement.isNull(collectionsIndex)) {
               collections = null;
            } else {
               collections = statement.getText(collectionsIndex);
            }

            String dimensions;
            if (statement.isNull(dimensionsIndex)) {
               dimensions = null;
            } else {
               dimensions = statement.getText(dimensionsIndex);
            }

            String copyright;
            if (statement.isNull(copyrightIndex)) {
               copyright = null;
            } else {
               copyright = statement.getText(copyrightIndex);
            }

            Number downloadableValue;
            if (statement.isNull(downloadableIndex)) {
               downloadableValue = null;
            } else {
               // downloadable is stored as an integer and narrowed to int here. NULL stays null, 0
               // becomes false, and any other value becomes true; for example 1 gives true.
               downloadableValue = (int)statement.getLong(downloadableIndex);
            }

            Boolean downloadable;
            if (downloadableValue != null) {
               boolean isDownloadable = true;
               if (downloadableValue.intValue() == 0) {
                  isDownloadable = false;
               }

               downloadable = isDownloadable;
            } else {
               downloadable = null;
            }

            Wallpaper wallpaper;
            Long size;
            if (statement.isNull(sizeIndex)) {
               size = null;
            } else {
               // size keeps the full long value, and a NULL column gives a null Long rather than
               // 0.
               size = statement.getLong(sizeIndex);
            }

            // Arguments follow the column order read above. The same nine-field mapping is
            // repeated in each wallpaper query, so a schema change has to be mirrored in each of
            // them.
            wallpaper = new Wallpaper(name, url, author, thumbnail, collections, dimensions, copyright, downloadable, size);
            return wallpaper;
         }
      } finally {
         // Runs on the found path as well, before its early return completes, so the prepared
         // statement is released on every exit, including exceptions.
         statement.close();
      }

      return result;
   }

   /**
    * Mirror of findNextWallpaper that takes the nearest row with a smaller ROWID. Descending order
    * makes LIMIT 1 pick the closest earlier row. Example: ROWIDs 3, 7 and 9 with the url on 7
    * return the row at 3; the url on 3, or an unknown url, returns null.
    */
   private final Object findPreviousWallpaper(Object o) throws Exception {
      Connection connection = (Connection)o;
      Statement statement = connection.prepare("\n        SELECT * FROM wallpapers \n        WHERE ROWID < (SELECT ROWID FROM wallpapers WHERE url = ?) \n        ORDER BY ROWID DESC LIMIT 1\n    ");

      Object result;
      try {
         statement.bindText(1, this.argument);
         int nameIndex = RoomHelpers.getColumnIndexOrThrow(statement, "name");
         int urlIndex = RoomHelpers.getColumnIndexOrThrow(statement, "url");
         int authorIndex = RoomHelpers.getColumnIndexOrThrow(statement, "author");
         int thumbnailIndex = RoomHelpers.getColumnIndexOrThrow(statement, "thumbnail");
         int collectionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "collections");
         int dimensionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "dimensions");
         int copyrightIndex = RoomHelpers.getColumnIndexOrThrow(statement, "copyright");
         int downloadableIndex = RoomHelpers.getColumnIndexOrThrow(statement, "downloadable");
         int sizeIndex = RoomHelpers.getColumnIndexOrThrow(statement, "size");
         // Stepping once is enough, for the same LIMIT 1 reason as in the next-wallpaper lookup.
         boolean found = statement.step();
         result = null;
         if (found) {
            String name = statement.getText(nameIndex);
            String url = statement.getText(urlIndex);
            String author;
            if (statement.isNull(authorIndex)) {
               author = null;
            } else {
               author = statement.getText(authorIndex);
            }

            String thumbnail;
            if (statement.isNull(thumbnailIndex)) {
               thumbnail = null;
            } else {
               thumbnail = statement.getText(thumbnailIndex);
            }

            String collections;
            if (statement.isNull(collectionsIndex)) {
               collections = null;
            } else {
               collections = statement.getText(collectionsIndex);
            }

            String dimensions;
            if (statement.isNull(dimensionsIndex)) {
               dimensions = null;
            } else {
               dimensions = statement.getText(dimensionsIndex);
            }

            String copyright;
            if (statement.isNull(copyrightIndex)) {
               copyright = null;
            } else {
               copyright = statement.getText(copyrightIndex);
            }

            Number downloadableValue;
            if (statement.isNull(downloadableIndex)) {
               downloadableValue = null;
            } else {
               // Same integer-to-Boolean mapping as the next-wallpaper lookup: NULL to null, 0 to
               // false, and any other value to true.
               downloadableValue = (int)statement.getLong(downloadableIndex);
            }

            Boolean downloadable;
            if (downloadableValue != null) {
               boolean isDownloadable = true;
               if (downloadableValue.intValue() == 0) {
                  isDownloadable = false;
               }

               downloadable = isDownloadable;
            } else {
               downloadable = null;
            }

            Wallpaper wallpaper;
            Long size;
            if (statement.isNull(sizeIndex)) {
               size = null;
            } else {
               size = statement.getLong(sizeIndex);
            }

            // Built from the same nine fields, in the same order, as the other wallpaper readers.
            wallpaper = new Wallpaper(name, url, author, thumbnail, collections, dimensions, copyright, downloadable, size);
            return wallpaper;
         }
      } finally {
         statement.close();
      }

      return result;
   }

   /**
    * Finds the wallpaper with the largest ROWID whose comma-separated collections value holds the
    * argument as a whole entry. The four tests cover a value that is exactly the argument, one
    * that starts with it, one that has it in the middle, and one that ends with it. Example with
    * "sky": "sky", "sky,sea", "sea,sky,sun" and "sea,sky" match, while "skyline" does not.
    */
   private final Object findWallpaperByCollection(Object o) throws Exception {
      Connection connection = (Connection)o;
      // Entries must be separated by a bare comma. "sea, sky" has a space before sky, so neither
      // the middle pattern nor the end pattern matches it. A % or _ inside the argument acts as a
      // LIKE wildcard in the last three tests.
      Statement statement = connection.prepare("\n        SELECT * FROM wallpapers \n        WHERE (\n            collections = ? \n            OR collections LIKE ? || ',%'\n            OR collections LIKE '%,' || ? || ',%'  \n            OR collections LIKE '%,' || ?\n        )\n        ORDER BY ROWID DESC LIMIT 1\n    ");

      Object result;
      try {
         // The same argument is bound four times, once per placeholder, in the order they appear
         // in the WHERE clause.
         statement.bindText(1, this.argument);
         statement.bindText(2, this.argument);
         statement.bindText(3, this.argument);
         statement.bindText(4, this.argument);
         int nameIndex = RoomHelpers.getColumnIndexOrThrow(statement, "name");
         int urlIndex = RoomHelpers.getColumnIndexOrThrow(statement, "url");
         int authorIndex = RoomHelpers.getColumnIndexOrThrow(statement, "author");
         int thumbnailIndex = RoomHelpers.getColumnIndexOrThrow(statement, "thumbnail");
         int collectionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "collections");
         int dimensionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "dimensions");
         int copyrightIndex = RoomHelpers.getColumnIndexOrThrow(statement, "copyright");
         int downloadableIndex = RoomHelpers.getColumnIndexOrThrow(statement, "downloadable");
         int sizeIndex = RoomHelpers.getColumnIndexOrThrow(statement, "size");
         // Because of ORDER BY ROWID DESC, the match with the largest ROWID is returned when
         // several wallpapers share the collection.
         boolean found = statement.step();
         result = null;
         if (found) {
            String name = statement.getText(nameIndex);
            String url = statement.getText(urlIndex);
            String author;
            if (statement.isNull(authorIndex)) {
               author = null;
            } else {
               author = statement.getText(authorIndex);
            }

            String thumbnail;
            if (statement.isNull(thumbnailIndex)) {
               thumbnail = null;
            } else {
               thumbnail = statement.getText(thumbnailIndex);
            }

            String collections;
            if (statement.isNull(collectionsIndex)) {
               collections = null;
            } else {
               collections = statement.getText(collectionsIndex);
            }

            String dimensions;
            if (statement.isNull(dimensionsIndex)) {
               dimensions = null;
            } else {
               dimensions = statement.getText(dimensionsIndex);
            }

            String copyright;
            if (statement.isNull(copyrightIndex)) {
               copyright = null;
            } else {
               copyright = statement.getText(copyrightIndex);
            }

            Number downloadableValue;
            if (statement.isNull(downloadableIndex)) {
               downloadableValue = null;
            } else {
               downloadableValue = (int)statement.getLong(downloadableIndex);
            }

            Boolean downloadable;
            if (downloadableValue != null) {
               boolean isDownloadable = true;
               if (downloadableValue.intValue() == 0) {
                  isDownloadable = false;
               }

               downloadable = isDownloadable;
            } else {
               downloadable = null;
            }

            Wallpaper wallpaper;
            Long size;
            if (statement.isNull(sizeIndex)) {
               size = null;
            } else {
               size = statement.getLong(sizeIndex);
            }

            wallpaper = new Wallpaper(name, url, author, thumbnail, collections, dimensions, copyright, downloadable, size);
            return wallpaper;
         }
      } finally {
         // Closes the statement on both the found and the empty path.
         statement.close();
      }

      return result;
   }

   @Override
   public final Object invoke(Object o) {
      // The whole switch runs inside one try. Any Throwable, including checked exceptions declared
      // by the private lookup methods, therefore leaves through rethrow without being wrapped.
      try {
         Object result;
         // Each case casts the input to the type it needs. An object of the wrong kind raises
         // ClassCastException, which is rethrown like any other failure.
         switch (this.type) {
            case 0: {
               Connection connection = (Connection)o;
               // Lists the work_spec_id of each dependency row whose prerequisite is the argument
               // id. The result is an ArrayList of strings, which is empty when nothing depends on
               // that id.
               Statement statement = connection.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");

               try {
                  statement.bindText(1, this.argument);
                  ArrayList list = new ArrayList();

                  // Steps until no row is left. The break stores the finished list before finally
                  // closes the statement, so the list returned is complete.
                  while(true) {
                     boolean hasRow = statement.step();
                     if (!hasRow) {
                        result = list;
                        break;
                     }

                     String workSpecId = statement.getText(0);
                     list.add(workSpecId);
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 1: {
               Connection connection = (Connection)o;
               // COUNT(*)=0 makes the database return 1 when the argument id has no dependency
               // whose prerequisite has a state other than 2, and 0 otherwise. Example: two
               // prerequisites both in state 2 give a count of 0, so the column is 1 and the
               // result is true. One prerequisite in state 1 gives a count of 1, so the column is
               // 0 and the result is false.
               Statement statement = connection.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");

               try {
                  statement.bindText(1, this.argument);
                  boolean hasRow = statement.step();
                  if (hasRow) {
                     long value = statement.getLong(0);
                     // The value is narrowed to int before the test, and a missing row also ends
                     // in false.
                     if ((int)value != 0) {
                        return true;
                     }
                  }

                  return false;
               } finally {
                  statement.close();
               }
            }
            case 2: {
               Connection connection = (Connection)o;
               // Reads the long_value of the preference whose key is the argument; the backticks
               // quote key as a column name.
               Statement statement = connection.prepare("SELECT long_value FROM Preference where `key`=?");

               try {
                  statement.bindText(1, this.argument);
                  boolean hasRow = statement.step();
                  // Returns null both when no row has the key and when that row's long_value is
                  // NULL, so callers cannot tell these cases apart.
                  if (hasRow) {
                     boolean isNull = statement.isNull(0);
                     if (!isNull) {
                        Long value = statement.getLong(0);
                        return value;
                     }
                  }

                  return null;
               } finally {
                  statement.close();
               }
            }
            case 3: {
               Connection connection = (Connection)o;
               // Removes each SystemIdInfo row for the argument work id; a single step executes
               // the DELETE.
               Statement statement = connection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?");

               try {
                  statement.bindText(1, this.argument);
                  statement.step();
               } finally {
                  statement.close();
               }

               // Returns Unit.INSTANCE whether or not any row matched, so an unknown id is not an
               // error.
               return Unit.INSTANCE;
            }
            case 4: {
               Connection connection = (Connection)o;
               // Collects each name attached to the argument work id in workname, in the order the
               // database returns them, as an ArrayList of strings.
               Statement statement = connection.prepare("SELECT name FROM workname WHERE work_spec_id=?");

               try {
                  statement.bindText(1, this.argument);
                  ArrayList list = new ArrayList();

                  while(true) {
                     boolean hasRow = statement.step();
                     if (!hasRow) {
                        // An id with no names gives an empty list, not null.
                        result = list;
                        break;
                     }

                     String name = statement.getText(0);
                     list.add(name);
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 5: {
               Connection connection = (Connection)o;
               // Clears the WorkProgress rows for the argument id. Like the other deletes, it
               // returns Unit.INSTANCE whether or not a row was removed.
               Statement statement = connection.prepare("DELETE from WorkProgress where work_spec_id=?");

               try {
                  statement.bindText(1, this.argument);
                  statement.step();
               } finally {
                  statement.close();
               }

               return Unit.INSTANCE;
            }
            case 6: {
               Connection connection = (Connection)o;
               // Rebuilds the full WorkSpec for the argument id, or gives null when no row has
               // that id. Each column index is resolved by name first, so the reads below do not
               // depend on the table's column order.
               Statement statement = connection.prepare("SELECT * FROM workspec WHERE id=?");

               try {
                  statement.bindText(1, this.argument);
                  int idIndex = RoomHelpers.getColumnIndexOrThrow(statement, "id");
                  int stateIndex = RoomHelpers.getColumnIndexOrThrow(statement, "state");
                  int workerClassNameIndex = RoomHelpers.getColumnIndexOrThrow(statement, "worker_class_name");
                  int inputMergerClassNameIndex = RoomHelpers.getColumnIndexOrThrow(statement, "input_merger_class_name");
                  int inputIndex = RoomHelpers.getColumnIndexOrThrow(statement, "input");
                  int outputIndex = RoomHelpers.getColumnIndexOrThrow(statement, "output");
                  int initialDelayIndex = RoomHelpers.getColumnIndexOrThrow(statement, "initial_delay");
                  int intervalDurationIndex = RoomHelpers.getColumnIndexOrThrow(statement, "interval_duration");
                  int flexDurationIndex = RoomHelpers.getColumnIndexOrThrow(statement, "flex_duration");
                  int runAttemptCountIndex = RoomHelpers.getColumnIndexOrThrow(statement, "run_attempt_count");
                  int backoffPolicyIndex = RoomHelpers.getColumnIndexOrThrow(statement, "backoff_policy");
                  int backoffDelayDurationIndex = RoomHelpers.getColumnIndexOrThrow(statement, "backoff_delay_duration");
                  int lastEnqueueTimeIndex = RoomHelpers.getColumnIndexOrThrow(statement, "last_enqueue_time");
                  int minimumRetentionDurationIndex = RoomHelpers.getColumnIndexOrThrow(statement, "minimum_retention_duration");
                  int scheduleRequestedAtIndex = RoomHelpers.getColumnIndexOrThrow(statement, "schedule_requested_at");
                  int runInForegroundIndex = RoomHelpers.getColumnIndexOrThrow(statement, "run_in_foreground");
                  int outOfQuotaPolicyIndex = RoomHelpers.getColumnIndexOrThrow(statement, "out_of_quota_policy");
                  int periodCountIndex = RoomHelpers.getColumnIndexOrThrow(statement, "period_count");
                  int generationIndex = RoomHelpers.getColumnIndexOrThrow(statement, "generation");
                  int nextScheduleTimeOverrideIndex = RoomHelpers.getColumnIndexOrThrow(statement, "next_schedule_time_override");
                  int nextScheduleTimeOverrideGenerationIndex = RoomHelpers.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation");
                  int stopReasonIndex = RoomHelpers.getColumnIndexOrThrow(statement, "stop_reason");
                  int traceTagIndex = RoomHelpers.getColumnIndexOrThrow(statement, "trace_tag");
                  int backoffOnSystemInterruptionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions");
                  int requiredNetworkTypeIndex = RoomHelpers.getColumnIndexOrThrow(statement, "required_network_type");
                  int requiredNetworkRequestIndex = RoomHelpers.getColumnIndexOrThrow(statement, "required_network_request");
                  int requiresChargingIndex = RoomHelpers.getColumnIndexOrThrow(statement, "requires_charging");
                  int requiresDeviceIdleIndex = RoomHelpers.getColumnIndexOrThrow(statement, "requires_device_idle");
                  int requiresBatteryNotLowIndex = RoomHelpers.getColumnIndexOrThrow(statement, "requires_battery_not_low");
                  int requiresStorageNotLowIndex = RoomHelpers.getColumnIndexOrThrow(statement, "requires_storage_not_low");
                  int triggerContentUpdateDelayIndex = RoomHelpers.getColumnIndexOrThrow(statement, "trigger_content_update_delay");
                  int triggerMaxContentDelayIndex = RoomHelpers.getColumnIndexOrThrow(statement, "trigger_max_content_delay");
                  int contentUriTriggersIndex = RoomHelpers.getColumnIndexOrThrow(statement, "content_uri_triggers");
                  boolean found = statement.step();
                  if (found) {
                     String id = statement.getText(idIndex);
                     // State, backoff policy, out-of-quota policy and network type are stored as
                     // integers and turned back into their enum types through WorkTypeConverters.
                     WorkInfo.State state = WorkTypeConverters.intToState((int)statement.getLong(stateIndex));
                     String workerClassName = statement.getText(workerClassNameIndex);
                     String inputMergerClassName = statement.getText(inputMergerClassNameIndex);
                     byte[] inputBlob = statement.getBlob(inputIndex);
                     androidx.work.Data defaultData = androidx.work.Data.EMPTY;
                     // input and output are stored as byte blobs and decoded into Data with
                     // Data.fromByteArray.
                     androidx.work.Data input = androidx.work.Data.fromByteArray(inputBlob);
                     androidx.work.Data output = androidx.work.Data.fromByteArray(statement.getBlob(outputIndex));
                     long initialDelay = statement.getLong(initialDelayIndex);
                     long intervalDuration = statement.getLong(intervalDurationIndex);
                     long flexDuration = statement.getLong(flexDurationIndex);
                     int runAttemptCount = (int)statement.getLong(runAttemptCountIndex);
                     androidx.work.BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int)statement.getLong(backoffPolicyIndex));
                     long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                     long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                     long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                     long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                     // Flags are stored as integers, so any non-zero value reads as true; for
                     // example 1 gives true and 0 gives false.
                     int runInForegroundValue = (int)statement.getLong(runInForegroundIndex);
                     boolean runInForeground;
                     if (runInForegroundValue != 0) {
                        runInForeground = true;
                     } else {
                        runInForeground = false;
                     }

                     OutOfQuotaPolicy outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy((int)statement.getLong(outOfQuotaPolicyIndex));
                     int periodCount = (int)statement.getLong(periodCountIndex);
                     int generation = (int)statement.getLong(generationIndex);
                     long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                     int nextScheduleTimeOverrideGeneration = (int)statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                     int stopReason = (int)statement.getLong(stopReasonIndex);
                     String traceTag;
                     // trace_tag and backoff_on_system_interruptions are the only columns here
                     // read with an isNull check. The second becomes a nullable Boolean, with NULL
                     // kept as null rather than false.
                     if (statement.isNull(traceTagIndex)) {
                        traceTag = null;
                     } else {
                        traceTag = statement.getText(traceTagIndex);
                     }

                     Number backoffOnSystemInterruptionsValue;
                     if (statement.isNull(backoffOnSystemInterruptionsIndex)) {
                        backoffOnSystemInterruptionsValue = null;
                     } else {
                        backoffOnSystemInterruptionsValue = (int)statement.getLong(backoffOnSystemInterruptionsIndex);
                     }

                     Boolean backoffOnSystemInterruptions;
                     if (backoffOnSystemInterruptionsValue != null) {
                        backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue.intValue() != 0;
                     } else {
                        backoffOnSystemInterruptions = null;
                     }

                     NetworkType networkType = WorkTypeConverters.intToNetworkType((int)statement.getLong(requiredNetworkTypeIndex));
                     // required_network_request is a blob, decoded by WorkTypeConverters into the
                     // network request that goes into the Constraints.
                     androidx.work.impl.utils.NetworkRequestCompat networkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(statement.getBlob(requiredNetworkRequestIndex));
                     boolean requiresCharging = (int)statement.getLong(requiresChargingIndex) != 0;
                     boolean requiresDeviceIdle = (int)statement.getLong(requiresDeviceIdleIndex) != 0;
                     boolean requiresBatteryNotLow = (int)statement.getLong(requiresBatteryNotLowIndex) != 0;
                     boolean requiresStorageNotLow = (int)statement.getLong(requiresStorageNotLowIndex) != 0;
                     long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                     long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                     // The decoded trigger set is copied into a LinkedHashSet, which keeps the
                     // decoded order and drops duplicates.
                     LinkedHashSet contentUriTriggers = new LinkedHashSet(WorkTypeConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersIndex)));
                     // Constraints is assembled from its nine stored columns and passed whole into
                     // WorkSpec, whose constructor takes the other fields in the order they were
                     // read above.
                     androidx.work.Constraints constraints = new androidx.work.Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                     androidx.work.impl.model.WorkSpec workSpec = new androidx.work.impl.model.WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
                     // result is set on both paths, so the return after finally always has a
                     // value: a WorkSpec, or null.
                     result = workSpec;
                  } else {
                     result = null;
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 7: {
               Connection connection = (Connection)o;
               // Looks up each work id registered under the name in the argument and pairs it with
               // its decoded state. An unknown name yields an empty list.
               Statement statement = connection.prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");

               try {
                  statement.bindText(1, this.argument);
                  ArrayList list = new ArrayList();

                  while(true) {
                     boolean hasRow = statement.step();
                     if (hasRow) {
                        String id = statement.getText(0);
                        // Column 1 is the state, read by position because the SELECT names id and
                        // then state explicitly.
                        WorkInfo.State state = WorkTypeConverters.intToState((int)statement.getLong(1));
                        androidx.work.impl.model.WorkSpec.IdAndState idAndState = new androidx.work.impl.model.WorkSpec.IdAndState(id, state);
                        list.add(idAndState);
                        continue;
                     }

                     result = list;
                     break;
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 8: {
               Connection connection = (Connection)o;
               // Returns the decoded state for the argument id, or null when the row is missing or
               // its state is NULL.
               Statement statement = connection.prepare("SELECT state FROM workspec WHERE id=?");

               try {
                  statement.bindText(1, this.argument);
                  boolean hasRow = statement.step();
                  if (hasRow) {
                     boolean isNull = statement.isNull(0);
                     Number state;
                     if (isNull) {
                        state = null;
                     } else {
                        state = (int)statement.getLong(0);
                     }

                     if (state != null) {
                        return WorkTypeConverters.intToState(state.intValue());
                     }
                  }

                  return null;
               } finally {
                  statement.close();
               }
            }
            case 9: {
               Connection connection = (Connection)o;
               // Same name lookup as type 7, but it returns only the ids and skips work whose
               // state is 2, 3 or 5.
               Statement statement = connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");

               try {
                  statement.bindText(1, this.argument);
                  ArrayList list = new ArrayList();

                  while(true) {
                     boolean hasRow = statement.step();
                     if (!hasRow) {
                        // An empty list means no work under the name is outside those three
                        // states.
                        result = list;
                        break;
                     }

                     String id = statement.getText(0);
                     list.add(id);
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 10: {
               Connection connection = (Connection)o;
               // In one statement, sets stop_reason to 1 when the current state is 1 and to -256
               // otherwise, then sets state to 5. SQL evaluates the CASE against the row's old
               // state, so the order of the two assignments inside SET does not change the result.
               // Example: a row in state 1 ends with stop_reason 1 and state 5, and a row in state
               // 0 ends with -256 and 5.
               Statement statement = connection.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");

               try {
                  statement.bindText(1, this.argument);
                  statement.step();
                  // Called after step so that it sees this UPDATE. Its value, not Unit, is what
                  // this type returns.
                  result = AppEvent.changes(connection);
               } finally {
                  statement.close();
               }

               return result;
            }
            case 11: {
               Connection connection = (Connection)o;
               // Resets the retry counter of the argument id to 0 and returns the post-update
               // value from AppEvent.changes, as type 10 does.
               Statement statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");

               try {
                  statement.bindText(1, this.argument);
                  statement.step();
                  result = AppEvent.changes(connection);
               } finally {
                  statement.close();
               }

               return result;
            }
            case 12: {
               Connection connection = (Connection)o;
               // Adds one to period_count in place, so a stored 3 becomes 4. Unlike types 10, 11
               // and 14, this type returns Unit.INSTANCE.
               Statement statement = connection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");

               try {
                  statement.bindText(1, this.argument);
                  statement.step();
               } finally {
                  statement.close();
               }

               return Unit.INSTANCE;
            }
            case 13: {
               Connection connection = (Connection)o;
               // Collects the decoded output Data of each prerequisite of the argument id, with
               // one entry per matching workspec row.
               Statement statement = connection.prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");

               try {
                  statement.bindText(1, this.argument);
                  ArrayList list = new ArrayList();

                  while(true) {
                     boolean hasRow = statement.step();
                     if (!hasRow) {
                        result = list;
                        break;
                     }

                     byte[] blob = statement.getBlob(0);
                     androidx.work.Data defaultData = androidx.work.Data.EMPTY;
                     androidx.work.Data output = androidx.work.Data.fromByteArray(blob);
                     list.add(output);
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 14: {
               Connection connection = (Connection)o;
               // Increments run_attempt_count by one, so a stored 2 becomes 3, and returns the
               // post-update value from AppEvent.changes, as types 10 and 11 do.
               Statement statement = connection.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");

               try {
                  statement.bindText(1, this.argument);
                  statement.step();
                  result = AppEvent.changes(connection);
               } finally {
                  statement.close();
               }

               return result;
            }
            case 15: {
               Connection connection = (Connection)o;
               // Deletes the workspec row for the argument id and returns Unit.INSTANCE even when
               // no row matched.
               Statement statement = connection.prepare("DELETE FROM workspec WHERE id=?");

               try {
                  statement.bindText(1, this.argument);
                  statement.step();
               } finally {
                  statement.close();
               }

               return Unit.INSTANCE;
            }
            case 16: {
               Connection connection = (Connection)o;
               // DISTINCT collapses repeated tags, so a tag stored twice for the id appears once
               // in the returned list.
               Statement statement = connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");

               try {
                  statement.bindText(1, this.argument);
                  ArrayList list = new ArrayList();

                  while(true) {
                     boolean hasRow = statement.step();
                     if (!hasRow) {
                        result = list;
                        break;
                     }

                     String tag = statement.getText(0);
                     list.add(tag);
                  }
               } finally {
                  statement.close();
               }

               return result;
            }
            case 17: {
               // Here the input is a dialog builder, not a connection. The builder gets a title, a
               // message and an OK button, and the value of the positiveButton call is the result.
               MaterialAlertDialogBuilder builder = (MaterialAlertDialogBuilder)o;
               DialogUtils.setTitleText(builder, "Request Failed");
               // A null argument is shown as "Unknown". Example: the argument "timeout" gives the
               // message "Error: timeout. Credits have been restored."
               String error = this.argument == null ? "Unknown" : this.argument;
               DialogUtils.message(builder, "Error: " + error + ". Credits have been restored.");
               // The button label comes from the platform's own OK string resource.
               return DialogUtils.positiveButton(builder, android.R.string.ok, new DismissAction(21));
            }
            case 18: {
               Connection connection = (Connection)o;
               // Favorite navigation works like the wallpaper version. It returns the next
               // favorite by ROWID after the argument url and reads only its url column. It gives
               // null when the url is absent or is the last one.
               Statement statement = connection.prepare("\n        SELECT * FROM favorites \n        WHERE ROWID > (SELECT ROWID FROM favorites WHERE url = ?) \n        ORDER BY ROWID ASC LIMIT 1\n    ");

               Favorite favorite;
               try {
                  statement.bindText(1, this.argument);
                  int urlIndex = RoomHelpers.getColumnIndexOrThrow(statement, "url");
                  boolean found = statement.step();
                  if (found) {
                     String url = statement.getText(urlIndex);
                     favorite = new Favorite(url);
                     return favorite;
                  }
               } finally {
                  statement.close();
               }

               // Reached only when no row was found; the found path returns from inside the try,
               // and finally still closes the statement first.
               favorite = null;
               return favorite;
            }
            case 19: {
               Connection connection = (Connection)o;
               // Previous favorite: descending ROWID order makes LIMIT 1 take the nearest earlier
               // row. The first favorite, or an unknown url, gives null.
               Statement statement = connection.prepare("\n        SELECT * FROM favorites \n        WHERE ROWID < (SELECT ROWID FROM favorites WHERE url = ?) \n        ORDER BY ROWID DESC LIMIT 1\n    ");

               Favorite favorite;
               try {
                  statement.bindText(1, this.argument);
                  int urlIndex = RoomHelpers.getColumnIndexOrThrow(statement, "url");
                  boolean found = statement.step();
                  if (found) {
                     String url = statement.getText(urlIndex);
                     favorite = new Favorite(url);
                     return favorite;
                  }
               } finally {
                  statement.close();
               }

               favorite = null;
               return favorite;
            }
            case 20: {
               Connection connection = (Connection)o;
               // Same whole-entry collection match as findWallpaperByCollection, but ascending
               // ROWID order returns the first match instead of the last. Example: matches on
               // ROWIDs 4 and 10 give 4 here and 10 in the helper.
               Statement statement = connection.prepare("\n        SELECT * FROM wallpapers \n        WHERE (\n            collections = ? \n            OR collections LIKE ? || ',%'\n            OR collections LIKE '%,' || ? || ',%'  \n            OR collections LIKE '%,' || ?\n        )\n        ORDER BY ROWID LIMIT 1\n    ");

               Wallpaper wallpaper;
               try {
                  statement.bindText(1, this.argument);
                  statement.bindText(2, this.argument);
                  statement.bindText(3, this.argument);
                  statement.bindText(4, this.argument);
                  int nameIndex = RoomHelpers.getColumnIndexOrThrow(statement, "name");
                  int urlIndex = RoomHelpers.getColumnIndexOrThrow(statement, "url");
                  int authorIndex = RoomHelpers.getColumnIndexOrThrow(statement, "author");
                  int thumbnailIndex = RoomHelpers.getColumnIndexOrThrow(statement, "thumbnail");
                  int collectionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "collections");
                  int dimensionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "dimensions");
                  int copyrightIndex = RoomHelpers.getColumnIndexOrThrow(statement, "copyright");
                  int downloadableIndex = RoomHelpers.getColumnIndexOrThrow(statement, "downloadable");
                  int sizeIndex = RoomHelpers.getColumnIndexOrThrow(statement, "size");
                  boolean found = statement.step();
                  if (found) {
                     String name = statement.getText(nameIndex);
                     String url = statement.getText(urlIndex);
                     String author;
                     if (statement.isNull(authorIndex)) {
                        author = null;
                     } else {
                        author = statement.getText(authorIndex);
                     }

                     String thumbnail;
                     if (statement.isNull(thumbnailIndex)) {
                        thumbnail = null;
                     } else {
                        thumbnail = statement.getText(thumbnailIndex);
                     }

                     String collections;
                     if (statement.isNull(collectionsIndex)) {
                        collections = null;
                     } else {
                        collections = statement.getText(collectionsIndex);
                     }

                     String dimensions;
                     if (statement.isNull(dimensionsIndex)) {
                        dimensions = null;
                     } else {
                        dimensions = statement.getText(dimensionsIndex);
                     }

                     String copyright;
                     if (statement.isNull(copyrightIndex)) {
                        copyright = null;
                     } else {
                        copyright = statement.getText(copyrightIndex);
                     }

                     Number downloadableValue;
                     if (statement.isNull(downloadableIndex)) {
                        downloadableValue = null;
                     } else {
                        downloadableValue = (int)statement.getLong(downloadableIndex);
                     }

                     Boolean downloadable;
                     if (downloadableValue != null) {
                        // Same downloadable mapping as the helpers, written as a single
                        // comparison.
                        downloadable = downloadableValue.intValue() != 0;
                     } else {
                        downloadable = null;
                     }

                     Long size;
                     if (statement.isNull(sizeIndex)) {
                        size = null;
                     } else {
                        size = statement.getLong(sizeIndex);
                     }

                     wallpaper = new Wallpaper(name, url, author, thumbnail, collections, dimensions, copyright, downloadable, size);
                  } else {
                     wallpaper = null;
                  }

                  return wallpaper;
               } finally {
                  statement.close();
               }
            }
            case 21: {
               Connection connection = (Connection)o;
               // Exact url lookup with a single step, so only the first row stepped is read.
               Statement statement = connection.prepare("SELECT * FROM wallpapers WHERE url = ?");

               Wallpaper wallpaper;
               try {
                  statement.bindText(1, this.argument);
                  int nameIndex = RoomHelpers.getColumnIndexOrThrow(statement, "name");
                  int urlIndex = RoomHelpers.getColumnIndexOrThrow(statement, "url");
                  int authorIndex = RoomHelpers.getColumnIndexOrThrow(statement, "author");
                  int thumbnailIndex = RoomHelpers.getColumnIndexOrThrow(statement, "thumbnail");
                  int collectionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "collections");
                  int dimensionsIndex = RoomHelpers.getColumnIndexOrThrow(statement, "dimensions");
                  int copyrightIndex = RoomHelpers.getColumnIndexOrThrow(statement, "copyright");
                  int downloadableIndex = RoomHelpers.getColumnIndexOrThrow(statement, "downloadable");
                  int sizeIndex = RoomHelpers.getColumnIndexOrThrow(statement, "size");
                  boolean found = statement.step();
                  if (found) {
                     String name = statement.getText(nameIndex);
                     String url = statement.getText(urlIndex);
                     String author;
                     if (statement.isNull(authorIndex)) {
                        author = null;
                     } else {
                        author = statement.getText(authorIndex);
                     }

                     String thumbnail;
                     if (statement.isNull(thumbnailIndex)) {
                        thumbnail = null;
                     } else {
                        thumbnail = statement.getText(thumbnailIndex);
                     }

                     String collections;
                     if (statement.isNull(collectionsIndex)) {
                        collections = null;
                     } else {
                        collections = statement.getText(collectionsIndex);
                     }

                     String dimensions;
                     if (statement.isNull(dimensionsIndex)) {
                        dimensions = null;
                     } else {
                        dimensions = statement.getText(dimensionsIndex);
                     }

                     String copyright;
                     if (statement.isNull(copyrightIndex)) {
                        copyright = null;
                     } else {
                        copyright = statement.getText(copyrightIndex);
                     }

                     Number downloadableValue;
                     if (statement.isNull(downloadableIndex)) {
                        downloadableValue = null;
                     } else {
                        downloadableValue = (int)statement.getLong(downloadableIndex);
                     }

                     Boolean downloadable;
                     if (downloadableValue != null) {
                        downloadable = downloadableValue.intValue() != 0;
                     } else {
                        downloadable = null;
                     }

                     Long size;
                     if (statement.isNull(sizeIndex)) {
                        size = null;
                     } else {
                        size = statement.getLong(sizeIndex);
                     }

                     wallpaper = new Wallpaper(name, url, author, thumbnail, collections, dimensions, copyright, downloadable, size);
                  } else {
                     wallpaper = null;
                  }

                  return wallpaper;
               } finally {
                  statement.close();
               }
            }
            // Types 22 to 24 run their queries in private methods that declare Exception. The
            // surrounding try passes any such exception through rethrow.
            case 22:
               return this.findNextWallpaper(o);
            case 23:
               return this.findPreviousWallpaper(o);
            case 24:
               return this.findWallpaperByCollection(o);
            default: {
               // Prefixes a line with the indent; blank lines are replaced by the indent unless they are at least as long.
               String line = (String)o;
               // Starts from the indent held in argument. The result is the indent, the blank line
               // unchanged, or the indent plus the line. Example with indent "    " (four spaces):
               // "" gives "    ", a line of six spaces stays as it is, and "x" gives "    x".
               String indented = this.argument;
               // isBlank counts a string made only of whitespace as blank, so a line of tabs takes
               // this path too.
               if (StringsKt.isBlank(line)) {
                  if (line.length() >= indented.length()) {
                     indented = line;
                  }
               } else {
                  indented = indented.concat(line);
               }

               return indented;
            }
         }
      } catch (Throwable thrown) {
         // rethrow never returns; the throw in front only marks the end of this path for Java's
         // flow rules. The same Throwable object leaves invoke, not wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions (e.g. from closing a statement) without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so this throws whatever Throwable it receives. The
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
