/*
 * Resolves one dependency from the activity's Koin scope on each call, chosen by the integer given
 * at construction. Id 0 gives privacy preferences, 1 journal preferences, 2 the external intent
 * processor, and any other id the lock session view model. The lookup runs again on every
 * invocation, and the opt-in is needed because `getKoinScope` is marked internal.
 */
package com.zaltafen.june

import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockSessionVM
import com.zaltafen.june.presentation.utils.ExternalIntentProcessor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class MainActivityKoinResolver(
    private val activity: MainActivity,
    private val classId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (classId) {
            0 -> {
                activity.getKoinScope().get<Any?>(PrivacyPreferences::class, null, null)
            }
            1 -> {
                activity.getKoinScope().get<Any?>(JournalPreferences::class, null, null)
            }
            2 -> {
                activity.getKoinScope().get<Any?>(ExternalIntentProcessor::class, null, null)
            }
            else -> activity.getKoinScope().get<Any?>(LockSessionVM::class, null, null)
        }
    }
}
