/*
 * Builds the lock gate that stands before the app or its vault, along with the PIN, password,
 * pattern, biometric and recovery screens it shows. LockGate collects lock settings and stored
 * hashes from PrivacyPreferences and picks either the vault's own set or the app's set. It then
 * calls onUnlocked at once or renders the entry screen for the lock type. Each entry screen only
 * reports raw input through a callback. LockGate hashes that input, compares it with the stored
 * value and raises isError on a mismatch. The screen plays its shake animation, clears the input
 * and calls onErrorShown so LockGate can lower the flag again.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import android.content.Context
import android.content.ContextWrapper
import android.view.HapticFeedbackConstants
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.text.input.clearText
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedSecureTextField
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.graphics.shapes.Morph
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.presentation.components.JuneBackButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import java.security.MessageDigest
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Keypad with the digits 1-9 in rows of three and a bottom row of backspace, 0 and an optional action key.
 */
@Composable
internal fun NumberPad(
    enteredCount: Int,
    pressTrigger: Int,
    buttonSize: Dp,
    cellSpacing: Dp,
    rowSpacing: Dp,
    modifier: Modifier = Modifier,
    onExtraClick: (() -> Unit)?,
    onActionClick: (() -> Unit)?,
    actionEnabled: Boolean,
    showCheckIcon: Boolean,
    onDigitPress: (Int) -> Unit,
    onBackspace: () -> Unit,
    onClear: () -> Unit,
) {
    // One scale per digit key, indexed by the digit
    val keyScales = remember { List(10) { Animatable(1f) } }

    // Pulses the digit keys whenever the trigger changes
    LaunchedEffect(pressTrigger) {
        // Zero is the trigger's starting value, so the first composition plays no pulse. Only
        // later increments do, such as the one PinLockContent makes after a wrong PIN.
        if (pressTrigger != 0) {
            // Each of the ten scales runs in its own child coroutine, so all keys shrink and
            // recover together instead of one after another. If the trigger changes mid-pulse, the
            // effect is cancelled and restarted along with these children.
            keyScales.forEach { keyScale ->
                launch {
                    // animateTo suspends until the target is reached, so the return to full size
                    // starts only once the key has shrunk to 0.9.
                    keyScale.animateTo(0.9f)
                    keyScale.animateTo(1f)
                }
            }
        }
    }

    // The four rows share one key size and one spacing, so the pad stays a 3-by-4 grid whatever
    // size the caller passes.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(rowSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // chunked(3) gives [1,2,3], [4,5,6], [7,8,9], so the top row reads 1 2 3 like a phone
        // keypad.
        for (row in (1..9).chunked(3)) {
            // Each row is only as wide as its three keys plus two gaps, and the column centres it.
            Row(
                horizontalArrangement = Arrangement.spacedBy(cellSpacing),
            ) {
                // keyScales is indexed by the digit itself, so key 5 reads keyScales[5]; index 0
                // belongs to the zero key in the bottom row.
                row.forEach { digit ->
                    PadButton(
                        size = buttonSize,
                        onClick = { onDigitPress(digit) },
                        text = digit.toString(),
                        scale = keyScales[digit].value,
                    )
                }
            }
        }

        // Bottom row: backspace | 0 | action
        Row(
            horizontalArrangement = Arrangement.spacedBy(cellSpacing),
        ) {
            // A tap removes one digit and a long press clears the whole entry. The key is disabled
            // while nothing is entered, which also fades it through PadButton's alpha.
            PadButton(
                size = buttonSize,
                onClick = onBackspace,
                onLongClick = onClear,
                enabled = enteredCount > 0,
                icon = {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        modifier = Modifier.size(buttonSize / 3),
                    )
                },
            )
            // Zero
            PadButton(
                size = buttonSize,
                onClick = { onDigitPress(0) },
                text = "0",
                scale = keyScales[0].value,
            )
            // The action key wins when both callbacks are set: the extra key is then not shown at
            // all. In PinLockContent the action is onConfirm and the extra is onForgot.
            if (onActionClick != null) {
                // actionEnabled greys the key out, and showCheckIcon swaps the forward arrow for a
                // check mark.
                PadButton(
                    size = buttonSize,
                    onClick = onActionClick,
                    enabled = actionEnabled,
                    icon = {
                        Icon(
                            imageVector = if (showCheckIcon) Icons.Filled.Check else Icons.AutoMirrored.Filled.ArrowForward,
                            contentDescription = null,
                            modifier = Modifier.size(buttonSize / 3),
                        )
                    },
                )
            } else if (onExtraClick != null) {
                // No enabled argument is passed here, so the info key can always be tapped.
                PadButton(
                    size = buttonSize,
                    onClick = onExtraClick,
                    icon = {
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            modifier = Modifier.size(buttonSize / 3),
                        )
                    },
                )
            } else {
                // Disabled placeholder keeps the grid aligned
                PadButton(
                    size = buttonSize,
                    onClick = {},
                    enabled = false,
                    icon = {
                        Spacer(modifier = Modifier.size(buttonSize / 3))
                    },
                )
            }
        }
    }
}

