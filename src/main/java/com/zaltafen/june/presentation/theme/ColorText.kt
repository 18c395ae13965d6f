@file:JvmName("ColorText")

package com.zaltafen.june.presentation.theme

import androidx.compose.ui.graphics.Color

/** Color's own text for a colour kept in its packed long form, for the Java value classes (Color.toString is name-mangled). */
fun colorText(packed: Long): String = Color(packed.toULong()).toString()
