/*
 * Draws a password lock screen inside a BoxWithConstraints. A scrolling column holds the header
 * and a secure text field, an optional back button sits at the top-left, and either a
 * caller-supplied slot or a default bottom bar is pinned to the bottom. The caller creates and
 * owns every piece of state: the horizontal offset animation, the corner flag, the text state, the
 * focus requester and the show-password flag. This code only reads that state, except
 * showPassword, which the eye icon flips. Content is an extension on BoxWithConstraintsScope
 * because it reads maxHeight and aligns its children within the box.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.TextObfuscationMode
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.components.JuneSecureTextField

/**
 * All values arrive through the constructor, so a new instance is needed to change non-state
 * values such as title or isError. State values such as offsetX.value, cornerState.value and
 * showPassword.value are read during composition, so any change to them causes recomposition.
 */
class PasswordLockBoxContent(
    private val onBack: (() -> Unit)?,
    private val title: String,
    private val isError: Boolean,
    private val subtitle: String,
    private val offsetX: Animatable<Float, AnimationVector1D>,
    private val cornerState: State<Boolean>,
    private val passwordState: TextFieldState,
    private val focusRequester: FocusRequester,
    private val onNext: () -> Unit,
    private val interactionSource: MutableInteractionSource,
    private val showPassword: MutableState<Boolean>,
    private val trailingContent: (@Composable () -> Unit)?,
    private val onPasskey: () -> Unit,
) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        // A height below 640.dp selects the compact spacing set. For example, at 600.dp tall the
        // gaps are 32, 12 and 24.dp; at 700.dp they are 64, 20 and 36.dp.
        val isCompact = maxHeight < 640.dp
        val sectionSpacingTop = if (isCompact) 32.dp else 64.dp
        val headerSpacing = if (isCompact) 12.dp else 20.dp
        val formSpacing = if (isCompact) 24.dp else 36.dp

        // imePadding is applied before verticalScroll, so the scroll viewport shrinks when the
        // keyboard opens and the field can still be scrolled into view above it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp)
                .imePadding()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(sectionSpacingTop))

            LockHeader(
                title = title,
                isError = isError,
                subtitle = subtitle,
                spacing = headerSpacing
            )

            Spacer(modifier = Modifier.height(formSpacing))

            // The radius springs to 20.dp while cornerState is true and back to 28.dp when it is
            // false. The low-bouncy spring can overshoot a little before it settles.
            val cornerRadius by animateDpAsState(
                targetValue = if (cornerState.value) 20.dp else 28.dp,
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioLowBouncy
                ),
                label = "password_corner_radius"
            )
            // The shape is rebuilt from the current animated radius on every frame of the corner
            // animation.
            val dynamicShape = RoundedCornerShape(cornerRadius)

            // offsetX.value is a Float read during composition and used directly as dp. Each
            // animation frame therefore moves the field sideways by that amount, for example 12f
            // shifts it 12.dp right, and 0f leaves it centred.
            Column(
                modifier = Modifier
                    .offset(x = offsetX.value.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The keyboard Done action calls the same onNext as the bottom bar's next button,
                // so both ways of submitting behave the same.
                JuneSecureTextField(
                    textFieldState = passwordState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    placeholder = stringResource(R.string.enter_password),
                    textStyle = MaterialTheme.typography.bodyLarge,
                    isError = isError,
                    obfuscationMode = if (showPassword.value) TextObfuscationMode.Visible else TextObfuscationMode.Hidden,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                        imeAction = ImeAction.Done
                    ),
                    onSubmit = { onNext() },
                    interactionSource = interactionSource,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                        unfocusedContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                        errorContainerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                        focusedIndicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.6f),
                        unfocusedIndicatorColor = Color.Transparent,
                        errorIndicatorColor = MaterialTheme.colorScheme.error
                    ),
                    shape = dynamicShape,
                    trailingContent = {
                        // Toggles between showing and hiding the typed password
                        IconButton(onClick = { showPassword.value = !showPassword.value }) {
                            // The icon follows showPassword: visibility_off while the password is
                            // shown, visibility while it is hidden.
                            Icon(
                                painter = painterResource(
                                    if (showPassword.value) R.drawable.visibility_off_24px else R.drawable.visibility_24px
                                ),
                                contentDescription = null
                            )
                        }
                    }
                )
            }

            // The bottom box is drawn over this column rather than below it, so this 80.dp gap
            // lets the end of the content scroll clear of the bar.
            Spacer(modifier = Modifier.height(80.dp))
        }

        // The back button is drawn after the column, so it sits on top of it. It is drawn only
        // when an onBack callback was given.
        if (onBack != null) {
            JuneBackButton(
                onClick = onBack,
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = 16.dp, top = 8.dp)
                    .align(Alignment.TopStart),
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                    contentColor = MaterialTheme.colorScheme.onSurface
                )
            )
        }

        // This box is aligned to the bottom of the outer BoxWithConstraints and has its own
        // imePadding, so it rises with the keyboard independently of the scrolling column.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .imePadding()
        ) {
            // When trailingContent is given, it replaces the default bar entirely. In that case
            // this class does not wire up onPasskey, and the next button's enabled state is not
            // computed here.
            if (trailingContent != null) {
                trailingContent.invoke()
            } else {
                // isNextEnabled is recomputed from passwordState.text on each composition, and
                // text that is only whitespace, such as "   ", keeps it disabled. No
                // password-visibility button is passed because the text field already has its own
                // toggle.
                LockBottomBar(
                    onPasskey = onPasskey,
                    onPatternIcon = R.drawable.passkey_24px,
                    showPasswordButton = null,
                    onNext = onNext,
                    isNextEnabled = passwordState.text.isNotBlank(),
                    nextIcon = R.drawable.start_24px
                )
            }
        }
    }
}
