/*
 * Holds one announcement's id and text plus an optional icon, version bounds, flavor list and
 * action.
 */
package com.zaltafen.june.presentation.utils

data class AnnouncementEntry(
    val id: String,
    val title: String,
    val message: String,
    val icon: String?,
    val minVersion: String?,
    val maxVersion: String?,
    val flavors: List<String>?,
    val action: AnnouncementAction?,
)
