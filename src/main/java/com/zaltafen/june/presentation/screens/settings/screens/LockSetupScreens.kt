package com.zaltafen.june.presentation.screens.settings.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.data.preferences.PrivacyPreferencesImpl
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalIsPlus
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalPlusSheetController
import com.zaltafen.june.presentation.screens.settings.SettingsAction
import com.zaltafen.june.presentation.screens.settings.SettingsVM
import com.zaltafen.june.presentation.screens.settings.screens.lock.PasswordLockContent
import com.zaltafen.june.presentation.screens.settings.screens.lock.PatternLockContent
import com.zaltafen.june.presentation.screens.settings.screens.lock.PinLockContent
import com.zaltafen.june.presentation.utils.PredefinedSecurityQuestion
import com.zaltafen.june.presentation.utils.SecurityQuestionUtils
import kotlinx.coroutines.flow.map
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/** Top bar of the lock settings screens: back button and bold title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LockSettingsTopBar(@StringRes title: Int, onBack: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(title), fontWeight = FontWeight.Bold) },
        navigationIcon = { JuneBackButton(onClick = onBack) },
    )
}

/** A radio row of a lock method list. */
@Composable
private fun LockOptionRow(@StringRes title: Int, selected: Boolean, onClick: () -> Unit) {
    ListItem(
        modifier = Modifier.selectable(selected = selected, onClick = onClick),
        headlineContent = { Text(stringResource(title)) },
        leadingContent = { RadioButton(selected = selected, onClick = null) },
    )
}

/**
 * App lock: no lock, the device's screen lock (biometric prompt), or a custom PIN, password or
 * pattern, each set up on its own screen followed by the recovery question.
 */
@Composable
fun AppLockSettingsScreen() {
    val vm: SettingsVM = koinViewModel()
    val navigator: AppNavigator = koinInject()
    val state by vm.state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val selected = if (state.isAppLockEnabled) state.lockType else null

    Scaffold(topBar = { LockSettingsTopBar(R.string.ways_to_lock) { navigator.navigateBack() } }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            val noLock = AppLockToggleAction(vm::onAction, context, stringResource(R.string.no_lock), 1)
            val screenLock = AppLockToggleAction(vm::onAction, context, stringResource(R.string.action_done), 0)
            LockOptionRow(R.string.no_lock, selected == null) { noLock() }
            LockOptionRow(R.string.same_as_screen_lock, selected == LockType.BIOMETRIC) { screenLock() }
            LockOptionRow(R.string.custom_pin, selected == LockType.PIN) { navigator.navigateTo(Route.PinSetup(false)) }
            LockOptionRow(R.string.custom_password, selected == LockType.PASSWORD) {
                navigator.navigateTo(Route.PasswordSetup(false))
            }
            LockOptionRow(R.string.custom_pattern, selected == LockType.PATTERN) {
                navigator.navigateTo(Route.PatternSetup(false))
            }
        }
    }
}

/**
 * Vault lock: the app lock (no lock of its own), the device's screen lock, or a custom PIN,
 * password or pattern kept apart from the app lock.
 */
@Composable
fun VaultLockSettingsScreen() {
    val navigator: AppNavigator = koinInject()
    val preferences = koinInject<PrivacyPreferences>() as PrivacyPreferencesImpl
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isCustom by preferences.isVaultLockEnabled().collectAsStateWithLifecycle(false)
    val vaultLockType by preferences.vaultLockType.collectAsStateWithLifecycle(null)
    val selected = if (isCustom) vaultLockType else null
    val saved = stringResource(R.string.action_done)

    Scaffold(topBar = { LockSettingsTopBar(R.string.vault) { navigator.navigateBack() } }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState())) {
            LockOptionRow(R.string.no_lock, selected == null, VaultLockSettingsAction(scope, context, saved, preferences, 0))
            LockOptionRow(
                R.string.same_as_screen_lock,
                selected == LockType.BIOMETRIC,
                VaultLockSettingsAction(scope, context, saved, preferences, 1),
            )
            LockOptionRow(R.string.custom_pin, selected == LockType.PIN) { navigator.navigateTo(Route.PinSetup(true)) }
            LockOptionRow(R.string.custom_password, selected == LockType.PASSWORD) {
                navigator.navigateTo(Route.PasswordSetup(true))
            }
            LockOptionRow(R.string.custom_pattern, selected == LockType.PATTERN) {
                navigator.navigateTo(Route.PatternSetup(true))
            }
        }
    }
}

