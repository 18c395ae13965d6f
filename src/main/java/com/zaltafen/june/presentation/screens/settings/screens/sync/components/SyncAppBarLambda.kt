/*
 * Supplies the fixed title text shown in the sync overview's top bar.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.components

fun appBarTitle(): String = "Timeline sync"
