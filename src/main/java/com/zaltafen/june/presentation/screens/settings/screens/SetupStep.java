/*
 * Two setup stages, declared CREATE then CONFIRM, so CREATE has ordinal 0.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

public enum SetupStep {
    CREATE,
    CONFIRM
}