/**
 * Keypad button that morphs from a circle to a square and changes color while pressed.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun PadButton(
    size: Dp,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    text: String? = null,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    scale: Float = 1f,
    containerColor: Color = if (text != null) {
        // Digit keys (those given text) default to the low container colour and icon keys to the
        // highest. pressedColor becomes primaryContainer only for digit keys; icon keys keep their
        // container colour when pressed, so only their shape morph shows.
        MaterialTheme.colorScheme.surfaceContainerLow
    } else {
        MaterialTheme.colorScheme.surfaceContainerHighest
    },
    pressedColor: Color = if (text != null) MaterialTheme.colorScheme.primaryContainer else containerColor,
    icon: (@Composable () -> Unit)? = null,
) {
    // The platform View is used for the keyboard-tap haptic inside onClick, which runs outside
    // composition.
    val view = LocalView.current
    // The same interaction source is handed to combinedClickable below, so isPressed reflects this
    // button's own touches.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // pressCount is bumped on every click. Because the effect below is keyed on it, each new tap
    // restarts the hold, and rapid taps keep the button active until 150 ms after the last one.
    val pressCount = remember { mutableIntStateOf(0) }
    val isTapped = remember { mutableStateOf(false) }

    // Keeps the pressed look briefly after a quick tap
    LaunchedEffect(pressCount.intValue) {
        // The starting value of zero is skipped, so the pressed look does not flash on first
        // composition.
        if (pressCount.intValue > 0) {
            isTapped.value = true
            delay(150)
            isTapped.value = false
        }
    }

    // A held finger or the 150 ms window after a click both count as active, so even a very short
    // tap shows the morph and colour change.
    val isActive = isPressed || isTapped.value

    // A damping ratio of 0.5 is under-damped, so the progress overshoots its target before
    // settling, which gives the morph its bounce.
    val morphProgress by animateFloatAsState(
        targetValue = if (isActive) 1f else 0f,
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 400f
        ),
        label = "morph_progress"
    )

    // The circle-to-square Morph is built once per button; only the progress fed to it changes.
    val morph = remember { Morph(MaterialShapes.Circle, MaterialShapes.Square) }

    // Keyed on the progress, so clip and Surface receive a new shape object on each animation
    // frame.
    val currentShape = remember(morph, morphProgress) {
        MorphShape(morph, morphProgress)
    }

    // The 150 ms colour fade matches the hold length set by the tap effect above.
    val backgroundColor by animateColorAsState(
        targetValue = if (isActive) pressedColor else containerColor,
        animationSpec = tween(durationMillis = 150),
        label = "bg_color"
    )

    // Fade in/out for disabled buttons
    val alphaValue by animateFloatAsState(
        targetValue = if (enabled) 1f else 0.3f,
        label = "alpha"
    )

    // scale and alpha act on drawing only, so the button keeps its layout size while NumberPad
    // pulses it. indication is null, so the feedback comes from the morph, the colour, the bolder
    // digit and the haptic tick rather than a ripple.
    Surface(
        modifier = modifier
            .size(size)
            .scale(scale)
            .alpha(alphaValue)
            .clip(currentShape)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onLongClick = onLongClick,
                onClick = {
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    pressCount.intValue++
                    onClick()
                },
            ),
        shape = currentShape,
        color = backgroundColor,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // Text takes priority: when a caller passes both text and an icon, the icon is not
            // drawn.
            if (text != null) {
                Text(
                    text = text,
                    style = MaterialTheme.typography.headlineMedium,
                    fontWeight = if (isActive) FontWeight.Bold else FontWeight.Medium,
                )
            } else {
                icon?.invoke()
            }
        }
    }
}

/**
 * Composable gate that decides whether anything needs unlocking and, if so, shows the matching
 * entry screen or the recovery screen. It reports the outcome through onUnlocked or onBack.
 */
