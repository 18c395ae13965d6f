/*
 * Forwards values from several unrelated flows to one of five handlers, chosen by the integer
 * passed at construction. The handlers toggle screen security on the activity window, store an
 * internet-allowed flag, turn sync status into notifications, apply navigation intents to a route
 * back stack, and refresh a timeline's active song. Each instance runs only its one branch, so
 * `outer` must be the type that branch casts to, or `emit` throws ClassCastException. An id with
 * no branch makes `emit` do nothing.
 */
package com.zaltafen.june

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaltafen.june.core.data.remote.InternetInterceptor
import com.zaltafen.june.core.data.sync.SyncNotificationHelper
import com.zaltafen.june.core.domain.sync.SyncStatus
import com.zaltafen.june.presentation.navigation.NavigationIntent
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Shared flow collector; [classId] selects which collector body runs against [outer].
 */
class MainActivityFlowCollector(
    private val outer: Any,
    private val classId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                // The value must be a Boolean; any other type, or null, throws here before the
                // window is touched.
                val isSecureFlowEnabled = value as Boolean
                val activity = outer as MainActivity
                // FLAG_SECURE is passed as both flag and mask, so only that bit changes and other
                // window flags stay as they were.
                if (isSecureFlowEnabled) {
                    activity.window.setFlags(
                        android.view.WindowManager.LayoutParams.FLAG_SECURE,
                        android.view.WindowManager.LayoutParams.FLAG_SECURE
                    )
                } else {
                    activity.window.clearFlags(
                        android.view.WindowManager.LayoutParams.FLAG_SECURE
                    )
                }
                return Unit
            }

            7 -> {
                value as Boolean
                outer as InternetInterceptor
                outer.isInternetAllowed.set(value)
                return Unit
            }

            8 -> {
                value as SyncStatus
                outer as SyncNotificationHelper
                when (value) {
                    is SyncStatus.Preparing -> {
                        // -1 lies outside the 0–100 range that Syncing computes, so it cannot
                        // match any percent reported after a new sync starts.
                        outer.lastReportedPercent = -1
                        outer.showProgressNotification("Preparing…", 0, true)
                    }

                    is SyncStatus.Syncing -> {
                        // Progress is a fraction: 0.456 gives 45, and values below 0 or above 1
                        // are clamped to 0 or 100.
                        val pct =
                            (value.progress * 100f).toInt().coerceIn(0, 100)
                        // With 3 uploads, 2 downloads and 10 total, the text is "(5/10) " plus the
                        // operation; a zero total drops the counter.
                        val msg = if (value.totalOperations > 0) {
                            val c = value.uploadCount + value.downloadCount
                            "(${c}/${value.totalOperations}) ${value.currentOperation}"
                        } else {
                            value.currentOperation
                        }
                        outer.showProgressNotification(msg, pct, false)
                    }

                    is SyncStatus.Success -> {
                        outer.showSuccessNotification()
                    }

                    is SyncStatus.Error -> {
                        outer.showFailureNotification(value.message)
                    }

                    else -> {}
                }
                return Unit
            }

            9 -> {
                var navigationRequestValue = value as NavigationIntent
                @Suppress("UNCHECKED_CAST")
                outer as SnapshotStateList<Route>
                when (navigationRequestValue) {
                    is NavigationIntent.NavigateBack -> {
                        // Pops the top route when there is more than one. A single route other
                        // than Home, or an empty stack, becomes just Home. A lone Home stays
                        // unchanged.
                        if (outer.size > 1) {
                            outer.removeAt(outer.size - 1)
                        } else if (outer.firstOrNull() != Route.Home) {
                            outer.clear()
                            outer.add(Route.Home)
                        }
                    }

                    is NavigationIntent.NavigateTo -> {
                        val routeToNavigate = navigationRequestValue.route
                        val popUpToRoute = navigationRequestValue.popUpTo
                        if (popUpToRoute != null) {
                            // Pop back to the most recent entry of the same route type
                            var popIndex = outer.indexOfLast { it::class == popUpToRoute::class }
                            // Routes match by class, not equality, and -1 leaves the stack
                            // untouched. From [Home, A, B, C] with popUpTo A (index 1),
                            // non-inclusive keeps [Home, A], while inclusive keeps [Home].
                            if (popIndex != -1) {
                                if (!navigationRequestValue.inclusive) {
                                    popIndex++
                                }
                                while (outer.size > popIndex) outer.removeAt(outer.size - 1)
                            }
                        }

                        // The single-top check runs after any popping, so it compares against the
                        // new top using equality.
                        val isAlreadyOnTop = navigationRequestValue.isSingleTop &&
                            outer.lastOrNull() == routeToNavigate

                        if (!isAlreadyOnTop) {
                            outer.add(routeToNavigate)
                        }
                    }
                }
                return Unit
            }

            10 -> {
                outer as TimelineVM
                val songIdToPlay = outer.playingJournalId
                // Refreshes only when a song is active and an id exists; `emit` suspends until the
                // IO-dispatched refresh finishes.
                if (outer._activeSong.value != null && songIdToPlay != null) {
                    withContext(Dispatchers.IO) {
                        outer.refreshActiveSong(songIdToPlay)
                    }
                }
                return Unit
            }

        }
    }
}
