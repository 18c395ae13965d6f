/*
 * Turns one navigation choice, fixed by classId at construction, into a no-argument callback on
 * AppNavigator. Each id either pops back or opens one route: a settings screen, a new editor, one
 * of the three lock setups, or console logs.
 */
package com.zaltafen.june.presentation.navigation

class JuneNavHostLambda0(
    private val navigator: AppNavigator,
    private val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        // classId picks one fixed action. Any id not listed, including negative ones, falls back
        // to navigateBack.
        when (classId) {
            0 -> navigator.navigateBack()
            1 -> navigator.navigateBack()
            2 -> navigator.navigateBack()
            3 -> navigator.navigateTo(Route.SyncSettings)
            4 -> navigator.navigateTo(Route.Settings)
            5 -> navigator.navigateTo(Route.Editor())
            6 -> navigator.navigateBack()
            7 -> navigator.navigateBack()
            8 -> navigator.navigateTo(Route.DeveloperSettings)
            9 -> navigator.navigateBack()
            // Ids 10, 11 and 12 all pass false to their setup routes.
            10 -> navigator.navigateTo(Route.PinSetup(false))
            11 -> navigator.navigateTo(Route.PasswordSetup(false))
            12 -> navigator.navigateTo(Route.PatternSetup(false))
            13 -> navigator.navigateBack()
            14 -> navigator.navigateBack()
            15 -> navigator.navigateBack()
            16 -> navigator.navigateTo(Route.ConsoleLogs)
            else -> navigator.navigateBack()
        }
    }
}