@Composable
internal fun LockGate(
    target: LockTarget = LockTarget.VAULT,
    showBackButton: Boolean = true,
    onUnlocked: () -> Unit,
    onBack: () -> Unit,
) {
    // Every flow below starts at null, so "not loaded yet" stays distinct from false or an absent
    // value until the preferences emit.
    val preferences = koinInject<PrivacyPreferences>()
    val scope = rememberCoroutineScope()
    val isVault = target == LockTarget.VAULT

    // appLock stays null until loaded. The early return further down uses this to show nothing
    // rather than guess.
    val appLock by preferences.appLockFlow.collectAsStateWithLifecycle(null)
    val isVaultLockEnabled by preferences.isVaultLockEnabled.collectAsStateWithLifecycle(null)
    val vaultLockType by preferences.vaultLockType.collectAsStateWithLifecycle(null)
    val appLockType by preferences.lockType.collectAsStateWithLifecycle(null)

    // The vault uses its own credentials only when it has a lock of its own
    val useVaultCredentials = isVault && isVaultLockEnabled == true && vaultLockType != null
    // Example: for the vault with its lock enabled and type PIN, lockType is PIN and every stored
    // value below comes from the vault keys. With the vault lock off, the vault uses the app's
    // lock type and credentials.
    val lockType = if (useVaultCredentials) vaultLockType else appLockType
    // A vault with its own lock asks for credentials even when the app lock is off. In every other
    // case the app lock flag decides.
    val isLockActive = useVaultCredentials || appLock == true

    val vaultPin by preferences.vaultPin.collectAsStateWithLifecycle(null)
    val appPin by preferences.pin.collectAsStateWithLifecycle(null)
    // Every credential below follows the same switch, so the PIN, password, pattern and recovery
    // data always belong to the same set as lockType.
    val storedPin = if (useVaultCredentials) vaultPin else appPin

    val vaultPassword by preferences.vaultPassword.collectAsStateWithLifecycle(null)
    val appPassword by preferences.password.collectAsStateWithLifecycle(null)
    val storedPassword = if (useVaultCredentials) vaultPassword else appPassword

    val vaultPattern by preferences.vaultPattern.collectAsStateWithLifecycle(null)
    val appPattern by preferences.pattern.collectAsStateWithLifecycle(null)
    val storedPattern = if (useVaultCredentials) vaultPattern else appPattern

    val vaultRecoveryQuestion by preferences.vaultRecoveryQuestion.collectAsStateWithLifecycle(null)
    val appRecoveryQuestion by preferences.recoveryQuestion.collectAsStateWithLifecycle(null)
    val recoveryQuestion = if (useVaultCredentials) vaultRecoveryQuestion else appRecoveryQuestion

    val vaultRecoveryAnswer by preferences.vaultRecoveryAnswer.collectAsStateWithLifecycle(null)
    val appRecoveryAnswer by preferences.recoveryAnswer.collectAsStateWithLifecycle(null)
    val recoveryAnswer = if (useVaultCredentials) vaultRecoveryAnswer else appRecoveryAnswer

    // Raised by the checks in the entry callbacks and lowered by the entry screen through
    // onErrorShown once its error animation ends.
    var isError by remember { mutableStateOf(false) }
    // Set by the forgot key of each entry screen and cleared by back, by the recovery screen's
    // back, or after a reset.
    var isForgotMode by remember { mutableStateOf(false) }

    val context = LocalContext.current

    // Nothing to unlock once the settings are known and no lock applies; the vault's flag and
    // type are stored together, so a vault lock whose type has not loaded yet is not known.
    val isVaultLockKnown = !isVault || isVaultLockEnabled == false || vaultLockType != null
    // appLock is among the keys, so the effect re-runs once it loads. Example: app lock false with
    // the vault flag still null gives isVaultLockKnown false, so nothing fires. Once the flag
    // loads as false, the gate unlocks.
    LaunchedEffect(isLockActive, appLock, isVaultLockKnown) {
        if (appLock != null && isVaultLockKnown && !isLockActive) {
            onUnlocked()
        }
    }

    // Back first leaves recovery mode and returns to the entry screen; only a second back leaves
    // the gate.
    BackHandler {
        if (isForgotMode) {
            isForgotMode = false
        } else {
            onBack()
        }
    }

    // Nothing is drawn while the app lock flag is loading or when no lock applies; the effect
    // above handles the unlock in the latter case.
    if (appLock == null || !isLockActive) return
    // Also returns while the lock type has not loaded, so no entry screen is chosen on a guess.
    if (lockType == null) return

    // Recovery needs both a question and an answer. If only the question is stored, the forgot key
    // still appears, but the gate keeps showing the entry screen.
    if (isForgotMode && recoveryQuestion != null && recoveryAnswer != null) {
        LockRecoveryContent(
            question = recoveryQuestion,
            answer = recoveryAnswer,
            onBack = { isForgotMode = false },
            onReset = {
                scope.launch {
                    // The reset targets the same credential set that was being checked. The gate
                    // then leaves forgot mode and unlocks.
                    preferences.resetLock(useVaultCredentials)
                    isForgotMode = false
                    onUnlocked()
                }
            },
        )
        return
    }

    // The opaque background hides whatever is behind the gate while it is shown.
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
    ) {
        when (lockType) {
            LockType.BIOMETRIC -> {
                val title = if (isVault) {
                    stringResource(R.string.unlock_vault)
                } else {
                    stringResource(R.string.unlock_june)
                }
                // Walks the context wrappers up to the hosting activity
                val activity = remember(context) {
                    var current: Context = context
                    var found: AppCompatActivity? = null
                    while (current is ContextWrapper) {
                        if (current is AppCompatActivity) {
                            found = current
                            break
                        }
                        current = current.baseContext
                    }
                    // null when no AppCompatActivity is found in the chain of wrappers;
                    // triggerBiometrics then returns without showing anything.
                    found
                }

                /**
                 * Shows the BiometricPrompt allowing strong biometrics or the device credential.
                 */
                fun triggerBiometrics() {
                    if (activity == null) return
                    val authenticators =
                        BiometricManager.Authenticators.BIOMETRIC_STRONG or
                            BiometricManager.Authenticators.DEVICE_CREDENTIAL

                    // The check uses the same authenticator set as the prompt. Strong biometrics
                    // or the device screen lock both count.
                    val canAuth = BiometricManager.from(activity).canAuthenticate(authenticators)
                    // When neither is available, the function returns silently and the screen
                    // stays on its Locked text, with taps doing nothing.
                    if (canAuth != BiometricManager.BIOMETRIC_SUCCESS) return

                    // The main executor runs the callbacks on the UI thread, where calling
                    // onUnlocked and onBack from composition callbacks is expected.
                    val executor = activity.mainExecutor
                    val callback = object : BiometricPrompt.AuthenticationCallback() {
                        override fun onAuthenticationSucceeded(
                            result: BiometricPrompt.AuthenticationResult,
                        ) {
                            onUnlocked()
                        }

                        // Every error, including the user dismissing the prompt, leaves the gate
                        // through onBack. A non-matching fingerprint is not an error and leaves
                        // the prompt open.
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            onBack()
                        }
                    }

                    // A fresh prompt is built on each call, so every tap on the screen starts a
                    // new authentication.
                    val biometricPrompt = BiometricPrompt(activity, executor, callback)

                    val promptInfo = BiometricPrompt.PromptInfo.Builder()
                        .setTitle(title)
                        .setAllowedAuthenticators(authenticators)
                        .build()

                    // With DEVICE_CREDENTIAL allowed, the prompt offers the screen lock itself,
                    // which is why no negative button text is set.
                    biometricPrompt.authenticate(promptInfo)
                }

                // Keyed on the activity, so the prompt opens once when the gate appears and again
                // only if the activity changes.
                LaunchedEffect(activity) {
                    triggerBiometrics()
                }

                // Tapping anywhere shows the prompt again
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { triggerBiometrics() },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The weights split the free height 0.6 to 2.4, so the icon sits a fifth of
                    // the way down (0.6 / 3.0 = 0.2).
                    Spacer(modifier = Modifier.weight(0.6f))
                    AppIconDisplay(size = 112.dp)
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = stringResource(R.string.locked),
                        style = MaterialTheme.typography.headlineMedium,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Spacer(modifier = Modifier.weight(2.4f))
                }
            }

            LockType.PIN -> {
                // The forgot key appears only when a recovery question is stored; whether an
                // answer exists is checked later, when recovery mode is entered.
                val onForgot: (() -> Unit)? = if (recoveryQuestion != null) {
                    { isForgotMode = true }
                } else {
                    null
                }
                // The entered PIN is hashed with sha256Hex and compared as text with the stored
                // hash. A mismatch raises isError, and a missing stored PIN matches nothing.
                PinLockContent(
                    title = stringResource(R.string.enter_pin),
                    isError = isError,
                    onErrorShown = { isError = false },
                    onForgot = onForgot,
                    onPinComplete = { input ->
                        if (sha256Hex(input) == storedPin) onUnlocked() else isError = true
                    },
                )
            }

            LockType.PASSWORD -> {
                val onForgot: (() -> Unit)? = if (recoveryQuestion != null) {
                    { isForgotMode = true }
                } else {
                    null
                }
                // Same check as the PIN: the submitted text is hashed and compared with the stored
                // password hash.
                PasswordLockContent(
                    title = stringResource(R.string.enter_password),
                    isError = isError,
                    onErrorShown = { isError = false },
                    onForgot = onForgot,
                    onSubmit = { input ->
                        if (sha256Hex(input) == storedPassword) onUnlocked() else isError = true
                    },
                )
            }

            LockType.PATTERN -> {
                val onForgot: (() -> Unit)? = if (recoveryQuestion != null) {
                    { isForgotMode = true }
                } else {
                    null
                }
                // The pattern arrives as a digit string of dot indices, e.g. "0485", and is turned
                // back into [0, 4, 8, 5] for hashPattern. This works only because indices 0 to 8
                // are single digits.
                PatternLockContent(
                    title = stringResource(R.string.draw_pattern),
                    isError = isError,
                    onErrorShown = { isError = false },
                    onForgot = onForgot,
                    onSubmit = { input ->
                        if (FileUtils.hashPattern(input.map { it.digitToInt() }) == storedPattern) onUnlocked() else isError = true
                    },
                )
            }
        }

        // Placed after the content inside the Box, so the back button is drawn above it in the
        // top-start corner.
        if (showBackButton) {
            JuneBackButton(
                onClick = onBack,
                modifier = Modifier.statusBarsPadding().padding(start = 16.dp, top = 8.dp).align(Alignment.TopStart),
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                ),
            )
        }
    }
}