/**
 * PIN or password setup in two steps: enter, then confirm (PinSetupScreenLambda1 for a PIN,
 * SetupStepSubmitAction for a password). A mismatch asks for the confirmation again; a match
 * stores the hash (the vault's own, or through SettingsAction for the app) and opens the recovery
 * setup. A password, and a PIN of its own for the vault, are Plus: unpaid, the Plus sheet opens.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PinSetupScreen(isPassword: Boolean = false, forVault: Boolean = false) {
    val vm: SettingsVM = koinViewModel()
    val navigator: AppNavigator = koinInject()
    val preferences: PrivacyPreferences = koinInject()
    val scope = rememberCoroutineScope()
    val plusSheetController = LocalPlusSheetController.current
    val isPlus = LocalIsPlus.current
    val step = remember { mutableStateOf<Any?>(if (isPassword) PasswordSetupStep.CREATE else SetupStep.CREATE) }
    val firstEntry = remember { mutableStateOf<Any?>("") }
    val currentEntry = remember { mutableStateOf<Any?>("") }
    val isError = remember { mutableStateOf(false) }
    val save = remember(isPassword, forVault) {
        PinSetupScreenLambda0(forVault, scope, navigator, vm::onAction, preferences, if (isPassword) 1 else 0)
    }
    val passwordSubmit = SetupStepSubmitAction(isPlus, plusSheetController, save, step, firstEntry, currentEntry, isError, 1)
    val pinSubmit = PinSetupScreenLambda1(
        forVault, isPlus, plusSheetController, { s -> save(s) }, step.let { it as MutableState<SetupStep> },
        firstEntry.let { it as MutableState<String> }, currentEntry.let { it as MutableState<String> }, isError,
    )
    val onSubmit: (String) -> Unit = { input -> if (isPassword) passwordSubmit.invoke(input) else pinSubmit(input) }
    val title = when {
        step.value == SetupStep.CONFIRM || step.value == PasswordSetupStep.CONFIRM -> stringResource(R.string.action_confirm)
        isPassword -> stringResource(R.string.enter_password)
        else -> stringResource(R.string.enter_pin)
    }
    val onBack = PinSetupScreenLambda5(navigator, step, firstEntry, currentEntry, isError.let { it as MutableState<Any?> }, if (isPassword) 1 else 0)
    val onEntryChange = PinSetupScreenLambda6(0, currentEntry)
    if (isPassword) {
        PasswordLockContent(
            title = title,
            isError = isError.value,
            onErrorShown = { isError.value = false },
            onBack = onBack,
            onValueChange = { onEntryChange(it) },
            onSubmit = onSubmit,
        )
    } else {
        PinLockContent(
            title = title,
            isError = isError.value,
            onErrorShown = { isError.value = false },
            onBack = onBack,
            onPinChange = { onEntryChange(it) },
            onPinComplete = onSubmit,
        )
    }
}

/**
 * Pattern setup: draw, then draw again to confirm (SetupStepSubmitAction); then the recovery
 * setup. A pattern lock is Plus: unpaid, the Plus sheet opens.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun PatternSetupScreen(forVault: Boolean = false) {
    val vm: SettingsVM = koinViewModel()
    val navigator: AppNavigator = koinInject()
    val preferences: PrivacyPreferences = koinInject()
    val scope = rememberCoroutineScope()
    val plusSheetController = LocalPlusSheetController.current
    val isPlus = LocalIsPlus.current
    val step = remember { mutableStateOf<Any?>(PatternSetupStep.CREATE) }
    val firstEntry = remember { mutableStateOf<Any?>(emptyList<Int>()) }
    val currentEntry = remember { mutableStateOf<Any?>(emptyList<Int>()) }
    val isError = remember { mutableStateOf(false) }
    val save = remember(forVault) { PinSetupScreenLambda0(forVault, scope, navigator, vm::onAction, preferences, 2) }
    val submit = SetupStepSubmitAction(isPlus, plusSheetController, save, step, firstEntry, currentEntry, isError, 0)
    val onEntryChange = PinSetupScreenLambda6(29, currentEntry)
    PatternLockContent(
        title = stringResource(if (step.value == PatternSetupStep.CONFIRM) R.string.action_confirm else R.string.draw_pattern),
        isError = isError.value,
        onErrorShown = { isError.value = false },
        onBack = PinSetupScreenLambda5(navigator, step, firstEntry, currentEntry, isError.let { it as MutableState<Any?> }, 2),
        onPatternChange = { onEntryChange(it) },
        onSubmit = { input -> submit.invoke(input.map { it.digitToInt() }) },
    )
}

/**
 * Recovery question for the lock just set up: one of the predefined questions or a custom one,
 * and its answer; saving (or skipping) turns the lock on.
 */
@Composable
fun RecoverySetupScreen(lockType: LockType, forVault: Boolean) {
    val vm: SettingsVM = koinViewModel()
    val navigator: AppNavigator = koinInject()
    val preferences = koinInject<PrivacyPreferences>() as PrivacyPreferencesImpl
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val defaultQuestion = stringResource(R.string.custom_question_label)
    @Suppress("UNCHECKED_CAST")
    val predefined = SecurityQuestionUtils.PREDEFINED_QUESTIONS as List<PredefinedSecurityQuestion>
    val questions = predefined.map { context.getString(it.questionResId) to it.placeholderResId } +
        (defaultQuestion to R.string.custom_question_placeholder)
    val selectedQuestion = remember { mutableStateOf(questions.first().first) }
    val placeholderRes = questions.firstOrNull { it.first == selectedQuestion.value }?.second
        ?: R.string.custom_question_placeholder
    val vaultPin = remember { preferences.vaultPin.map { it.orEmpty() } }.collectAsStateWithLifecycle("")
    val vaultPassword = remember { preferences.vaultPassword.map { it.orEmpty() } }.collectAsStateWithLifecycle("")
    val vaultPattern = remember { preferences.vaultPattern.map { it.orEmpty() } }.collectAsStateWithLifecycle("")

    Scaffold(topBar = { LockSettingsTopBar(R.string.security_question) { navigator.navigateBack() } }) { padding ->
        RecoverySetupContent(
            values = padding,
            defaultQuestion = defaultQuestion,
            customQuestion = remember { mutableStateOf("") },
            answerPlaceholder = stringResource(placeholderRes),
            selectedQuestion = selectedQuestion,
            saveToVault = forVault,
            scope = scope,
            privacyPreferences = preferences,
            lockType = lockType,
            vaultPinHash = vaultPin,
            vaultPasswordHash = vaultPassword,
            vaultPatternHash = vaultPattern,
            context = context,
            successMessage = stringResource(R.string.action_done),
            navigator = navigator,
            onAction = vm::onAction,
            questionMenuExpanded = remember { mutableStateOf(false) },
            questions = questions,
            questionError = remember { mutableStateOf(false) },
            answerValue = remember { mutableStateOf("") },
            answerError = remember { mutableStateOf(false) },
        )
    }
}
