/*
 * Renders one top app bar selected by classId, each sharing the constructor's scroll behavior and
 * navigator. Every branch pairs a title with a navigation icon lambda. That lambda builds a
 * SettingsScreenLambda16 from the navigator and a branch-specific number, then invokes it at once.
 * Nothing is stored beyond the three constructor fields, so the chosen bar is fixed for the life
 * of the instance.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import com.zaltafen.june.presentation.components.JuneAppBarType
import com.zaltafen.june.presentation.components.JuneTopAppBar
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.settings.SettingsScreenLambda16
import com.zaltafen.june.presentation.screens.settings.screens.settingsTopBarTitle10
import com.zaltafen.june.presentation.screens.settings.screens.settingsTopBarTitle11
import com.zaltafen.june.presentation.screens.settings.screens.settingsTopBarTitle12
import com.zaltafen.june.presentation.screens.settings.screens.settingsTopBarTitle13
import com.zaltafen.june.presentation.screens.settings.screens.settingsTopBarTitle4
import com.zaltafen.june.presentation.screens.settings.screens.settingsTopBarTitle8
import com.zaltafen.june.presentation.screens.settings.screens.reminder.reminderTopBarTitle

// classId selects which screen's top app bar this instance renders.
@OptIn(ExperimentalMaterial3Api::class)
class ItemGalleryScreenLambda2(
    private val behavior: TopAppBarScrollBehavior,
    private val navigator: AppNavigator,
    private val classId: Int,
) {
    @Composable
    operator fun invoke() { when (classId) {
        // classId 0 passes no type, so this bar takes JuneTopAppBar's default type, unlike every
        // other branch, which asks for Large.
        0 -> {
              // A new SettingsScreenLambda16 is created each time the icon lambda runs; none is
              // cached.
              JuneTopAppBar(addSongTopBarTitle, scrollBehavior = behavior, navigationIcon =
                { SettingsScreenLambda16(navigator, 1)() })
        }
        
        // classIds 1 to 6 map to SettingsScreenLambda16 numbers 4, 8, 10, 11, 12 and 13 in turn,
        // each with the matching settings title.
        1 -> {
              JuneTopAppBar(settingsTopBarTitle4, type = JuneAppBarType.Large, navigationIcon =
                { SettingsScreenLambda16(navigator, 4)() }, scrollBehavior = behavior)
        }
        
        2 -> {
              JuneTopAppBar(settingsTopBarTitle8, type = JuneAppBarType.Large, navigationIcon =
                { SettingsScreenLambda16(navigator, 8)() }, scrollBehavior = behavior)
        }
        
        3 -> {
              JuneTopAppBar(settingsTopBarTitle10, type = JuneAppBarType.Large, navigationIcon =
                { SettingsScreenLambda16(navigator, 10)() }, scrollBehavior = behavior)
        }
        
        4 -> {
              JuneTopAppBar(settingsTopBarTitle11, type = JuneAppBarType.Large, navigationIcon =
                { SettingsScreenLambda16(navigator, 11)() }, scrollBehavior = behavior)
        }
        
        5 -> {
              JuneTopAppBar(settingsTopBarTitle12, type = JuneAppBarType.Large, navigationIcon =
                { SettingsScreenLambda16(navigator, 12)() }, scrollBehavior = behavior)
        }
        
        6 -> {
              JuneTopAppBar(settingsTopBarTitle13, type = JuneAppBarType.Large, navigationIcon =
                { SettingsScreenLambda16(navigator, 13)() }, scrollBehavior = behavior)
        }
        
        else -> {
              // Any classId outside 0 to 6, such as 7 or -1, gets the reminder title and number
              // 14.
              JuneTopAppBar(reminderTopBarTitle, type = JuneAppBarType.Large, navigationIcon =
                { SettingsScreenLambda16(navigator, 14)() }, scrollBehavior = behavior)
        }
        }
    }
}