/**
 * App icon above a title that switches to the error text on error.
 */
@Composable
internal fun LockHeader(
    title: String,
    modifier: Modifier = Modifier,
    isError: Boolean,
    errorText: String,
    spacing: Dp,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AppIconDisplay()
        Spacer(Modifier.height(spacing))
        // The error text replaces the title instead of adding a line, so the header keeps its
        // height and nothing below it jumps.
        Text(
            text = if (!isError) title else errorText,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.headlineSmall,
        )
    }
}

/**
 * Renders the App Icon Background and Foreground layers.
 */
@Composable
fun AppIconDisplay(
    modifier: Modifier = Modifier,
    size: Dp = 64.dp,
) {
    // The circle clip crops both square launcher layers to a round icon.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Crop scaling fills the whole circle with the background layer whatever the drawable's
        // aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_launcher_background),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The foreground is scaled 1.25 times beyond the box and cut back by the parent's circle
        // clip, so the artwork fills more of the circle.
        Image(
            painter = painterResource(id = R.drawable.ic_launcher_foreground),
            contentDescription = "App Icon",
            modifier = Modifier
                .fillMaxSize()
                .scale(1.25f),
        )
    }
}

/**
 * Row with an optional outlined button on the start side and an optional filled button on the end side.
 * Shows nothing when neither action is set.
 */
@Composable
fun LockBottomBar(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)?,
    backIcon: Int?,
    backText: String?,
    onNext: (() -> Unit)? = null,
    nextEnabled: Boolean = true,
    nextText: String? = null,
    nextIcon: Int = R.drawable.start_24px,
) {
    // With neither action set, the row and its padding are left out entirely, so no empty space is
    // reserved.
    if (onBack == null && onNext == null) return

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (onBack != null) {
            // The outlined button can show an icon, text or both, with an 8 dp gap only when both
            // are present.
            OutlinedButton(
                onClick = onBack,
                shape = CircleShape,
                contentPadding = if (backText != null) {
                    // Text buttons get slightly narrower side padding than icon-only ones.
                    PaddingValues(horizontal = 16.dp, vertical = 10.dp)
                } else {
                    PaddingValues(horizontal = 20.dp, vertical = 10.dp)
                },
            ) {
                if (backIcon != null) {
                    Icon(painter = painterResource(backIcon), contentDescription = null)
                }
                if (backText != null) {
                    if (backIcon != null) {
                        Spacer(Modifier.width(8.dp))
                    }
                    Text(backText)
                }
            }
        } else {
            // Keeps the next button at the end side
            Spacer(Modifier.width(1.dp))
        }
        // With SpaceBetween, this button sits at the end edge whether or not a back button is
        // shown.
        if (onNext != null) {
            Button(
                onClick = onNext,
                enabled = nextEnabled,
                shape = CircleShape,
                contentPadding = PaddingValues(horizontal = 20.dp, vertical = 10.dp),
            ) {
                // The text comes before the icon, so the icon reads as a trailing arrow.
                if (nextText != null) {
                    Text(nextText)
                    Spacer(Modifier.width(8.dp))
                }
                Icon(painter = painterResource(nextIcon), contentDescription = null)
            }
        }
    }
}

/**
 * Screen that resets the lock after the recovery question is answered.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LockRecoveryContent(
    question: String,
    answer: String,
    onBack: () -> Unit,
    onReset: () -> Unit,
) {
    val context = LocalContext.current
    // Resolved during composition because stringResource cannot be called from the click handler
    // where the toast is shown.
    val resetDoneMessage = stringResource(R.string.lock_reset_successfully)

    // System back does the same as the top bar's back button: it returns to the entry screen
    // without resetting anything.
    BackHandler { onBack() }
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { JuneBackButton(onClick = onBack) },
                scrollBehavior = scrollBehavior,
            )
        },
    ) { paddingValues ->
        var answerInput by remember { mutableStateOf("") }
        // The question is shown as stored; only the typed answer is hashed for comparison.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = question,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(Modifier.height(16.dp))
            OutlinedTextField(
                value = answerInput,
                onValueChange = { answerInput = it },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            // The typed answer is hashed with FileUtils.hashAnswer and compared with the stored
            // hash. A wrong answer does nothing visible, and the button stays disabled while the
            // field is blank.
            LockBottomBar(
                onBack = null,
                backIcon = null,
                backText = null,
                onNext = {
                    if (FileUtils.hashAnswer(answerInput) == answer) {
                        // onReset is called before the toast is built; in LockGate it launches the
                        // reset and the unlock in a coroutine.
                        onReset()
                        Toast.makeText(context, resetDoneMessage, Toast.LENGTH_SHORT).show()
                    }
                },
                nextEnabled = answerInput.isNotBlank(),
            )
        }
    }
}

/**
 * PIN entry screen with a dot indicator and a number pad.
 */
