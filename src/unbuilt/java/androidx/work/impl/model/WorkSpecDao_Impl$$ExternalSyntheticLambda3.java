/*
 * Reads work specs from the SQLite tables workspec, workname and worktag and turns each matching
 * row into a WorkSpec.WorkInfoPojo that carries its state, output, timing values, constraints,
 * tags and progress. Each Function1 object holds a query argument in f$1, the WorkSpecDao_Impl in
 * f$2 and a selector in $r8$classId. invoke receives an SQLiteConnection, and the selector decides
 * whether f$1 is matched against workname.name, worktag.tag or workspec.id. Every branch follows
 * the same order: prepare and bind, step through the rows once to collect ids, reset, pass the
 * id-keyed maps to two fetch methods of f$2, then step again and build one pojo per row. The
 * statement is closed in a finally block, so it is released on a normal return and on an exception
 * alike.
 */
package androidx.work.impl.model;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several queries. The constructor stores the selector and its two captured
 * values, and invoke switches on the selector each time it runs. Instances keep no state between
 * calls, so the same object can be invoked again with another connection.
 */
public final class WorkSpecDao_Impl$$ExternalSyntheticLambda3 implements Function1 {
    /**
     * Picks the branch in invoke. 0, 3 and 4 query by name, 1, 2 and any value not listed query by
     * tag, and 5 queries by id.
     */
    public final int $r8$classId;
    /**
     * The single text bound to the "?" placeholder of whichever SQL statement the selector
     * chooses. Depending on the branch it is compared with a name, a tag or a work spec id.
     */
    public final String f$1;
    /**
     * Supplies the two fetch methods that run against the same connection and add to the maps
     * built from the first pass over the rows.
     */
    public final WorkSpecDao_Impl f$2;

    /**
     * The argument order is string, DAO, selector, while the fields are assigned selector first.
     * Callers must pass the selector last or they will get the wrong query.
     */
    public WorkSpecDao_Impl$$ExternalSyntheticLambda3(String str, WorkSpecDao_Impl workSpecDao_Impl, int i) {
        this.$r8$classId = i;
        this.f$1 = str;
        this.f$2 = workSpecDao_Impl;
    }

