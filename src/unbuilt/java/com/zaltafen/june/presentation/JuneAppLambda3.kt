/*
 * Builds a fresh value for each call, chosen by _id: a route list that starts with Route.Home,
 * scroll states at position 0, a mutable state holding null, Int.MAX_VALUE, Unit, or a serializer
 * for a Route object or for SyncManifest's child type. Because nothing is cached, every invoke
 * gives the caller a separate instance.
 */
package com.zaltafen.june.presentation

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zaltafen.june.core.domain.sync.SyncManifest
import com.zaltafen.june.presentation.navigation.Route
import kotlinx.serialization.internal.ObjectSerializer

class JuneAppLambda3(
    val _id: Int
) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Ids 10 through 25 give Unit. Any id above 28, and any negative id, falls to the else branch
     * and gets the AppearanceSettings serializer.
     */
    override fun invoke(): Any? = when (_id) {
        // The list is built already holding Route.Home, so it is never empty on its first read.
        0 -> SnapshotStateList<Route>().apply { addAll(arrayOf<Route>(Route.Home).toList()) }
        1 -> SyncManifest.childSerializer()
        2 -> Int.MAX_VALUE
        3 -> Unit
        4 -> ScrollState(0)
        5 -> mutableStateOf(null)
        6 -> ScrollState(0)
        7 -> ScrollState(0)
        8 -> Unit
        9 -> ScrollState(0)
        in 10..25 -> Unit
        // Each route serializer gets the route's full qualified name, its singleton instance and
        // no annotations.
        26 -> ObjectSerializer<Route.AboutSettings>("com.zaltafen.june.presentation.navigation.Route.AboutSettings", Route.AboutSettings, arrayOf<Annotation>())
        27 -> ObjectSerializer<Route.AddSong>("com.zaltafen.june.presentation.navigation.Route.AddSong", Route.AddSong, arrayOf<Annotation>())
        28 -> ObjectSerializer<Route.AppLockSettings>("com.zaltafen.june.presentation.navigation.Route.AppLockSettings", Route.AppLockSettings, arrayOf<Annotation>())
        else -> ObjectSerializer<Route.AppearanceSettings>("com.zaltafen.june.presentation.navigation.Route.AppearanceSettings", Route.AppearanceSettings, arrayOf<Annotation>())
    }
}