@Composable
fun PinLockContent(
    modifier: Modifier = Modifier,
    title: String,
    isError: Boolean,
    errorText: String = stringResource(R.string.wrong_pin_try_again),
    pinLength: Int = 6,
    onErrorShown: () -> Unit,
    onForgot: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null,
    confirmEnabled: Boolean = true,
    showCheckIcon: Boolean = false,
    onBack: (() -> Unit)? = null,
    onPinChange: ((String) -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    onPinComplete: (String) -> Unit,
) {
    // The entered digits live only here; the caller sees them through onPinChange and
    // onPinComplete.
    var pin by remember { mutableStateOf("") }
    // Bumped after an error, which makes NumberPad pulse every digit key once.
    val pressTrigger = remember { mutableIntStateOf(0) }
    val shakeOffset = rememberShakeOffset()
    val haptic = LocalHapticFeedback.current

    // A new title starts a fresh entry
    LaunchedEffect(title) {
        // Also runs on first composition, so the caller's onPinChange starts out with an empty
        // string.
        pin = ""
        onPinChange?.invoke("")
    }

    LaunchedEffect(isError) {
        // The order matters. Haptic, jump 24 px to the right, then a bouncy spring back that
        // suspends until settled; only then is the PIN cleared and the pad pulsed. onErrorShown
        // comes last because lowering isError earlier would cancel this effect mid-animation.
        // During the shake the dots still show the wrong count in the error colour.
        if (isError) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            shakeOffset.snapTo(24f)
            shakeOffset.animateTo(0f, spring(dampingRatio = Spring.DampingRatioHighBouncy))
            pin = ""
            onPinChange?.invoke("")
            pressTrigger.intValue++
            onErrorShown()
        }
    }

    // Keyed on the PIN, so every digit, backspace and clear is reported. With pinLength 6, the
    // sixth digit triggers onPinComplete once; a wrong PIN is then cleared by the error effect, so
    // it is not resubmitted.
    LaunchedEffect(pin) {
        onPinChange?.invoke(pin)
        // Submits on its own only when no confirm key or bottom bar takes over
        if (pin.length == pinLength && onConfirm == null && bottomBar == null) {
            onPinComplete(pin)
        }
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // Keys are the smaller of a quarter of the width and an eighth of the height. Example: 400
        // by 800 dp gives 100 dp keys, 25 dp gaps and rows about 16.7 dp apart; the rows are 350
        // dp wide and the pad is about 450 dp tall.
        val buttonSize = minOf(maxWidth / 4, maxHeight / 8)
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f))
            LockHeader(
                title = title,
                isError = isError,
                errorText = errorText,
                spacing = 24.dp,
            )
            // The lambda form of offset reads the shake value during placement, so the animation
            // moves the dots without recomposing them.
            Box(Modifier.offset { IntOffset(shakeOffset.value.roundToInt(), 0) }) {
                PinIndicatorRow(
                    enteredCount = pin.length,
                    pinLength = pinLength,
                    isError = isError,
                )
            }
            Spacer(Modifier.weight(1f))
            // Passing onConfirm as the action means a confirm key replaces the forgot key when
            // both are supplied.
            NumberPad(
                enteredCount = pin.length,
                pressTrigger = pressTrigger.intValue,
                buttonSize = buttonSize,
                cellSpacing = buttonSize / 4,
                rowSpacing = buttonSize / 6,
                onExtraClick = onForgot,
                onActionClick = onConfirm,
                actionEnabled = confirmEnabled,
                showCheckIcon = showCheckIcon,
                onDigitPress = { digit ->
                    if (pin.length < pinLength) {
                        // Digits past pinLength are dropped without a haptic, so the PIN can never
                        // grow beyond the dot count.
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        pin += digit
                    }
                },
                onBackspace = { pin = pin.dropLast(1) },
                onClear = { pin = "" },
            )
            // A caller's bottom bar sits under the pad and also turns off the automatic submit at
            // full length.
            bottomBar?.invoke()
            Spacer(Modifier.height(24.dp))
        }
        // Drawn last inside BoxWithConstraints, so it overlays the top-start corner of the column.
        if (onBack != null) {
            JuneBackButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.TopStart).padding(start = 16.dp, top = 8.dp),
            )
        }
    }
}

/**
 * Password entry screen with a secure text field.
 */
@Composable
fun PasswordLockContent(
    modifier: Modifier = Modifier,
    title: String,
    isError: Boolean,
    errorText: String = stringResource(R.string.wrong_pin_try_again),
    autoFocus: Boolean = true,
    onErrorShown: () -> Unit,
    onForgot: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    onSubmit: (String) -> Unit,
) {
    // The text state holds the password; the caller reads it only through onValueChange and
    // onSubmit.
    val textFieldState = rememberTextFieldState()
    var passwordVisible by remember { mutableStateOf(false) }
    val shakeOffset = rememberShakeOffset()
    val haptic = LocalHapticFeedback.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // snapshotFlow emits the current text and then every change. Since the key never changes, the
    // collector runs for as long as the screen is shown.
    LaunchedEffect(textFieldState) {
        snapshotFlow { textFieldState.text.toString() }.collect { text ->
            onValueChange?.invoke(text)
        }
    }

    // A new title starts a fresh entry
    LaunchedEffect(title) {
        // Also runs on first composition, on the still empty field.
        textFieldState.clearText()
    }

    LaunchedEffect(isError) {
        // Same order as the PIN screen: shake first, then clear the text, then lower the caller's
        // flag so this effect is not cancelled halfway.
        if (isError) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            shakeOffset.snapTo(24f)
            shakeOffset.animateTo(0f, spring(dampingRatio = Spring.DampingRatioHighBouncy))
            textFieldState.clearText()
            onErrorShown()
        }
    }

    // Keyed on Unit, so focus is requested only once, when the screen first appears; this brings
    // up the keyboard without a tap.
    LaunchedEffect(Unit) {
        if (autoFocus) {
            focusRequester.requestFocus()
        }
    }

    // One lambda serves both the keyboard's action and the Next button. It hides the keyboard and
    // passes the current text. The keyboard action is not gated on an empty field; only the Next
    // button is.
    val submit = remember(textFieldState, keyboardController, onSubmit) {
        {
            keyboardController?.hide()
            onSubmit(textFieldState.text.toString())
        }
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f))
            // The gap under the icon shrinks from 24 to 16 dp while the field has focus.
            LockHeader(
                title = title,
                isError = isError,
                errorText = errorText,
                spacing = if (isFocused) 16.dp else 24.dp,
            )
            Spacer(Modifier.height(24.dp))
            // The field itself carries the shake offset, read during placement like the PIN dots.
            OutlinedSecureTextField(
                state = textFieldState,
                modifier = Modifier
                    .fillMaxWidth()
                    .offset { IntOffset(shakeOffset.value.roundToInt(), 0) }
                    .focusRequester(focusRequester),
                isError = isError,
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        // The filled lock shows while the text is visible and the outlined one
                        // while hidden; hidden mode still reveals the last typed character.
                        Icon(
                            imageVector = if (passwordVisible) Icons.Filled.Lock else Icons.Outlined.Lock,
                            contentDescription = null,
                        )
                    }
                },
                textObfuscationMode = if (passwordVisible) {
                    TextObfuscationMode.Visible
                } else {
                    TextObfuscationMode.RevealLastTyped
                },
                onKeyboardAction = { submit() },
                shape = CircleShape,
                interactionSource = interactionSource,
            )
            Spacer(Modifier.weight(1f))
            if (onForgot != null) {
                IconButton(onClick = onForgot) {
                    Icon(imageVector = Icons.Filled.Info, contentDescription = null)
                }
            }
            // A caller's bottom bar replaces the default Next bar entirely and is not given
            // submit, so it must trigger submission some other way.
            if (bottomBar != null) {
                bottomBar()
            } else {
                LockBottomBar(
                    onBack = null,
                    backIcon = null,
                    backText = null,
                    onNext = submit,
                    nextEnabled = textFieldState.text.isNotEmpty(),
                )
            }
        }
        if (onBack != null) {
            JuneBackButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.TopStart).padding(start = 16.dp, top = 8.dp),
            )
        }
    }
}

