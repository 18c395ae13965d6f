/*
 * Builds the journal editor's content inside a scaffold, with one class whose variant number picks
 * between the outer container and the body. Variant 0 applies the scaffold's top padding and IME
 * padding in a BoxWithConstraints. It then makes a copy of itself with variant 1 and invokes it
 * with that constraints scope, so the body can read the height left for it. The body resolves the
 * editor font, lays out a scrollable column of toolbar row, title, footer and content editor, adds
 * an optional bottom editor toolbar, and overlays two bottom-aligned sliding panels. The shared
 * states isExpanded, isContentFocused and shouldShowHeader decide which parts are visible, and the
 * measured header and toolbar heights set the content editor's minimum height.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.zaltafen.hyphen.model.TriggerState
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.core.utils.LanguageHelper
import com.zaltafen.june.core.utils.createBundledFontFamily
import com.zaltafen.june.core.utils.createGoogleFontFamily
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.editor.components.EditorToolbar
import com.zaltafen.june.presentation.screens.editor.components.JournalContentEditor
import com.zaltafen.june.presentation.theme.LocalInternetAllowed

// Editor scaffold content: variant 0 builds the padded container, any other variant its body.
class EditorScreenLambda1(
    private val fontState: State<EditorState>,
    private val scrollState: ScrollState,
    private val isLoading: Boolean,
    private val textState: HyphenTextState,
    private val triggerState: TriggerState?,
    private val textProcessorManager: (String) -> Unit,
    private val vm: EditorVM,
    private val content: FocusRequester,
    private val isWide: Boolean,
    private val isCompact: Boolean,
    private val layoutDirection: EditorLayoutDirection,
    private val isExpanded: MutableState<Boolean>,
    private val mediaOperations: MediaOperations,
    private val isEditable: Boolean,
    private val showContentTagsRow: MutableIntState,
    private val navigator: AppNavigator,
    private val name: String,
    private val enableMediaFeatures: String,
    private val mediaPrompts: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val committedTagInfo: EditorDialogState,
    private val isContentFocused: MutableState<Boolean>,
    private val shouldShowHeader: MutableState<Boolean>,
    private val modalState: MutableState<Boolean>,
    private val modalSecondaryState: MutableState<Boolean>,
    private val mentionsViewModel: MutableState<Boolean>,
    private val variant: Int
) {
    /**
     * The receiver is typed Any and cast by variant: variant 0 needs PaddingValues and every other
     * variant needs a BoxWithConstraintsScope. Passing the wrong type throws a ClassCastException
     * at the cast.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(receiver: Any) {
        // Variant 0 is the entry used with the scaffold's padding, and variant 1 is only created
        // from inside variant 0 below.
        when (variant) {
            0 -> {
                // Only the top inset is taken from the scaffold. The bottom is handled by
                // imePadding here and by the navigation-bar term in the body's bottom padding.
                val padding = receiver as PaddingValues
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = padding.calculateTopPadding())
                        .imePadding()
                ) {
                    // Recreates this class with the same arguments but variant 1, passing `this`
                    // (the BoxWithConstraintsScope). Any new constructor parameter must be
                    // forwarded here too, or the body will not receive it.
                    EditorScreenLambda1(
                        fontState,
                        scrollState,
                        isLoading,
                        textState,
                        triggerState,
                        textProcessorManager,
                        vm,
                        content,
                        isWide,
                        isCompact,
                        layoutDirection,
                        isExpanded,
                        mediaOperations,
                        isEditable,
                        showContentTagsRow,
                        navigator,
                        name,
                        enableMediaFeatures,
                        mediaPrompts,
                        keyboardController,
                        focusManager,
                        committedTagInfo,
                        isContentFocused,
                        shouldShowHeader,
                        modalState,
                        modalSecondaryState,
                        mentionsViewModel,
                        1
                    ).invoke(this)
                }
            }
            else -> {
                // The scope only serves to read maxHeight, which is the height left after the top
                // padding and the IME padding.
                val scope = receiver as BoxWithConstraintsScope
                val maxHeight = scope.maxHeight
                // Both measured heights start at 0.dp and are filled by onSizeChanged after the
                // first layout. Until then the minimum-height sum treats the header and toolbar as
                // empty.
                val headerHeight = remember { mutableStateOf(0.dp) }
                val toolbarHeight = remember { mutableStateOf(0.dp) }
                val density = LocalDensity.current
                val font = fontState.value.font
                val fontVariation = fontState.value.fontVariation
                // Resolution order: a null or blank font gives null, which falls back to the theme
                // font. "System", in any case, gives the platform default. A name matching a
                // bundled Fonts entry's fullName gives that bundled family. Any other name gives a
                // downloadable Google font only when internet use is allowed, and otherwise null.
                val fontFamily: FontFamily? = if (!font.isNullOrBlank()) {
                    if (font.equals("System", ignoreCase = true)) {
                        FontFamily.Default
                    } else {
                        // The composition local is read outside remember because remember's
                        // calculation block cannot make composable calls. Its value is then used
                        // as a key.
                        val allowed = LocalInternetAllowed.current
                        // Keyed on font, variation and the internet flag, so the family is rebuilt
                        // only when one of them changes and not on every recomposition.
                        remember(font, fontVariation, allowed) {
                            val typed = Fonts.entries.find { it.fullName == font }
                            if (typed != null) {
                                createBundledFontFamily(typed, fontVariation)
                            } else if (allowed) {
                                createGoogleFontFamily(font)
                            } else {
                                null
                            }
                        }
                    }
                } else {
                    null
                }
                // Slides in from a full own-height offset below while fading in over 300 ms. The
                // same remembered transition is used for both bottom panels.
                val enter = remember {
                    slideInVertically(
                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
                        initialOffsetY = { it }
                    ) + fadeIn(animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing))
                }
                // Mirror of the enter transition: slides down by the panel's own height while
                // fading out.
                val exit = remember {
                    slideOutVertically(
                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
                        targetOffsetY = { it }
                    ) + fadeOut(animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing))
                }
                // A Box is used so the two bottom-aligned panels draw over the column instead of
                // being placed under it.
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // weight(1f) gives the scrolling column whatever height the optional
                        // bottom EditorToolbar leaves, so the toolbar stays fixed while the
                        // content scrolls.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .verticalScroll(scrollState)
                        ) {
                            // Converts the measured pixel height to dp. It is remembered on
                            // density so the same callback instance is passed on each
                            // recomposition.
                            val onHeaderSizeChanged = remember(density) {
                                { size: IntSize ->
                                    headerHeight.value = with(density) { size.height.toDp() }
                                }
                            }
                            // The measured header covers the toolbar row, the title and the
                            // footer. When the two AnimatedVisibility blocks collapse on expand,
                            // its height shrinks and the editor's minimum height grows to match.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onSizeChanged(onHeaderSizeChanged)
                            ) {
                                // The content toolbar row is shown only while the editor is not
                                // expanded, expanding and fading over 300 ms.
                                AnimatedVisibility(
                                    visible = !isExpanded.value,
                                    enter = expandVertically(
                                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
                                    ) + fadeIn(
                                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
                                    ),
                                    exit = shrinkVertically(
                                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
                                    ) + fadeOut(
                                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
                                    )
                                ) {
                                    ContentToolbarRow(
                                        mediaOperations,
                                        showContentTagsRow,
                                        navigator,
                                        fontState,
                                        isEditable
                                    )
                                }
                                // AUTO follows the current locale's text direction, while LTR and
                                // RTL force a direction whatever the locale.
                                val contentLayoutDirection = when (layoutDirection) {
                                    EditorLayoutDirection.AUTO ->
                                        if (LanguageHelper.isCurrentLocaleRtl()) LayoutDirection.Rtl else LayoutDirection.Ltr
                                    EditorLayoutDirection.LTR -> LayoutDirection.Ltr
                                    EditorLayoutDirection.RTL -> LayoutDirection.Rtl
                                }
                                // The title uses headlineMedium at SemiBold, taking the resolved
                                // editor font when there is one and the theme's headline font
                                // otherwise.
                                val contentStyle = MaterialTheme.typography.headlineMedium.copy(
                                    fontWeight = FontWeight.SemiBold,
                                    fontFamily = fontFamily ?: MaterialTheme.typography.headlineMedium.fontFamily
                                )
                                // The chosen direction applies only to the title. The content
                                // editor gets layoutDirection as a parameter and handles it
                                // itself.
                                CompositionLocalProvider(LocalLayoutDirection provides contentLayoutDirection) {
                                    EditorTitleField(
                                        isCompact,
                                        isWide,
                                        vm,
                                        isEditable,
                                        contentStyle,
                                        fontState
                                    )
                                }
                                // The footer uses the same visibility rule and animation as the
                                // toolbar row above, so both hide together when expanded.
                                AnimatedVisibility(
                                    visible = !isExpanded.value,
                                    enter = expandVertically(
                                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
                                    ) + fadeIn(
                                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
                                    ),
                                    exit = shrinkVertically(
                                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
                                    ) + fadeOut(
                                        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)
                                    )
                                ) {
                                    EditorFooter(
                                        name = name,
                                        enableMediaFeatures = enableMediaFeatures,
                                        mediaPrompts = mediaPrompts,
                                        isEditable = isEditable,
                                        keyboardController = keyboardController,
                                        focusManager = focusManager,
                                        committedTagInfo = committedTagInfo,
                                        fontState = fontState
                                    )
                                }
                            }
                            val contentText = fontState.value.content
                            val contentLoading = fontState.value.isLoading
                            // True while either bottom panel (expanded or modal) is showing. It is
                            // passed to the content editor.
                            val panelOpen = isExpanded.value || isContentFocused.value
                            // Keep the editor at least as tall as the space left under the header and toolbar
                            val toolbarShown = !isExpanded.value && !isContentFocused.value && shouldShowHeader.value && isLoading
                            // Example: with maxHeight 800dp, header 300dp and a shown toolbar of
                            // 56dp, the result is 444dp. With a header of 780dp the result would
                            // be 20dp, which is raised to the 84dp floor. The toolbarShown test
                            // must stay identical to the condition that draws the toolbar below.
                            val minHeight = (maxHeight - headerHeight.value - (if (toolbarShown) toolbarHeight.value else 0.dp)).coerceAtLeast(84.dp)
                            val contentModifier = Modifier
                                .fillMaxWidth()
                                .defaultMinSize(minHeight = minHeight)
                            val lineHeight = MaterialTheme.typography.bodyLarge.lineHeight
                            // Half a bodyLarge line height, converted to dp, is added to the
                            // bottom padding when the keyboard or a panel is up.
                            val halfLineHeight = with(density) { (lineHeight / 2f).toDp() }
                            val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                            // With no panel and the keyboard up, the padding is 16dp plus half a
                            // line. With no panel and no keyboard, it is 16dp plus the navigation
                            // bar. With a panel showing, it is 380dp plus the navigation bar plus
                            // half a line. For example, a 24dp navigation bar and a 12dp half line
                            // give 416dp of scrollable space under the text while a panel overlays
                            // the bottom.
                            val bottomPadding = if (!isExpanded.value && !isContentFocused.value) {
                                if (WindowInsets.isImeVisible) {
                                    16.dp + halfLineHeight
                                } else {
                                    16.dp + navigationBarPadding
                                }
                            } else {
                                380.dp + navigationBarPadding + halfLineHeight
                            }
                            // Forwards an edit to the view model only when the text differs from
                            // the content already in state. This skips calls where the editor
                            // reports back the same text.
                            val onChange = remember(fontState, vm) {
                                { text: String ->
                                    if (text != fontState.value.content) {
                                        vm.onContentChange(text)
                                    }
                                }
                            }
                            // The editor's focus flag is written straight into shouldShowHeader,
                            // which is one of the conditions for showing the bottom EditorToolbar.
                            val onFocusChange = remember {
                                { focused: Boolean -> shouldShowHeader.value = focused }
                            }
                            // The bottom padding is applied on top of the minimum height, so the
                            // editor is at least minHeight tall and then padded further.
                            JournalContentEditor(
                                contentModifier.padding(bottom = bottomPadding),
                                textState,
                                contentText,
                                onChange,
                                onFocusChange,
                                content,
                                contentLoading,
                                isLoading,
                                isWide,
                                isCompact,
                                layoutDirection,
                                fontFamily,
                                panelOpen
                            )
                        }
                        // The same four conditions as toolbarShown above. toolbarHeight keeps its
                        // last measured value while the toolbar is hidden, but it is only
                        // subtracted when this branch is drawn.
                        if (!isExpanded.value && !isContentFocused.value && shouldShowHeader.value && isLoading) {
                            val tagSuggestions = fontState.value.tagSuggestions
                            val tags = fontState.value.tags
                            // Records the toolbar's height in dp so the next composition can
                            // subtract it from the editor's minimum height.
                            val onToolbarSizeChanged = remember(density) {
                                { size: IntSize ->
                                    toolbarHeight.value = with(density) { size.height.toDp() }
                                }
                            }
                            // The toolbar gets the shared text state, the trigger state, the
                            // current tag suggestions and tags, and the text-processing callback.
                            EditorToolbar(
                                textState,
                                Modifier
                                    .fillMaxWidth()
                                    .onSizeChanged(onToolbarSizeChanged),
                                triggerState,
                                tagSuggestions,
                                tags,
                                textProcessorManager
                            )
                        }
                    }
                    // The expanded panel slides up over the bottom of the column while isExpanded
                    // is true.
                    AnimatedVisibility(
                        visible = isExpanded.value,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        enter = enter,
                        exit = exit
                    ) {
                        ExpandedEditorPanel(vm, fontState)
                    }
                    // The modal panel slides up while the content is focused. If both flags are
                    // true, both panels are drawn at the same bottom spot, and this one is drawn
                    // last so it sits on top.
                    AnimatedVisibility(
                        visible = isContentFocused.value,
                        modifier = Modifier.align(Alignment.BottomCenter),
                        enter = enter,
                        exit = exit
                    ) {
                        // The modal panel gets the view model, the editor state and three boolean
                        // states, which it can read and change.
                        EditorModalPanel(
                            vm,
                            modalState,
                            fontState,
                            modalSecondaryState,
                            mentionsViewModel
                        )
                    }
                }
            }
        }
    }
}
