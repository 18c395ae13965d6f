package com.zaltafen.june.presentation.navigation

import com.zaltafen.june.core.domain.model.enums.LockType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name stays fixed as Route.RecoverySetup; absent fields decode as PIN and not vault.
 */
@Serializable
@SerialName("com.zaltafen.june.presentation.navigation.Route.RecoverySetup")
data class RecoverySetup(
    val lockType: LockType = LockType.PIN,
    val forVault: Boolean = false
) : Route