/**
 * A single dot of the pattern grid.
 */
@Composable
fun PatternDot(
    isSelected: Boolean,
    isLatest: Boolean,
    isError: Boolean,
) {
    // Each dot keeps its own scale, so one dot can pop without affecting the others.
    val dotScale = remember { Animatable(1f) }

    // Pops the dot that was just added
    LaunchedEffect(isSelected) {
        // Keyed on isSelected, so only a dot that has just become selected and is the newest one
        // pops. Dots selected earlier do not pop again when another is added.
        if (isSelected && isLatest) {
            dotScale.animateTo(1.3f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
            dotScale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
        }
    }

    // Selected dots sit on the 24 dp line drawn in primary or error, so the matching on-colour
    // keeps the small dot visible against it.
    val selectedColor = if (isError) {
        MaterialTheme.colorScheme.onError
    } else {
        MaterialTheme.colorScheme.onPrimary
    }

    Box(
        modifier = Modifier
            .size(36.dp)
            .scale(dotScale.value),
        contentAlignment = Alignment.Center,
    ) {
        // A selected dot shrinks to a bare 10 dp dot; an unselected one shows the same dot inside
        // an 18 dp faint halo.
        if (isSelected) {
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background(selectedColor),
            )
        } else {
            Box(
                modifier = Modifier
                    .size(18.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center,
            ) {
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f)),
                )
            }
        }
    }
}

/**
 * 3x3 grid of dots that tracks a drag and draws the lines between the selected dots.
 */
@Composable
fun PatternGrid(
    size: Dp,
    selectedDots: List<Int>,
    dragPosition: Offset?,
    isError: Boolean,
    onDragEnd: () -> Unit,
    onDotHit: (Int) -> Unit,
    onDragStart: (Offset) -> Unit,
    onDrag: (Offset) -> Unit,
) {
    val density = LocalDensity.current
    // Positions are worked out in pixels because pointer events and Canvas use pixels; they are
    // converted back to dp only to place the dot composables.
    val gridSizePx = with(density) { size.toPx() }
    val edgePx = with(density) { 36.dp.toPx() }
    // Outer centres are inset 36 dp from each edge and the rest is split into two gaps. Example at
    // density 1 with a 320 dp grid: (320 - 72) / 2 = 124, so centres fall at 36, 160 and 284.
    val spacingPx = (gridSizePx - 2f * edgePx) / 2f
    // With the 124 px spacing above, 36 px circles do not overlap. Below a 216 dp grid they do,
    // and findDotIndex then takes the lowest index.
    val hitRadiusPx = with(density) { 36.dp.toPx() }

    // Dot centers in row-major order
    val dotCenters = remember(gridSizePx, edgePx, spacingPx) {
        (0..8).map { index ->
            Offset(
                x = index % 3 * spacingPx + edgePx,
                y = index / 3 * spacingPx + edgePx,
            )
        }
    }

    val primary = MaterialTheme.colorScheme.primary
    val error = MaterialTheme.colorScheme.error
    val lineColor = if (isError) error else primary
    val strokeWidthPx = with(density) { 24.dp.toPx() }
    // The running gesture reads the latest callbacks, and restarts when the dots move.
    val currentOnDragEnd by rememberUpdatedState(onDragEnd)
    val currentOnDotHit by rememberUpdatedState(onDotHit)
    val currentOnDragStart by rememberUpdatedState(onDragStart)
    val currentOnDrag by rememberUpdatedState(onDrag)

    // pointerInput is keyed on the centres and the radius, so a resize restarts the detector with
    // the new geometry; the callbacks are read through updated state instead.
    Box(
        modifier = Modifier
            .size(size)
            .pointerInput(dotCenters, hitRadiusPx) {
                // The start position is reported before the hit test, so the caller can clear the
                // old pattern before a dot under the finger is added. Every move repeats the test,
                // and the caller filters out repeats.
                detectDragGestures(
                    onDragStart = { position ->
                        currentOnDragStart(position)
                        findDotIndex(position, dotCenters, hitRadiusPx)?.let(currentOnDotHit)
                    },
                    onDragEnd = { currentOnDragEnd() },
                    onDrag = { change, _ ->
                        currentOnDrag(change.position)
                        findDotIndex(change.position, dotCenters, hitRadiusPx)?.let(currentOnDotHit)
                    },
                )
            },
    ) {
        // The lines are drawn first, so the dots composed after the Canvas sit on top of them.
        Canvas(modifier = Modifier.fillMaxSize()) {
            // zipWithNext draws one segment per neighbouring pair: [0, 4, 8] gives 0 to 4 and 4 to
            // 8.
            selectedDots.zipWithNext { from, to ->
                drawLine(lineColor, dotCenters[from], dotCenters[to], strokeWidthPx, StrokeCap.Round)
            }
            // The trailing segment from the last dot to the finger exists only while a drag is in
            // progress, since the caller resets dragPosition to null when the drag ends.
            val last = selectedDots.lastOrNull()
            if (last != null && dragPosition != null) {
                drawLine(lineColor, dotCenters[last], dragPosition, strokeWidthPx, StrokeCap.Round)
            }
        }
        for (index in 0 until 9) {
            val center = dotCenters[index]
            val x = with(density) { center.x.toDp() }
            val y = with(density) { center.y.toDp() }
            // Each 48 dp box is shifted by half its size, so the dot is centred on its computed
            // pixel centre converted to dp.
            Box(
                modifier = Modifier
                    .offset(x - 24.dp, y - 24.dp)
                    .size(48.dp),
                contentAlignment = Alignment.Center,
            ) {
                PatternDot(
                    isSelected = index in selectedDots,
                    isLatest = selectedDots.lastOrNull() == index,
                    isError = isError,
                )
            }
        }
    }
}

