/*
 * Runs one of two suspendable start-up bodies, chosen by classId. Body 0 reads app-lock and
 * open-editor preferences for a MainActivity and picks a start route from the launch intent. Any
 * other id reads auto-backup preferences from a SettingsVM and schedules the backup. invoke asks
 * create for a fresh instance bound to the given continuation, then starts invokeSuspend. That
 * method is a resumable state machine: label records the suspension point, and z0 and owner carry
 * values across a suspension, so each step sets label before it calls call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.zaltafen.june

import android.content.Intent
import android.os.Bundle
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.navigation.Route.Editor
import com.zaltafen.june.presentation.navigation.Route.SyncSettings
import com.zaltafen.june.presentation.screens.settings.SettingsVM
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several coroutine bodies sharing one class; [classId] picks the body that runs.
 */
class OnCreateCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Zero means not started; each suspension stores the step that the resumed value belongs to.
     */
    var label = 0
    private val classId: Int
    var owner: Any? = null
    /**
     * Holds the app-lock flag across the second suspension of body 0, because locals are lost when
     * invokeSuspend returns.
     */
    var z0 = false
    private val savedInstanceState: Any?

    constructor(vm: SettingsVM, completion: Continuation<Any?>?) : super(2, completion) {
        // Any id other than 0 sends create and invokeSuspend down their else branches.
        classId = 6
        savedInstanceState = vm
    }

    constructor(vm: Any?, any2: Any?, completion: Continuation<Any?>?, i: Int) : super(2, completion) {
        classId = i
        owner = vm
        savedInstanceState = any2
    }

    operator override fun invoke(p1: Any?, p2: Any?): Any? {
        // create builds a new instance with label 0, so every invoke runs a fresh state machine;
        // p1 is not used.
        return (create(p1, p2 as Continuation<*>) as OnCreateCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val any1 = this.savedInstanceState
        return when (this.classId) {
            0 -> {
                OnCreateCoroutine(
                    this.owner as MainActivity?,
                    (any1 as Bundle?),
                    completion as Continuation<Any?>,
                    0
                )
            }
            else -> {
                // Every non-zero id comes back through this constructor, so a copy always gets
                // classId 6.
                OnCreateCoroutine((any1 as SettingsVM), completion as Continuation<Any?>)
            }
        }
    }

    // Runs the suspending block with this coroutine as its continuation;
    // returns COROUTINE_SUSPENDED or the block's result.
    private fun <T> call(block: suspend () -> T): Any? = block.startCoroutineUninterceptedOrReturn(this)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed flow read resumes here and is rethrown into the body.
        val value = result.getOrThrow()
        val any1 = this.savedInstanceState
        when (this.classId) {
            0 -> {
                val mainActivity = this.owner as MainActivity
                var step = this.label
                var current = value
                if (step == 0) {
                    val appLockFlow = mainActivity.privacyPreferences.getAppLockFlow()
                    this.label = 1
                    current = call { appLockFlow.first() }
                    if (current === COROUTINE_SUSPENDED) return current
                    step = 1
                }
                // On a run without suspension step is 1 here and the flag comes from current; z0
                // is read back only when resuming at step 2.
                var isAppLockEnabled = this.z0
                var route: Route? = null
                if (step == 1) {
                    isAppLockEnabled = current as Boolean
                    mainActivity.isAppLockConfigured = isAppLockEnabled
                    val intent = mainActivity.intent
                    // Intent extras are checked before the launch preference; each extra is
                    // removed so a later pass over the same intent does not pick the route again.
                    if (intent.action == Intent.ACTION_VIEW ||
                        intent.action == Intent.ACTION_EDIT ||
                        intent.action == Intent.ACTION_SEND
                    ) {
                        // VIEW, EDIT and SEND intents pick no start route here
                    } else if (intent.getBooleanExtra("OPEN_NEW_NOTE", false)) {
                        intent.removeExtra("OPEN_NEW_NOTE")
                        route = Editor()
                    } else if (intent.getBooleanExtra("OPEN_SYNC_SETTINGS", false)) {
                        intent.removeExtra("OPEN_SYNC_SETTINGS")
                        route = SyncSettings
                    } else if (any1 as Bundle? == null) {
                        val openEditorOnLaunch = mainActivity.journalPreferences.getOpenEditorOnLaunch()
                        this.z0 = isAppLockEnabled
                        this.label = 2
                        current = call { openEditorOnLaunch.first() }
                        if (current === COROUTINE_SUSPENDED) return current
                        step = 2
                    }
                }
                // Example: resuming with label 2 and current true gives route Editor(); resuming
                // with any label other than 1 or 2 throws.
                if (step == 2) {
                    if (current as Boolean) {
                        route = Editor()
                    }
                } else if (step != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (route != null) {
                    // A locked app keeps the route until it is unlocked
                    if (mainActivity.lockSessionVM.isAppUnlocked.value) {
                        // When already unlocked, the route can be taken at once.
                        mainActivity.pendingRoute = route
                    } else {
                        mainActivity.pendingIntentRoute = route
                    }
                }
                // With app lock off, the session is marked unlocked and a held route is released.
                // Example: lock off, the OPEN_SYNC_SETTINGS extra set and isAppUnlocked false puts
                // SyncSettings in pendingIntentRoute, then moves it to pendingRoute.
                if (!isAppLockEnabled) {
                    mainActivity.lockSessionVM._isAppUnlocked.value = true
                    val pendingIntentRoute = mainActivity.pendingIntentRoute
                    if (pendingIntentRoute != null) {
                        mainActivity.pendingRoute = pendingIntentRoute
                        mainActivity.pendingIntentRoute = null
                    }
                }
                return Unit
            }
            else -> {
                val settingsVM = any1 as SettingsVM
                val autoBackupPrefs = settingsVM.autoBackupPrefs
                var step = this.label
                var current = value
                if (step == 0) {
                    val autoBackupEnabled = autoBackupPrefs.isAutoBackupEnabled()
                    this.label = 1
                    current = call { autoBackupEnabled.first() }
                    if (current === COROUTINE_SUSPENDED) return current
                    step = 1
                }
                if (step == 1) {
                    // With backup disabled the body ends without reading the interval or
                    // scheduling anything.
                    if (!(current as Boolean)) {
                        return Unit
                    }
                    val interval = autoBackupPrefs.getInterval()
                    this.label = 2
                    current = call { interval.first() }
                    if (current === COROUTINE_SUSPENDED) return current
                    step = 2
                }
                if (step == 2) {
                    val interval = current as AutoBackupInterval
                    val requireCharging = autoBackupPrefs.isRequireCharging()
                    // owner is reused to keep the interval across the next suspension.
                    this.owner = interval
                    this.label = 3
                    current = call { requireCharging.first() }
                    if (current === COROUTINE_SUSPENDED) return current
                    step = 3
                }
                if (step != 3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // At step 3 current is the require-charging flag, and owner still holds the
                // interval read at step 2.
                settingsVM.autoBackupScheduler.schedule(this.owner as AutoBackupInterval, current as Boolean)
                return Unit
            }
        }
    }
}
