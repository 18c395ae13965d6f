@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package com.zaltafen.june

import android.os.Bundle
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.ScrollState
import androidx.compose.material3.EnlargeOnPressNode
import androidx.compose.material3.internal.ripple.AndroidRippleNode
import androidx.compose.material3.internal.ripple.RippleNodeConfig
import androidx.compose.material3.internal.ripple.RippleNodeConfig.Focus.InsetRing
import androidx.compose.material3.waitUntil
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.room.RoomDatabase
import androidx.room.`RoomDatabase$performClear$1$1`
import androidx.room.Transactor
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.navigation.Route.Editor
import com.zaltafen.june.presentation.navigation.Route.SyncSettings
import com.zaltafen.june.presentation.screens.settings.SettingsVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Several coroutine bodies sharing one class; [classId] picks the body that runs.
 */
class OnCreateCoroutine : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Records the suspension point. It is set before each suspending call, so a resume knows which
     * call's result has arrived.
     */
    var label = 0
    private val classId: Int
    var owner: Any? = null
    var z0 = false
    /**
     * Holds the second argument of every body: a Bundle, node, config, table-name array, state or
     * SettingsVM, depending on classId.
     */
    private val savedInstanceState: Any?

    constructor(vm: SettingsVM, completion: Continuation<Any?>?) : super(2, completion) {
        // Any classId above 5 runs the SettingsVM body in the else branch of invokeSuspend.
        classId = 6
        savedInstanceState = vm
    }

    constructor(vm: Any?, any2: Any?, completion: Continuation<Any?>?, i: Int) : super(2, completion) {
        classId = i
        owner = vm
        savedInstanceState = any2
    }

    constructor(z: Boolean, any1: Any?, state: MutableState<*>?, completion: Continuation<Any?>?, i: Int) : super(2, completion) {
        classId = i
        z0 = z
        owner = any1
        savedInstanceState = state
    }

    constructor(i: Int, any1: Any?, any2: Any?, completion: Continuation<Any?>?, z: Boolean) : super(2, completion) {
        classId = i
        owner = any1
        z0 = z
        savedInstanceState = any2
    }

    operator override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call works on a fresh instance from create, so label and fields start clean. Label
        // 0 ignores the Unit result passed in.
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
            1 -> {
                val onCreateCoroutine = OnCreateCoroutine(
                    this.owner as CoroutineScope?,
                    (any1 as EnlargeOnPressNode?),
                    completion as Continuation<Any?>,
                    1
                )
                // Body 1 takes its flag from the invoke argument. The other bodies copy z0 from
                // this instance.
                onCreateCoroutine.z0 = value as Boolean
                onCreateCoroutine
            }
            2 -> {
                OnCreateCoroutine(
                    2,
                    this.owner as AndroidRippleNode?,
                    (any1 as RippleNodeConfig?),
                    completion as Continuation<Any?>,
                    this.z0
                )
            }
            3 -> {
                OnCreateCoroutine(
                    3,
                    this.owner as RoomDatabase?,
                    (any1 as Array<String?>?),
                    completion as Continuation<Any?>,
                    this.z0
                )
            }
            4 -> {
                OnCreateCoroutine(
                    this.z0,
                    this.owner as Function1<*, *>?,
                    (any1 as MutableState<*>?),
                    completion as Continuation<Any?>,
                    4
                )
            }
            5 -> {
                OnCreateCoroutine(
                    this.z0,
                    this.owner as ScrollState?,
                    (any1 as ParcelableSnapshotMutableFloatState?),
                    completion as Continuation<Any?>,
                    5
                )
            }
            else -> {
                OnCreateCoroutine((any1 as SettingsVM), completion as Continuation<Any?>)
            }
        }
    }

    // Runs the suspending block with this coroutine as its continuation;
    // returns COROUTINE_SUSPENDED or the block's result.
    private fun <T> call(block: suspend () -> T): Any? = block.startCoroutineUninterceptedOrReturn(this)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed suspending call rethrows here, so its error leaves the body instead of being
        // read as a result.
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
                var isAppLockEnabled = this.z0
                var route: Route? = null
                if (step == 1) {
                    isAppLockEnabled = current as Boolean
                    mainActivity.isAppLockConfigured = isAppLockEnabled
                    val intent = mainActivity.intent
                    if (intent.action == "android.intent.action.VIEW" ||
                        intent.action == "android.intent.action.EDIT" ||
                        intent.action == "android.intent.action.SEND"
                    ) {
                        // VIEW, EDIT and SEND intents pick no start route here
                    } else if (intent.getBooleanExtra("OPEN_NEW_NOTE", false)) {
                        // The extra is removed so that a later run on the same intent does not
                        // open the editor again.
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
                        mainActivity.pendingRoute = route
                    } else {
                        mainActivity.pendingIntentRoute = route
                    }
                }
                // Without app lock the session counts as unlocked, and any held route is moved to
                // pendingRoute so it is used at once.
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
            1 -> {
                val enlargeOnPressNode = any1 as EnlargeOnPressNode
                when (this.label) {
                    0 -> {
                        // When the flag is true, the work is launched in the owner scope and this
                        // body returns without waiting.
                        if (this.z0) {
                            (this.owner as CoroutineScope).launch(
                                block = OnCreateFour(15, enlargeOnPressNode, null) as suspend CoroutineScope.() -> Unit
                            )
                            return Unit
                        }
                        this.label = 1
                        // The release animation to 0 starts only after the press animation has
                        // stopped running, so the two never run at once.
                        val waited = call { waitUntil { !enlargeOnPressNode.pressedAnimatable.isRunning } }
                        if (waited === COROUTINE_SUSPENDED) return waited
                    }
                    1 -> {}
                    // Label 2 means animateTo has already completed.
                    2 -> return Unit
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val pressedAnimatable = enlargeOnPressNode.pressedAnimatable
                val animationSpec = enlargeOnPressNode.animationSpec
                this.label = 2
                val animated = call { pressedAnimatable.animateTo(0.0f, animationSpec) }
                return if (animated === COROUTINE_SUSPENDED) animated else Unit
            }
            2 -> {
                val focused = this.z0
                when (this.label) {
                    0 -> {
                        val animatedFocusRingInterpolation = (this.owner as AndroidRippleNode).animatedFocusRingInterpolation
                        // Gaining focus animates to 1 and losing focus animates to 0, each with
                        // its own spec from the InsetRing focus.
                        val target = if (focused) 1.0f else 0.0f
                        val focus = (any1 as RippleNodeConfig).focus
                        val spec: FiniteAnimationSpec<Float> = if (focused) {
                            (focus as InsetRing).focusingAnimationSpec
                        } else {
                            (focus as InsetRing).unfocusingAnimationSpec
                        }
                        this.label = 1
                        val animated = call { animatedFocusRingInterpolation.animateTo(target, spec) }
                        if (animated === COROUTINE_SUSPENDED) return animated
                    }
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            3 -> {
                val database = this.owner as RoomDatabase
                when (this.label) {
                    0 -> {
                        val connectionManager = database.connectionManager
                        // The table names and z0 are passed into the clear block, which runs
                        // inside useConnection.
                        val block = `RoomDatabase$performClear$1$1`(0, database, any1 as Array<String?>, null, this.z0)
                        this.label = 1
                        val used = call {
                            connectionManager.connectionPool.useConnection(false, block as suspend (Transactor) -> Any?)
                        }
                        if (used === COROUTINE_SUSPENDED) return used
                    }
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            4 -> {
                when (this.label) {
                    0 -> {
                        // The body waits only when both z0 and the state are true. Otherwise it
                        // returns without ever calling owner.
                        if (!this.z0 || !((any1 as MutableState<*>).value as Boolean)) {
                            return Unit
                        }
                        this.label = 1
                        // After the 3000 ms delay, owner is invoked with false.
                        val delayed = call { delay(3000L) }
                        if (delayed === COROUTINE_SUSPENDED) return delayed
                    }
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (this.owner as Function1<Boolean, Any?>).invoke(false)
                return Unit
            }
            5 -> {
                when (this.label) {
                    0 -> {
                        // A true z0 skips both the scroll and the float reset.
                        if (this.z0) {
                            return Unit
                        }
                        val scrollState = this.owner as ScrollState
                        this.label = 1
                        // The float is reset to 0 only after scrolling to 0 has finished.
                        val scrolled = call { scrollState.scrollTo(0) }
                        if (scrolled === COROUTINE_SUSPENDED) return scrolled
                    }
                    1 -> {}
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (any1 as ParcelableSnapshotMutableFloatState).floatValue = 0.0f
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
                    // When auto backup is disabled, the body returns before reading the interval
                    // or the charging flag, and nothing is scheduled.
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
                    this.owner = interval
                    this.label = 3
                    current = call { requireCharging.first() }
                    if (current === COROUTINE_SUSPENDED) return current
                    step = 3
                }
                // Step 3 can only be reached from label 3, so any other label is rejected.
                if (step != 3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                settingsVM.autoBackupScheduler.schedule(this.owner as AutoBackupInterval, current as Boolean)
                return Unit
            }
        }
    }
}