/**
 * Small 3x3 preview of the pattern drawn so far.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun PatternIndicator(
    selectedDots: List<Int>,
    modifier: Modifier = Modifier,
    isError: Boolean,
) {
    // One shape per grid index, built once. Index n in the preview takes the n-th shape.
    val dotShapes = remember {
        listOf(
            MaterialShapes.Cookie4Sided,
            MaterialShapes.Cookie9Sided,
            MaterialShapes.Pentagon,
            MaterialShapes.Pill,
            MaterialShapes.Ghostish,
            MaterialShapes.Arrow,
            MaterialShapes.Diamond,
            MaterialShapes.Clover4Leaf,
            MaterialShapes.Cookie4Sided,
        ).map { polygon -> RoundedPolygonShape(polygon) }
    }

    Box(
        modifier = modifier.height(64.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            for (row in 0 until 3) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    for (column in 0 until 3) {
                        // Row-major indexing matches PatternGrid's centres, so index 4 is the
                        // middle dot in both the preview and the grid.
                        val index = row * 3 + column
                        PatternIndicatorDot(
                            isSelected = index in selectedDots,
                            isLatest = selectedDots.lastOrNull() == index,
                            isError = isError,
                            shape = dotShapes[index],
                        )
                    }
                }
            }
        }
    }
}

/**
 * A single dot of the pattern preview.
 */
@Composable
fun PatternIndicatorDot(
    isSelected: Boolean,
    isLatest: Boolean,
    isError: Boolean,
    shape: Shape,
) {
    val dotScale = remember { Animatable(1f) }

    // Pops the dot that was just added
    LaunchedEffect(isSelected) {
        if (isSelected && isLatest) {
            dotScale.animateTo(1.3f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
            dotScale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
        }
    }

    // Selected dots grow from 10 to 14 dp, which still fits inside the 16 dp box below.
    val dotSize by animateDpAsState(
        targetValue = if (isSelected) 14.dp else 10.dp,
        label = "indicator_dot_size",
    )
    val activeColor = if (isError) {
        MaterialTheme.colorScheme.error
    } else {
        MaterialTheme.colorScheme.primary
    }
    val inactiveColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f)

    Box(
        modifier = Modifier
            .size(16.dp)
            .scale(dotScale.value),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(dotSize)
                .clip(shape)
                .background(if (!isSelected) inactiveColor else activeColor),
        )
    }
}

/**
 * Pattern entry screen with a preview and a drawing grid.
 */
@Composable
fun PatternLockContent(
    modifier: Modifier = Modifier,
    title: String,
    isError: Boolean,
    errorText: String = stringResource(R.string.wrong_pin_try_again),
    onErrorShown: () -> Unit,
    onForgot: (() -> Unit)? = null,
    onBack: (() -> Unit)? = null,
    onPatternChange: ((List<Int>) -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    onSubmit: (String) -> Unit,
) {
    // The pattern is kept as dot indices in the order they were reached, each index at most once.
    var selectedDots by remember { mutableStateOf<List<Int>>(emptyList()) }
    var dragPosition by remember { mutableStateOf<Offset?>(null) }
    var messageOverride by remember { mutableStateOf<String?>(null) }
    var localError by remember { mutableStateOf(false) }
    val shakeOffset = rememberShakeOffset()
    val haptic = LocalHapticFeedback.current
    val view = LocalView.current

    val showError = isError || localError
    val message = messageOverride ?: errorText

    // A new title starts a fresh pattern
    LaunchedEffect(title) {
        // Also runs on first composition, so the caller starts out with an empty pattern.
        selectedDots = emptyList()
        dragPosition = null
        onPatternChange?.invoke(emptyList())
    }

    LaunchedEffect(isError) {
        // Same order as the other screens: the shake finishes before the pattern is cleared and
        // the caller's flag is lowered.
        if (isError) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            shakeOffset.snapTo(24f)
            shakeOffset.animateTo(0f, spring(dampingRatio = Spring.DampingRatioHighBouncy))
            selectedDots = emptyList()
            dragPosition = null
            onPatternChange?.invoke(emptyList())
            onErrorShown()
        }
    }

    LaunchedEffect(localError) {
        if (localError) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            shakeOffset.snapTo(24f)
            shakeOffset.animateTo(0f, spring(dampingRatio = Spring.DampingRatioHighBouncy))
            selectedDots = emptyList()
            dragPosition = null
            onPatternChange?.invoke(emptyList())
            localError = false
            messageOverride = null
        }
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.surface)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // The grid takes 80% of the smaller of the full width and half the height. Example: 400 by
        // 800 dp gives min(400, 400) * 0.8 = 320 dp.
        val gridSize = minOf(maxWidth, maxHeight / 2) * 0.8f
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f))
            LockHeader(
                title = title,
                isError = showError,
                errorText = message,
                spacing = 24.dp,
            )
            PatternIndicator(
                selectedDots = selectedDots,
                isError = showError,
            )
            Spacer(Modifier.weight(1f))
            // The whole grid, lines included, moves with the shake offset during an error.
            Box(Modifier.offset { IntOffset(shakeOffset.value.roundToInt(), 0) }) {
                // PatternGrid calls onDragStart before its first hit test, so each new drag clears
                // the previous pattern before the dot under the finger is added.
                PatternGrid(
                    size = gridSize,
                    selectedDots = selectedDots,
                    dragPosition = dragPosition,
                    isError = showError,
                    onDragEnd = {
                        dragPosition = null
                        if (selectedDots.isNotEmpty()) {
                            // On lift, the indices are joined into a string: [0, 4, 8, 5] becomes
                            // "0485". A drag that touched no dot submits nothing, and the drawn
                            // dots stay until the next drag or an error clears them.
                            onSubmit(selectedDots.joinToString(""))
                        }
                    },
                    onDotHit = { index ->
                        if (index !in selectedDots) {
                            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            // A new list is assigned rather than mutating the old one, so the
                            // state change is seen. Passing back over a chosen dot is ignored by
                            // the check above.
                            selectedDots = selectedDots + index
                            onPatternChange?.invoke(selectedDots)
                        }
                    },
                    onDragStart = { position ->
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        selectedDots = emptyList()
                        dragPosition = position
                    },
                    onDrag = { position -> dragPosition = position },
                )
            }
            Spacer(Modifier.weight(1f))
            if (onForgot != null) {
                IconButton(onClick = onForgot) {
                    Icon(imageVector = Icons.Filled.Info, contentDescription = null)
                }
            }
            bottomBar?.invoke()
        }
        if (onBack != null) {
            JuneBackButton(
                onClick = onBack,
                modifier = Modifier.align(Alignment.TopStart).padding(start = 16.dp, top = 8.dp),
            )
        }
    }
}