    // Loads all work info rows whose work spec belongs to the unique work name in f$1.
    private Object getWorkInfoPojosByName(Object obj) {
        // The Function1 contract hands over an untyped Object, so the cast fails with
        // ClassCastException if anything other than an SQLiteConnection is passed.
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // Throws at once on a null connection instead of failing later inside prepare.
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The column order in this SELECT fixes the numeric indexes assigned below. Inserting or
        // reordering a column here shifts every later index. The inner SELECT turns the name into
        // a set of work_spec_id values, so a spec appears at most once even if several workname
        // rows point to it.
        String sql = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)";
        // The statement belongs to this method from here on and is released only by the finally
        // block below.
        SQLiteStatement _stmt = _connection.prepare(sql);
        // Everything after prepare sits inside try, so a failing bind, step or conversion still
        // reaches close.
        try {
            // SQLite placeholders are numbered from 1, so index 1 is the single "?" in the inner
            // SELECT.
            _stmt.bindText(1, this.f$1);
            // Both maps start empty with no reserved capacity and are keyed by work spec id. After
            // the first pass each id maps to its own empty ArrayList, one for tags and one for
            // progress.
            ArrayMap _collectionWorkTag = new ArrayMap(0);
            ArrayMap _collectionProgress = new ArrayMap(0);
            // First pass: only column 0 (id) is read. Its only purpose is to learn which ids the
            // query returns, so related rows can be fetched for all of them in one batch rather
            // than once per row.
            while (_stmt.step()) {
                String tmpKey = _stmt.getText(0);
                // The guard keeps an existing list if an id were to come back twice, so a list
                // already handed out is never replaced by a fresh one.
                if (!_collectionWorkTag.containsKey(tmpKey)) {
                    _collectionWorkTag.put(tmpKey, new ArrayList());
                }
                String tmpKey2 = _stmt.getText(0);
                if (!_collectionProgress.containsKey(tmpKey2)) {
                    _collectionProgress.put(tmpKey2, new ArrayList());
                }
            }
            // Rewinds the statement so the second loop below steps over the same result rows
            // again. The binding set earlier is not cleared by the rewind. Without this call the
            // next step() would find the cursor already exhausted.
            _stmt.reset();
            // Must run after the first pass and before the second, because the second pass reads
            // whatever the lists hold at that point. With no matching rows the map is empty when
            // it is passed.
            this.f$2.__fetchRelationshipWorkTagAsjavaLangString(_connection, _collectionWorkTag);
            // Same timing rule as the tag fetch above, applied to the progress map. The two
            // fetches are independent, so their relative order does not matter to this method.
            this.f$2.__fetchRelationshipWorkProgressAsandroidxWorkData(_connection, _collectionProgress);
            // These indexes are fixed positions in the SELECT list above, counted from 0. For
            // example, initial_delay is the fifteenth column named, so its index is 14, and
            // stop_reason, the last of 23 columns, is 22.
            int _cursorIndexOfId = 0;
            int _cursorIndexOfState = 1;
            int _cursorIndexOfOutput = 2;
            int _cursorIndexOfRunAttemptCount = 3;
            int _cursorIndexOfGeneration = 4;
            int _cursorIndexOfRequiredNetworkType = 5;
            int _cursorIndexOfRequiredNetworkRequest = 6;
            int _cursorIndexOfRequiresCharging = 7;
            int _cursorIndexOfRequiresDeviceIdle = 8;
            int _cursorIndexOfRequiresBatteryNotLow = 9;
            int _cursorIndexOfRequiresStorageNotLow = 10;
            int _cursorIndexOfTriggerContentUpdateDelay = 11;
            int _cursorIndexOfTriggerMaxContentDelay = 12;
            int _cursorIndexOfContentUriTriggers = 13;
            int _cursorIndexOfInitialDelay = 14;
            int _cursorIndexOfIntervalDuration = 15;
            int _cursorIndexOfFlexDuration = 16;
            int _cursorIndexOfBackoffPolicy = 17;
            int _cursorIndexOfBackoffDelayDuration = 18;
            int _cursorIndexOfLastEnqueueTime = 19;
            int _cursorIndexOfPeriodCount = 20;
            int _cursorIndexOfNextScheduleTimeOverride = 21;
            int _cursorIndexOfStopReason = 22;
            // With no rows the loop never runs and this empty list is returned, never null.
            ArrayList result = new ArrayList();
            // Second pass: one pojo per row, in the order SQLite returns them. No ORDER BY is
            // given, so callers get no particular order.
            while (_stmt.step()) {
                String id = _stmt.getText(_cursorIndexOfId);
                // State is stored as an integer and mapped back to the WorkInfo.State enum by
                // WorkTypeConverters. The same pattern is used for backoff policy and network
                // type.
                WorkInfo.State state = WorkTypeConverters.intToState((int) _stmt.getLong(_cursorIndexOfState));
                // The output column holds the serialized bytes of a Data object, which
                // Data.Companion.fromByteArray turns back into Data.
                Data output = Data.Companion.fromByteArray(_stmt.getBlob(_cursorIndexOfOutput));
                // Counts and codes are read as 64-bit values and narrowed to int to match the
                // pojo's int parameters. Durations and times stay long.
                int runAttemptCount = (int) _stmt.getLong(_cursorIndexOfRunAttemptCount);
                int generation = (int) _stmt.getLong(_cursorIndexOfGeneration);
                long initialDelay = _stmt.getLong(_cursorIndexOfInitialDelay);
                long intervalDuration = _stmt.getLong(_cursorIndexOfIntervalDuration);
                long flexDuration = _stmt.getLong(_cursorIndexOfFlexDuration);
                BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) _stmt.getLong(_cursorIndexOfBackoffPolicy));
                long backoffDelayDuration = _stmt.getLong(_cursorIndexOfBackoffDelayDuration);
                long lastEnqueueTime = _stmt.getLong(_cursorIndexOfLastEnqueueTime);
                int periodCount = (int) _stmt.getLong(_cursorIndexOfPeriodCount);
                long nextScheduleTimeOverride = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverride);
                int stopReason = (int) _stmt.getLong(_cursorIndexOfStopReason);
                // Network type and network request are decoded separately and both go into
                // Constraints. The request comes from a blob column, the type from an integer
                // column.
                NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) _stmt.getLong(_cursorIndexOfRequiredNetworkType));
                NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(_stmt.getBlob(_cursorIndexOfRequiredNetworkRequest));
                // SQLite has no boolean type. Any nonzero stored value reads as true, so a stored
                // 1 gives true and 0 gives false. The same rule applies to the three flags that
                // follow.
                boolean requiresCharging = ((int) _stmt.getLong(_cursorIndexOfRequiresCharging)) != 0;
                boolean requiresDeviceIdle = ((int) _stmt.getLong(_cursorIndexOfRequiresDeviceIdle)) != 0;
                boolean requiresBatteryNotLow = ((int) _stmt.getLong(_cursorIndexOfRequiresBatteryNotLow)) != 0;
                boolean requiresStorageNotLow = ((int) _stmt.getLong(_cursorIndexOfRequiresStorageNotLow)) != 0;
                long triggerContentUpdateDelay = _stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay);
                long triggerMaxContentDelay = _stmt.getLong(_cursorIndexOfTriggerMaxContentDelay);
                // Constraints is built only from columns 5 to 13. The content URI triggers are
                // decoded from their blob inline as the last argument.
                Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, WorkTypeConverters.byteArrayToSetOfTriggers(_stmt.getBlob(_cursorIndexOfContentUriTriggers)));
                // MapsKt.getValue throws NoSuchElementException for a missing key rather than
                // returning null. The key is present here because the first pass added every id
                // this same statement yields.
                Object tags = MapsKt.getValue(_collectionWorkTag, _stmt.getText(_cursorIndexOfId));
                // Guards the cast to a list below. A null list would stop the loop here with an
                // exception rather than produce a pojo without tags.
                Intrinsics.checkNotNull(tags, "null cannot be cast to non-null type kotlin.collections.MutableList<kotlin.String{ kotlin.collections.TypeAliasesKt.ArrayList<kotlin.String> }>{ kotlin.collections.TypeAliasesKt.MutableList<kotlin.String> }");
                Object progress = MapsKt.getValue(_collectionProgress, _stmt.getText(_cursorIndexOfId));
                Intrinsics.checkNotNull(progress, "null cannot be cast to non-null type kotlin.collections.MutableList<androidx.work.Data{ kotlin.collections.TypeAliasesKt.ArrayList<androidx.work.Data> }>{ kotlin.collections.TypeAliasesKt.MutableList<androidx.work.Data> }");
                // Arguments are positional and follow the constructor of WorkSpec.WorkInfoPojo,
                // not the SELECT order. For example, initialDelay (column 14) comes fourth, and
                // runAttemptCount (column 3) comes after constraints, so any change to either side
                // has to keep these in step.
                result.add(new WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, (List) tags, (List) progress));
            }
            // The finally block still runs after this return, closing the statement before the
            // caller gets the list.
            return result;
        } finally {
            // Closing releases the prepared statement. It runs on every exit path, including the
            // exceptions raised by getValue or checkNotNull above.
            _stmt.close();
        }
    }

    // Loads the work info row for the work spec id in f$1, or null when there is none.
    private Object getWorkInfoPojoById(Object obj) {
        // Same shape as the name lookup above, but the result is a single pojo or null instead of
        // a list.
        SQLiteConnection _connection = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // Matching on the primary id column means at most one row is expected, and the code below
        // reads only the first.
        String sql = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id=?";
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            // The work spec id in f$1 is bound directly, with no inner SELECT.
            _stmt.bindText(1, this.f$1);
            ArrayMap _collectionWorkTag = new ArrayMap(0);
            ArrayMap _collectionProgress = new ArrayMap(0);
            // The collecting loop still walks every row even though the id filter gives at most
            // one, so both maps have a key for any row the next step returns.
            while (_stmt.step()) {
                String tmpKey = _stmt.getText(0);
                if (!_collectionWorkTag.containsKey(tmpKey)) {
                    _collectionWorkTag.put(tmpKey, new ArrayList());
                }
                String tmpKey2 = _stmt.getText(0);
                if (!_collectionProgress.containsKey(tmpKey2)) {
                    _collectionProgress.put(tmpKey2, new ArrayList());
                }
            }
            // The rewind is needed here as well, or the single if below would find no row and
            // always yield null.
            _stmt.reset();
            this.f$2.__fetchRelationshipWorkTagAsjavaLangString(_connection, _collectionWorkTag);
            // Runs even when the maps are empty, that is, when no spec has this id.
            this.f$2.__fetchRelationshipWorkProgressAsandroidxWorkData(_connection, _collectionProgress);
            int _cursorIndexOfId = 0;
            int _cursorIndexOfState = 1;
            int _cursorIndexOfOutput = 2;
            int _cursorIndexOfRunAttemptCount = 3;
            int _cursorIndexOfGeneration = 4;
            int _cursorIndexOfRequiredNetworkType = 5;
            int _cursorIndexOfRequiredNetworkRequest = 6;
            int _cursorIndexOfRequiresCharging = 7;
            int _cursorIndexOfRequiresDeviceIdle = 8;
            int _cursorIndexOfRequiresBatteryNotLow = 9;
            int _cursorIndexOfRequiresStorageNotLow = 10;
            int _cursorIndexOfTriggerContentUpdateDelay = 11;
            int _cursorIndexOfTriggerMaxContentDelay = 12;
            int _cursorIndexOfContentUriTriggers = 13;
            int _cursorIndexOfInitialDelay = 14;
            int _cursorIndexOfIntervalDuration = 15;
            int _cursorIndexOfFlexDuration = 16;
            int _cursorIndexOfBackoffPolicy = 17;
            int _cursorIndexOfBackoffDelayDuration = 18;
            int _cursorIndexOfLastEnqueueTime = 19;
            int _cursorIndexOfPeriodCount = 20;
            int _cursorIndexOfNextScheduleTimeOverride = 21;
            int _cursorIndexOfStopReason = 22;
            // Left unassigned until the branch below, so each path must set it before the return.
            WorkSpec.WorkInfoPojo workInfoPojo;
            // Only the first row is read. A second row, if any, would be ignored and its pojo
            // never built.
            if (_stmt.step()) {
                String id = _stmt.getText(_cursorIndexOfId);
                WorkInfo.State state = WorkTypeConverters.intToState((int) _stmt.getLong(_cursorIndexOfState));
                Data output = Data.Companion.fromByteArray(_stmt.getBlob(_cursorIndexOfOutput));
                int runAttemptCount = (int) _stmt.getLong(_cursorIndexOfRunAttemptCount);
                int generation = (int) _stmt.getLong(_cursorIndexOfGeneration);
                long initialDelay = _stmt.getLong(_cursorIndexOfInitialDelay);
                long intervalDuration = _stmt.getLong(_cursorIndexOfIntervalDuration);
                long flexDuration = _stmt.getLong(_cursorIndexOfFlexDuration);
                BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) _stmt.getLong(_cursorIndexOfBackoffPolicy));
                long backoffDelayDuration = _stmt.getLong(_cursorIndexOfBackoffDelayDuration);
                long lastEnqueueTime = _stmt.getLong(_cursorIndexOfLastEnqueueTime);
                int periodCount = (int) _stmt.getLong(_cursorIndexOfPeriodCount);
                long nextScheduleTimeOverride = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverride);
                int stopReason = (int) _stmt.getLong(_cursorIndexOfStopReason);
                NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) _stmt.getLong(_cursorIndexOfRequiredNetworkType));
                NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(_stmt.getBlob(_cursorIndexOfRequiredNetworkRequest));
                boolean requiresCharging = ((int) _stmt.getLong(_cursorIndexOfRequiresCharging)) != 0;
                boolean requiresDeviceIdle = ((int) _stmt.getLong(_cursorIndexOfRequiresDeviceIdle)) != 0;
                boolean requiresBatteryNotLow = ((int) _stmt.getLong(_cursorIndexOfRequiresBatteryNotLow)) != 0;
                boolean requiresStorageNotLow = ((int) _stmt.getLong(_cursorIndexOfRequiresStorageNotLow)) != 0;
                long triggerContentUpdateDelay = _stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay);
                long triggerMaxContentDelay = _stmt.getLong(_cursorIndexOfTriggerMaxContentDelay);
                Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, WorkTypeConverters.byteArrayToSetOfTriggers(_stmt.getBlob(_cursorIndexOfContentUriTriggers)));
                // The lookup key is read from the row again rather than reusing id. Both come from
                // column 0, so they are equal.
                Object tags = MapsKt.getValue(_collectionWorkTag, _stmt.getText(_cursorIndexOfId));
                Intrinsics.checkNotNull(tags, "null cannot be cast to non-null type kotlin.collections.MutableList<kotlin.String{ kotlin.collections.TypeAliasesKt.ArrayList<kotlin.String> }>{ kotlin.collections.TypeAliasesKt.MutableList<kotlin.String> }");
                Object progress = MapsKt.getValue(_collectionProgress, _stmt.getText(_cursorIndexOfId));
                Intrinsics.checkNotNull(progress, "null cannot be cast to non-null type kotlin.collections.MutableList<androidx.work.Data{ kotlin.collections.TypeAliasesKt.ArrayList<androidx.work.Data> }>{ kotlin.collections.TypeAliasesKt.MutableList<androidx.work.Data> }");
                // Uses the same constructor argument order as the list-building loop above.
                workInfoPojo = new WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, (List) tags, (List) progress);
            } else {
                // No matching row gives null, and callers must handle that case. The maps are
                // still built and passed to the fetch methods first.
                workInfoPojo = null;
            }
            // Returned after the finally block has closed the statement.
            return workInfoPojo;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Entry point called by the database layer with a connection. The result is a List of pojos
     * for every branch except 5, which returns a single pojo or null.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each case returns from inside its own try, so no case falls through into the next
        // despite the missing break statements.
        switch (this.$r8$classId) {
            // Name query, same SQL and steps as getWorkInfoPojosByName. Cases 3 and 4 run this
            // query too.
            case 0:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // The inner SELECT on workname turns the name into a set of spec ids. Specs with
                // no workname row never appear.
                String sql = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)";
                SQLiteStatement _stmt = _connection.prepare(sql);
                try {
                    // Binds f$1 to the one placeholder inside the subquery.
                    _stmt.bindText(1, this.f$1);
                    // Fresh maps on every invoke, so nothing carries over between calls.
                    ArrayMap _collectionWorkTag = new ArrayMap(0);
                    ArrayMap _collectionProgress = new ArrayMap(0);
                    // Collects ids only. The loop must run to the end so every returned id has a
                    // key before the fetch methods are called.
                    while (_stmt.step()) {
                        String tmpKey = _stmt.getText(0);
                        if (!_collectionWorkTag.containsKey(tmpKey)) {
                            _collectionWorkTag.put(tmpKey, new ArrayList());
                        }
                        String tmpKey2 = _stmt.getText(0);
                        if (!_collectionProgress.containsKey(tmpKey2)) {
                            _collectionProgress.put(tmpKey2, new ArrayList());
                        }
                    }
                    // The rewind lets the building loop see the same rows. Moving the fetch calls
                    // before this first pass would hand them empty maps.
                    _stmt.reset();
                    this.f$2.__fetchRelationshipWorkTagAsjavaLangString(_connection, _collectionWorkTag);
                    this.f$2.__fetchRelationshipWorkProgressAsandroidxWorkData(_connection, _collectionProgress);
                    // Same 0-to-22 layout as the SELECT column list. For example,
                    // requires_charging is the eighth column, so its index is 7.
                    int _cursorIndexOfId = 0;
                    int _cursorIndexOfState = 1;
                    int _cursorIndexOfOutput = 2;
                    int _cursorIndexOfRunAttemptCount = 3;
                    int _cursorIndexOfGeneration = 4;
                    int _cursorIndexOfRequiredNetworkType = 5;
                    int _cursorIndexOfRequiredNetworkRequest = 6;
                    int _cursorIndexOfRequiresCharging = 7;
                    int _cursorIndexOfRequiresDeviceIdle = 8;
                    int _cursorIndexOfRequiresBatteryNotLow = 9;
                    int _cursorIndexOfRequiresStorageNotLow = 10;
                    int _cursorIndexOfTriggerContentUpdateDelay = 11;
                    int _cursorIndexOfTriggerMaxContentDelay = 12;
                    int _cursorIndexOfContentUriTriggers = 13;
                    int _cursorIndexOfInitialDelay = 14;
                    int _cursorIndexOfIntervalDuration = 15;
                    int _cursorIndexOfFlexDuration = 16;
                    int _cursorIndexOfBackoffPolicy = 17;
                    int _cursorIndexOfBackoffDelayDuration = 18;
                    int _cursorIndexOfLastEnqueueTime = 19;
                    int _cursorIndexOfPeriodCount = 20;
                    int _cursorIndexOfNextScheduleTimeOverride = 21;
                    int _cursorIndexOfStopReason = 22;
                    ArrayList result = new ArrayList();
                    // Builds the result in step order. Each row's tags and progress lists are
                    // looked up by that row's id in the maps filled earlier.
                    while (_stmt.step()) {
                        String id = _stmt.getText(_cursorIndexOfId);
                        WorkInfo.State state = WorkTypeConverters.intToState((int) _stmt.getLong(_cursorIndexOfState));
                        Data output = Data.Companion.fromByteArray(_stmt.getBlob(_cursorIndexOfOutput));
                        int runAttemptCount = (int) _stmt.getLong(_cursorIndexOfRunAttemptCount);
                        int generation = (int) _stmt.getLong(_cursorIndexOfGeneration);
                        long initialDelay = _stmt.getLong(_cursorIndexOfInitialDelay);
                        long intervalDuration = _stmt.getLong(_cursorIndexOfIntervalDuration);
                        long flexDuration = _stmt.getLong(_cursorIndexOfFlexDuration);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) _stmt.getLong(_cursorIndexOfBackoffPolicy));
                        long backoffDelayDuration = _stmt.getLong(_cursorIndexOfBackoffDelayDuration);
                        long lastEnqueueTime = _stmt.getLong(_cursorIndexOfLastEnqueueTime);
                        int periodCount = (int) _stmt.getLong(_cursorIndexOfPeriodCount);
                        long nextScheduleTimeOverride = _stmt.getLong(_cursorIndexOfNextScheduleTimeOverride);
                        int stopReason = (int) _stmt.getLong(_cursorIndexOfStopReason);
                        NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) _stmt.getLong(_cursorIndexOfRequiredNetworkType));
                        NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(_stmt.getBlob(_cursorIndexOfRequiredNetworkRequest));
                        boolean requiresCharging = ((int) _stmt.getLong(_cursorIndexOfRequiresCharging)) != 0;
                        boolean requiresDeviceIdle = ((int) _stmt.getLong(_cursorIndexOfRequiresDeviceIdle)) != 0;
                        boolean requiresBatteryNotLow = ((int) _stmt.getLong(_cursorIndexOfRequiresBatteryNotLow)) != 0;
                        boolean requiresStorageNotLow = ((int) _stmt.getLong(_cursorIndexOfRequiresStorageNotLow)) != 0;
                        long triggerContentUpdateDelay = _stmt.getLong(_cursorIndexOfTriggerContentUpdateDelay);
                        long triggerMaxContentDelay = _stmt.getLong(_cursorIndexOfTriggerMaxContentDelay);
                        Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, WorkTypeConverters.byteArrayToSetOfTriggers(_stmt.getBlob(_cursorIndexOfContentUriTriggers)));
                        Object tags = MapsKt.getValue(_collectionWorkTag, _stmt.getText(_cursorIndexOfId));
                        Intrinsics.checkNotNull(tags, "null cannot be cast to non-null type kotlin.collections.MutableList<kotlin.String{ kotlin.collections.TypeAliasesKt.ArrayList<kotlin.String> }>{ kotlin.collections.TypeAliasesKt.MutableList<kotlin.String> }");
                        Object progress = MapsKt.getValue(_collectionProgress, _stmt.getText(_cursorIndexOfId));
                        Intrinsics.checkNotNull(progress, "null cannot be cast to non-null type kotlin.collections.MutableList<androidx.work.Data{ kotlin.collections.TypeAliasesKt.ArrayList<androidx.work.Data> }>{ kotlin.collections.TypeAliasesKt.MutableList<androidx.work.Data> }");
                        result.add(new WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, (List) tags, (List) progress));
                    }
                    // Returns a possibly empty ArrayList, never null.
                    return result;
                } finally {
                    // Runs whether the loop finished or a conversion or lookup threw.
                    _stmt.close();
                }
            // Tag query: matches specs linked to the f$1 tag through worktag. Case 2 and the
            // default branch run this same query.
            case 1:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection2, "_connection");
                // The line break and spaces inside the string are ordinary SQL whitespace and do
                // not change the query. The subquery reads worktag instead of workname.
                String sql2 = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)";
                SQLiteStatement _stmt2 = _connection2.prepare(sql2);
                try {
                    // Here f$1 is compared with worktag.tag. A spec with several tags still
                    // appears once, because the match goes through id IN.
                    _stmt2.bindText(1, this.f$1);
                    ArrayMap _collectionWorkTag2 = new ArrayMap(0);
                    ArrayMap _collectionProgress2 = new ArrayMap(0);
                    // Same collecting pass as in case 0. The keys are spec ids, not tag values.
                    while (_stmt2.step()) {
                        String tmpKey3 = _stmt2.getText(0);
                        if (!_collectionWorkTag2.containsKey(tmpKey3)) {
                            _collectionWorkTag2.put(tmpKey3, new ArrayList());
                        }
                        String tmpKey4 = _stmt2.getText(0);
                        if (!_collectionProgress2.containsKey(tmpKey4)) {
                            _collectionProgress2.put(tmpKey4, new ArrayList());
                        }
                    }
                    // Rewind before the fetches so the building loop can step over the rows again.
                    _stmt2.reset();
                    // The tag map passed here is filled for all matching ids, so each pojo's tag
                    // list may hold tags beyond the one in f$1.
                    this.f$2.__fetchRelationshipWorkTagAsjavaLangString(_connection2, _collectionWorkTag2);
                    this.f$2.__fetchRelationshipWorkProgressAsandroidxWorkData(_connection2, _collectionProgress2);
                    int _cursorIndexOfId2 = 0;
                    int _cursorIndexOfState2 = 1;
                    int _cursorIndexOfOutput2 = 2;
                    int _cursorIndexOfRunAttemptCount2 = 3;
                    int _cursorIndexOfGeneration2 = 4;
                    int _cursorIndexOfRequiredNetworkType2 = 5;
                    int _cursorIndexOfRequiredNetworkRequest2 = 6;
                    int _cursorIndexOfRequiresCharging2 = 7;
                    int _cursorIndexOfRequiresDeviceIdle2 = 8;
                    int _cursorIndexOfRequiresBatteryNotLow2 = 9;
                    int _cursorIndexOfRequiresStorageNotLow2 = 10;
                    int _cursorIndexOfTriggerContentUpdateDelay2 = 11;
                    int _cursorIndexOfTriggerMaxContentDelay2 = 12;
                    int _cursorIndexOfContentUriTriggers2 = 13;
                    int _cursorIndexOfInitialDelay2 = 14;
                    int _cursorIndexOfIntervalDuration2 = 15;
                    int _cursorIndexOfFlexDuration2 = 16;
                    int _cursorIndexOfBackoffPolicy2 = 17;
                    int _cursorIndexOfBackoffDelayDuration2 = 18;
                    int _cursorIndexOfLastEnqueueTime2 = 19;
                    int _cursorIndexOfPeriodCount2 = 20;
                    int _cursorIndexOfNextScheduleTimeOverride2 = 21;
                    int _cursorIndexOfStopReason2 = 22;
                    ArrayList result = new ArrayList();
                    // Same decoding as case 0. Only the statement and map variables differ.
                    while (_stmt2.step()) {
                        String id = _stmt2.getText(_cursorIndexOfId2);
                        WorkInfo.State state = WorkTypeConverters.intToState((int) _stmt2.getLong(_cursorIndexOfState2));
                        Data output = Data.Companion.fromByteArray(_stmt2.getBlob(_cursorIndexOfOutput2));
                        int runAttemptCount = (int) _stmt2.getLong(_cursorIndexOfRunAttemptCount2);
                        int generation = (int) _stmt2.getLong(_cursorIndexOfGeneration2);
                        long initialDelay = _stmt2.getLong(_cursorIndexOfInitialDelay2);
                        long intervalDuration = _stmt2.getLong(_cursorIndexOfIntervalDuration2);
                        long flexDuration = _stmt2.getLong(_cursorIndexOfFlexDuration2);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) _stmt2.getLong(_cursorIndexOfBackoffPolicy2));
                        long backoffDelayDuration = _stmt2.getLong(_cursorIndexOfBackoffDelayDuration2);
                        long lastEnqueueTime = _stmt2.getLong(_cursorIndexOfLastEnqueueTime2);
                        int periodCount = (int) _stmt2.getLong(_cursorIndexOfPeriodCount2);
                        long nextScheduleTimeOverride = _stmt2.getLong(_cursorIndexOfNextScheduleTimeOverride2);
                        int stopReason = (int) _stmt2.getLong(_cursorIndexOfStopReason2);
                        NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) _stmt2.getLong(_cursorIndexOfRequiredNetworkType2));
                        NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(_stmt2.getBlob(_cursorIndexOfRequiredNetworkRequest2));
                        boolean requiresCharging = ((int) _stmt2.getLong(_cursorIndexOfRequiresCharging2)) != 0;
                        boolean requiresDeviceIdle = ((int) _stmt2.getLong(_cursorIndexOfRequiresDeviceIdle2)) != 0;
                        boolean requiresBatteryNotLow = ((int) _stmt2.getLong(_cursorIndexOfRequiresBatteryNotLow2)) != 0;
                        boolean requiresStorageNotLow = ((int) _stmt2.getLong(_cursorIndexOfRequiresStorageNotLow2)) != 0;
                        long triggerContentUpdateDelay = _stmt2.getLong(_cursorIndexOfTriggerContentUpdateDelay2);
                        long triggerMaxContentDelay = _stmt2.getLong(_cursorIndexOfTriggerMaxContentDelay2);
                        Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, WorkTypeConverters.byteArrayToSetOfTriggers(_stmt2.getBlob(_cursorIndexOfContentUriTriggers2)));
                        // getValue relies on the first pass having added this id as a key, and
                        // throws NoSuchElementException otherwise.
                        Object tags = MapsKt.getValue(_collectionWorkTag2, _stmt2.getText(_cursorIndexOfId2));
                        Intrinsics.checkNotNull(tags, "null cannot be cast to non-null type kotlin.collections.MutableList<kotlin.String{ kotlin.collections.TypeAliasesKt.ArrayList<kotlin.String> }>{ kotlin.collections.TypeAliasesKt.MutableList<kotlin.String> }");
                        Object progress = MapsKt.getValue(_collectionProgress2, _stmt2.getText(_cursorIndexOfId2));
                        Intrinsics.checkNotNull(progress, "null cannot be cast to non-null type kotlin.collections.MutableList<androidx.work.Data{ kotlin.collections.TypeAliasesKt.ArrayList<androidx.work.Data> }>{ kotlin.collections.TypeAliasesKt.MutableList<androidx.work.Data> }");
                        result.add(new WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, (List) tags, (List) progress));
                    }
                    // Closed in finally before the list reaches the caller.
                    return result;
                } finally {
                    _stmt2.close();
                }
            // Another selector for the tag query, with the same SQL, binding and decoding as case
            // 1.
            case 2:
                SQLiteConnection _connection3 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection3, "_connection");
                // Same tag subquery as case 1, whitespace included.
                String sql3 = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)";
                SQLiteStatement _stmt3 = _connection3.prepare(sql3);
                try {
                    // Binding happens once. The rewind below keeps it, so the second pass filters
                    // on the same tag.
                    _stmt3.bindText(1, this.f$1);
                    ArrayMap _collectionWorkTag3 = new ArrayMap(0);
                    ArrayMap _collectionProgress3 = new ArrayMap(0);
                    // First pass over the tag-matched rows, reading only column 0.
                    while (_stmt3.step()) {
                        String tmpKey5 = _stmt3.getText(0);
                        if (!_collectionWorkTag3.containsKey(tmpKey5)) {
                            _collectionWorkTag3.put(tmpKey5, new ArrayList());
                        }
                        String tmpKey6 = _stmt3.getText(0);
                        if (!_collectionProgress3.containsKey(tmpKey6)) {
                            _collectionProgress3.put(tmpKey6, new ArrayList());
                        }
                    }
                    // The same order is required here: collect, rewind, fetch, then build.
                    _stmt3.reset();
                    this.f$2.__fetchRelationshipWorkTagAsjavaLangString(_connection3, _collectionWorkTag3);
                    this.f$2.__fetchRelationshipWorkProgressAsandroidxWorkData(_connection3, _collectionProgress3);
                    int _cursorIndexOfId3 = 0;
                    int _cursorIndexOfState3 = 1;
                    int _cursorIndexOfOutput3 = 2;
                    int _cursorIndexOfRunAttemptCount3 = 3;
                    int _cursorIndexOfGeneration3 = 4;
                    int _cursorIndexOfRequiredNetworkType3 = 5;
                    int _cursorIndexOfRequiredNetworkRequest3 = 6;
                    int _cursorIndexOfRequiresCharging3 = 7;
                    int _cursorIndexOfRequiresDeviceIdle3 = 8;
                    int _cursorIndexOfRequiresBatteryNotLow3 = 9;
                    int _cursorIndexOfRequiresStorageNotLow3 = 10;
                    int _cursorIndexOfTriggerContentUpdateDelay3 = 11;
                    int _cursorIndexOfTriggerMaxContentDelay3 = 12;
                    int _cursorIndexOfContentUriTriggers3 = 13;
                    int _cursorIndexOfInitialDelay3 = 14;
                    int _cursorIndexOfIntervalDuration3 = 15;
                    int _cursorIndexOfFlexDuration3 = 16;
                    int _cursorIndexOfBackoffPolicy3 = 17;
                    int _cursorIndexOfBackoffDelayDuration3 = 18;
                    int _cursorIndexOfLastEnqueueTime3 = 19;
                    int _cursorIndexOfPeriodCount3 = 20;
                    int _cursorIndexOfNextScheduleTimeOverride3 = 21;
                    int _cursorIndexOfStopReason3 = 22;
                    ArrayList result = new ArrayList();
                    // One pojo per row. The boolean columns follow the same nonzero-means-true
                    // rule.
                    while (_stmt3.step()) {
                        String id = _stmt3.getText(_cursorIndexOfId3);
                        WorkInfo.State state = WorkTypeConverters.intToState((int) _stmt3.getLong(_cursorIndexOfState3));
                        Data output = Data.Companion.fromByteArray(_stmt3.getBlob(_cursorIndexOfOutput3));
                        int runAttemptCount = (int) _stmt3.getLong(_cursorIndexOfRunAttemptCount3);
                        int generation = (int) _stmt3.getLong(_cursorIndexOfGeneration3);
                        long initialDelay = _stmt3.getLong(_cursorIndexOfInitialDelay3);
                        long intervalDuration = _stmt3.getLong(_cursorIndexOfIntervalDuration3);
                        long flexDuration = _stmt3.getLong(_cursorIndexOfFlexDuration3);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) _stmt3.getLong(_cursorIndexOfBackoffPolicy3));
                        long backoffDelayDuration = _stmt3.getLong(_cursorIndexOfBackoffDelayDuration3);
                        long lastEnqueueTime = _stmt3.getLong(_cursorIndexOfLastEnqueueTime3);
                        int periodCount = (int) _stmt3.getLong(_cursorIndexOfPeriodCount3);
                        long nextScheduleTimeOverride = _stmt3.getLong(_cursorIndexOfNextScheduleTimeOverride3);
                        int stopReason = (int) _stmt3.getLong(_cursorIndexOfStopReason3);
                        NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) _stmt3.getLong(_cursorIndexOfRequiredNetworkType3));
                        NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(_stmt3.getBlob(_cursorIndexOfRequiredNetworkRequest3));
                        boolean requiresCharging = ((int) _stmt3.getLong(_cursorIndexOfRequiresCharging3)) != 0;
                        boolean requiresDeviceIdle = ((int) _stmt3.getLong(_cursorIndexOfRequiresDeviceIdle3)) != 0;
                        boolean requiresBatteryNotLow = ((int) _stmt3.getLong(_cursorIndexOfRequiresBatteryNotLow3)) != 0;
                        boolean requiresStorageNotLow = ((int) _stmt3.getLong(_cursorIndexOfRequiresStorageNotLow3)) != 0;
                        long triggerContentUpdateDelay = _stmt3.getLong(_cursorIndexOfTriggerContentUpdateDelay3);
                        long triggerMaxContentDelay = _stmt3.getLong(_cursorIndexOfTriggerMaxContentDelay3);
                        // Constraints are assembled from the same nine columns as in the other
                        // branches.
                        Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, WorkTypeConverters.byteArrayToSetOfTriggers(_stmt3.getBlob(_cursorIndexOfContentUriTriggers3)));
                        Object tags = MapsKt.getValue(_collectionWorkTag3, _stmt3.getText(_cursorIndexOfId3));
                        Intrinsics.checkNotNull(tags, "null cannot be cast to non-null type kotlin.collections.MutableList<kotlin.String{ kotlin.collections.TypeAliasesKt.ArrayList<kotlin.String> }>{ kotlin.collections.TypeAliasesKt.MutableList<kotlin.String> }");
                        Object progress = MapsKt.getValue(_collectionProgress3, _stmt3.getText(_cursorIndexOfId3));
                        Intrinsics.checkNotNull(progress, "null cannot be cast to non-null type kotlin.collections.MutableList<androidx.work.Data{ kotlin.collections.TypeAliasesKt.ArrayList<androidx.work.Data> }>{ kotlin.collections.TypeAliasesKt.MutableList<androidx.work.Data> }");
                        result.add(new WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, (List) tags, (List) progress));
                    }
                    // An empty list when no spec carries the tag.
                    return result;
                } finally {
                    _stmt3.close();
                }
            // Another selector for the name query, with the same SQL and steps as case 0.
            case 3:
                SQLiteConnection _connection4 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection4, "_connection");
                // Subquery through workname. f$1 is compared with the name column.
                String sql4 = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)";
                SQLiteStatement _stmt4 = _connection4.prepare(sql4);
                try {
                    _stmt4.bindText(1, this.f$1);
                    ArrayMap _collectionWorkTag4 = new ArrayMap(0);
                    ArrayMap _collectionProgress4 = new ArrayMap(0);
                    // Same id-collecting pass. Duplicate ids are kept to one key by the
                    // containsKey checks.
                    while (_stmt4.step()) {
                        String tmpKey7 = _stmt4.getText(0);
                        if (!_collectionWorkTag4.containsKey(tmpKey7)) {
                            _collectionWorkTag4.put(tmpKey7, new ArrayList());
                        }
                        String tmpKey8 = _stmt4.getText(0);
                        if (!_collectionProgress4.containsKey(tmpKey8)) {
                            _collectionProgress4.put(tmpKey8, new ArrayList());
                        }
                    }
                    // Rewinds for the building loop. The bound name stays in place.
                    _stmt4.reset();
                    this.f$2.__fetchRelationshipWorkTagAsjavaLangString(_connection4, _collectionWorkTag4);
                    this.f$2.__fetchRelationshipWorkProgressAsandroidxWorkData(_connection4, _collectionProgress4);
                    int _cursorIndexOfId4 = 0;
                    int _cursorIndexOfState4 = 1;
                    int _cursorIndexOfOutput4 = 2;
                    int _cursorIndexOfRunAttemptCount4 = 3;
                    int _cursorIndexOfGeneration4 = 4;
                    int _cursorIndexOfRequiredNetworkType4 = 5;
                    int _cursorIndexOfRequiredNetworkRequest4 = 6;
                    int _cursorIndexOfRequiresCharging4 = 7;
                    int _cursorIndexOfRequiresDeviceIdle4 = 8;
                    int _cursorIndexOfRequiresBatteryNotLow4 = 9;
                    int _cursorIndexOfRequiresStorageNotLow4 = 10;
                    int _cursorIndexOfTriggerContentUpdateDelay4 = 11;
                    int _cursorIndexOfTriggerMaxContentDelay4 = 12;
                    int _cursorIndexOfContentUriTriggers4 = 13;
                    int _cursorIndexOfInitialDelay4 = 14;
                    int _cursorIndexOfIntervalDuration4 = 15;
                    int _cursorIndexOfFlexDuration4 = 16;
                    int _cursorIndexOfBackoffPolicy4 = 17;
                    int _cursorIndexOfBackoffDelayDuration4 = 18;
                    int _cursorIndexOfLastEnqueueTime4 = 19;
                    int _cursorIndexOfPeriodCount4 = 20;
                    int _cursorIndexOfNextScheduleTimeOverride4 = 21;
                    int _cursorIndexOfStopReason4 = 22;
                    ArrayList result = new ArrayList();
                    // Builds results the same way as case 0. The index values 0 to 22 must stay
                    // aligned with the SELECT above.
                    while (_stmt4.step()) {
                        String id = _stmt4.getText(_cursorIndexOfId4);
                        WorkInfo.State state = WorkTypeConverters.intToState((int) _stmt4.getLong(_cursorIndexOfState4));
                        Data output = Data.Companion.fromByteArray(_stmt4.getBlob(_cursorIndexOfOutput4));
                        int runAttemptCount = (int) _stmt4.getLong(_cursorIndexOfRunAttemptCount4);
                        int generation = (int) _stmt4.getLong(_cursorIndexOfGeneration4);
                        long initialDelay = _stmt4.getLong(_cursorIndexOfInitialDelay4);
                        long intervalDuration = _stmt4.getLong(_cursorIndexOfIntervalDuration4);
                        long flexDuration = _stmt4.getLong(_cursorIndexOfFlexDuration4);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) _stmt4.getLong(_cursorIndexOfBackoffPolicy4));
                        long backoffDelayDuration = _stmt4.getLong(_cursorIndexOfBackoffDelayDuration4);
                        long lastEnqueueTime = _stmt4.getLong(_cursorIndexOfLastEnqueueTime4);
                        int periodCount = (int) _stmt4.getLong(_cursorIndexOfPeriodCount4);
                        long nextScheduleTimeOverride = _stmt4.getLong(_cursorIndexOfNextScheduleTimeOverride4);
                        int stopReason = (int) _stmt4.getLong(_cursorIndexOfStopReason4);
                        NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) _stmt4.getLong(_cursorIndexOfRequiredNetworkType4));
                        NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(_stmt4.getBlob(_cursorIndexOfRequiredNetworkRequest4));
                        boolean requiresCharging = ((int) _stmt4.getLong(_cursorIndexOfRequiresCharging4)) != 0;
                        boolean requiresDeviceIdle = ((int) _stmt4.getLong(_cursorIndexOfRequiresDeviceIdle4)) != 0;
                        boolean requiresBatteryNotLow = ((int) _stmt4.getLong(_cursorIndexOfRequiresBatteryNotLow4)) != 0;
                        boolean requiresStorageNotLow = ((int) _stmt4.getLong(_cursorIndexOfRequiresStorageNotLow4)) != 0;
                        long triggerContentUpdateDelay = _stmt4.getLong(_cursorIndexOfTriggerContentUpdateDelay4);
                        long triggerMaxContentDelay = _stmt4.getLong(_cursorIndexOfTriggerMaxContentDelay4);
                        Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, WorkTypeConverters.byteArrayToSetOfTriggers(_stmt4.getBlob(_cursorIndexOfContentUriTriggers4)));
                        // Tags for this row come from the map filled by the fetch call above,
                        // keyed by the row's id.
                        Object tags = MapsKt.getValue(_collectionWorkTag4, _stmt4.getText(_cursorIndexOfId4));
                        Intrinsics.checkNotNull(tags, "null cannot be cast to non-null type kotlin.collections.MutableList<kotlin.String{ kotlin.collections.TypeAliasesKt.ArrayList<kotlin.String> }>{ kotlin.collections.TypeAliasesKt.MutableList<kotlin.String> }");
                        Object progress = MapsKt.getValue(_collectionProgress4, _stmt4.getText(_cursorIndexOfId4));
                        Intrinsics.checkNotNull(progress, "null cannot be cast to non-null type kotlin.collections.MutableList<androidx.work.Data{ kotlin.collections.TypeAliasesKt.ArrayList<androidx.work.Data> }>{ kotlin.collections.TypeAliasesKt.MutableList<androidx.work.Data> }");
                        result.add(new WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, (List) tags, (List) progress));
                    }
                    // The statement is closed in finally after this return.
                    return result;
                } finally {
                    _stmt4.close();
                }
            // Delegates to the private method, which runs the name query with the same steps as
            // case 0.
            case 4:
                return getWorkInfoPojosByName(obj);
            // The only branch that can return null, when no work spec has the id in f$1.
            case 5:
                return getWorkInfoPojoById(obj);
            // Covers every selector value not listed, so any unexpected number silently runs the
            // tag query rather than failing.
            default:
                SQLiteConnection _connection5 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection5, "_connection");
                // Same worktag subquery as cases 1 and 2.
                String sql5 = "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)";
                SQLiteStatement _stmt5 = _connection5.prepare(sql5);
                try {
                    _stmt5.bindText(1, this.f$1);
                    ArrayMap _collectionWorkTag5 = new ArrayMap(0);
                    ArrayMap _collectionProgress5 = new ArrayMap(0);
                    // Collects the spec ids returned for the tag before the related data is
                    // fetched.
                    while (_stmt5.step()) {
                        String tmpKey9 = _stmt5.getText(0);
                        if (!_collectionWorkTag5.containsKey(tmpKey9)) {
                            _collectionWorkTag5.put(tmpKey9, new ArrayList());
                        }
                        String tmpKey10 = _stmt5.getText(0);
                        if (!_collectionProgress5.containsKey(tmpKey10)) {
                            _collectionProgress5.put(tmpKey10, new ArrayList());
                        }
                    }
                    // Without this rewind the building loop would start at the end of the results
                    // and return an empty list.
                    _stmt5.reset();
                    this.f$2.__fetchRelationshipWorkTagAsjavaLangString(_connection5, _collectionWorkTag5);
                    this.f$2.__fetchRelationshipWorkProgressAsandroidxWorkData(_connection5, _collectionProgress5);
                    int _cursorIndexOfId5 = 0;
                    int _cursorIndexOfState5 = 1;
                    int _cursorIndexOfOutput5 = 2;
                    int _cursorIndexOfRunAttemptCount5 = 3;
                    int _cursorIndexOfGeneration5 = 4;
                    int _cursorIndexOfRequiredNetworkType5 = 5;
                    int _cursorIndexOfRequiredNetworkRequest5 = 6;
                    int _cursorIndexOfRequiresCharging5 = 7;
                    int _cursorIndexOfRequiresDeviceIdle5 = 8;
                    int _cursorIndexOfRequiresBatteryNotLow5 = 9;
                    int _cursorIndexOfRequiresStorageNotLow5 = 10;
                    int _cursorIndexOfTriggerContentUpdateDelay5 = 11;
                    int _cursorIndexOfTriggerMaxContentDelay5 = 12;
                    int _cursorIndexOfContentUriTriggers5 = 13;
                    int _cursorIndexOfInitialDelay5 = 14;
                    int _cursorIndexOfIntervalDuration5 = 15;
                    int _cursorIndexOfFlexDuration5 = 16;
                    int _cursorIndexOfBackoffPolicy5 = 17;
                    int _cursorIndexOfBackoffDelayDuration5 = 18;
                    int _cursorIndexOfLastEnqueueTime5 = 19;
                    int _cursorIndexOfPeriodCount5 = 20;
                    int _cursorIndexOfNextScheduleTimeOverride5 = 21;
                    int _cursorIndexOfStopReason5 = 22;
                    ArrayList result = new ArrayList();
                    // Reads each row again after the rewind, now with the tag and progress lists
                    // ready for lookup.
                    while (_stmt5.step()) {
                        String id = _stmt5.getText(_cursorIndexOfId5);
                        WorkInfo.State state = WorkTypeConverters.intToState((int) _stmt5.getLong(_cursorIndexOfState5));
                        Data output = Data.Companion.fromByteArray(_stmt5.getBlob(_cursorIndexOfOutput5));
                        int runAttemptCount = (int) _stmt5.getLong(_cursorIndexOfRunAttemptCount5);
                        int generation = (int) _stmt5.getLong(_cursorIndexOfGeneration5);
                        long initialDelay = _stmt5.getLong(_cursorIndexOfInitialDelay5);
                        long intervalDuration = _stmt5.getLong(_cursorIndexOfIntervalDuration5);
                        long flexDuration = _stmt5.getLong(_cursorIndexOfFlexDuration5);
                        BackoffPolicy backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) _stmt5.getLong(_cursorIndexOfBackoffPolicy5));
                        long backoffDelayDuration = _stmt5.getLong(_cursorIndexOfBackoffDelayDuration5);
                        long lastEnqueueTime = _stmt5.getLong(_cursorIndexOfLastEnqueueTime5);
                        int periodCount = (int) _stmt5.getLong(_cursorIndexOfPeriodCount5);
                        long nextScheduleTimeOverride = _stmt5.getLong(_cursorIndexOfNextScheduleTimeOverride5);
                        int stopReason = (int) _stmt5.getLong(_cursorIndexOfStopReason5);
                        NetworkType requiredNetworkType = WorkTypeConverters.intToNetworkType((int) _stmt5.getLong(_cursorIndexOfRequiredNetworkType5));
                        NetworkRequestCompat requiredNetworkRequest = WorkTypeConverters.toNetworkRequest$work_runtime_release(_stmt5.getBlob(_cursorIndexOfRequiredNetworkRequest5));
                        boolean requiresCharging = ((int) _stmt5.getLong(_cursorIndexOfRequiresCharging5)) != 0;
                        boolean requiresDeviceIdle = ((int) _stmt5.getLong(_cursorIndexOfRequiresDeviceIdle5)) != 0;
                        boolean requiresBatteryNotLow = ((int) _stmt5.getLong(_cursorIndexOfRequiresBatteryNotLow5)) != 0;
                        boolean requiresStorageNotLow = ((int) _stmt5.getLong(_cursorIndexOfRequiresStorageNotLow5)) != 0;
                        long triggerContentUpdateDelay = _stmt5.getLong(_cursorIndexOfTriggerContentUpdateDelay5);
                        long triggerMaxContentDelay = _stmt5.getLong(_cursorIndexOfTriggerMaxContentDelay5);
                        // As in the other branches, the content URI triggers blob is decoded
                        // inline as the last Constraints argument.
                        Constraints constraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, WorkTypeConverters.byteArrayToSetOfTriggers(_stmt5.getBlob(_cursorIndexOfContentUriTriggers5)));
                        Object tags = MapsKt.getValue(_collectionWorkTag5, _stmt5.getText(_cursorIndexOfId5));
                        Intrinsics.checkNotNull(tags, "null cannot be cast to non-null type kotlin.collections.MutableList<kotlin.String{ kotlin.collections.TypeAliasesKt.ArrayList<kotlin.String> }>{ kotlin.collections.TypeAliasesKt.MutableList<kotlin.String> }");
                        Object progress = MapsKt.getValue(_collectionProgress5, _stmt5.getText(_cursorIndexOfId5));
                        Intrinsics.checkNotNull(progress, "null cannot be cast to non-null type kotlin.collections.MutableList<androidx.work.Data{ kotlin.collections.TypeAliasesKt.ArrayList<androidx.work.Data> }>{ kotlin.collections.TypeAliasesKt.MutableList<androidx.work.Data> }");
                        result.add(new WorkSpec.WorkInfoPojo(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, (List) tags, (List) progress));
                    }
                    // Returns the built list. It is empty when the tag matches nothing.
                    return result;
                } finally {
                    // Releases the statement on every exit from the default branch.
                    _stmt5.close();
                }
        }
    }
}