/**
 * A single PIN position: an outline when empty, a filled shape once entered.
 */
@Composable
fun PinDot(
    isFilled: Boolean,
    isLatest: Boolean,
    shape: Shape,
    modifier: Modifier = Modifier,
    isError: Boolean,
) {
    // 1 once the dot has morphed into its shape
    val morphStage = remember { mutableIntStateOf(0) }
    // The pop scale is separate from the size animation: the pop scales the whole 36 dp cell,
    // while the size grows only the inner dot.
    val dotScale = remember { Animatable(1f) }
    val hasPopped = remember { mutableStateOf(false) }

    LaunchedEffect(isFilled) {
        if (isFilled) {
            // Only the newest dot pops, and only once per fill. The morph stage changes after the
            // pop ends, so the dot pops as a circle and then takes its shape while growing from 16
            // to 24 dp. Dots filled while not the newest switch at once.
            if (isLatest && !hasPopped.value) {
                dotScale.animateTo(1.2f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
                dotScale.animateTo(1f, spring(dampingRatio = Spring.DampingRatioMediumBouncy))
            }
            morphStage.intValue = 1
            hasPopped.value = true
        } else {
            // Emptying resets both flags, so the dot pops again the next time it is filled.
            morphStage.intValue = 0
            hasPopped.value = false
        }
    }

    val dotShape = if (morphStage.intValue == 1) shape else CircleShape
    val dotSize by animateDpAsState(
        targetValue = if (morphStage.intValue == 1) 24.dp else 16.dp,
        label = "pin_dot_size",
    )

    Box(
        modifier = modifier
            .size(36.dp)
            .scale(dotScale.value),
        contentAlignment = Alignment.Center,
    ) {
        // Filled dots use the morphing size and shape; empty ones are a fixed 16 dp ring. Both
        // turn to the error colour while an error shows.
        if (isFilled) {
            val fillColor = if (isError) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.onSurface
            }
            Box(
                modifier = Modifier
                    .size(dotSize)
                    .clip(dotShape)
                    .background(fillColor),
            )
        } else {
            val outlineColor = if (isError) {
                MaterialTheme.colorScheme.error
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
            Box(
                modifier = Modifier
                    .size(16.dp)
                    .border(2.dp, outlineColor, CircleShape),
            )
        }
    }
}

/**
 * Row of PIN dots, each filled one taking a randomly picked shape.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun PinIndicatorRow(
    enteredCount: Int,
    pinLength: Int,
    modifier: Modifier = Modifier,
    isError: Boolean,
) {
    // Eight shapes to draw from, built once.
    val shapes = remember {
        listOf(
            MaterialShapes.Cookie4Sided,
            MaterialShapes.Cookie9Sided,
            MaterialShapes.Pentagon,
            MaterialShapes.Pill,
            MaterialShapes.Ghostish,
            MaterialShapes.Arrow,
            MaterialShapes.Diamond,
            MaterialShapes.Clover4Leaf,
        ).map { polygon -> RoundedPolygonShape(polygon) }
    }

    // Picked again whenever the length changes
    val dotShapes = remember(pinLength) {
        // One random pick per position, kept until pinLength changes, so each slot keeps its shape
        // across retries. Picks can repeat between slots.
        List(pinLength) { shapes.random() }
    }

    Row(
        modifier = modifier.height(64.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Example: enteredCount 3 fills slots 0 to 2 and marks slot 2 as newest; with enteredCount
        // 0 no slot is newest, since -1 matches none.
        for (index in 0 until pinLength) {
            PinDot(
                isFilled = index < enteredCount,
                isLatest = index == enteredCount - 1,
                shape = dotShapes[index],
                isError = isError,
            )
        }
    }
}

/**
 * Returns the index of the first dot whose center lies within [radius] of [position], or null.
 */
fun findDotIndex(position: Offset, dotCenters: List<Offset>, radius: Float): Int? {
    // Dots are tested in list order, and the first match returns, so overlapping circles resolve
    // to the lower index.
    for (index in dotCenters.indices) {
        val center = dotCenters[index]
        val dx = position.x - center.x
        val dy = position.y - center.y
        // Plain distance test with the boundary included. Example: position (150, 160) against
        // centre (160, 160) is 10 px away, within a radius of 36, so the index is returned.
        if (sqrt((dy * dy + dx * dx).toDouble()) <= radius) {
            return index
        }
    }
    // null means the point lies outside every dot's circle; callers then skip the hit.
    return null
}

// Stored PINs and passwords are the lowercase hex SHA-256 of their UTF-8 text.
private fun sha256Hex(input: String): String =
    MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
