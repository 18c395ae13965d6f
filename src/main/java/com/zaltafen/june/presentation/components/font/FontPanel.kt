/*
 * Renders a font picker panel with two tabs: a scrolling list of font names and, for fonts listed
 * as variable, a tab of preset buttons and sliders that edit a FontVariationConfig. FontPanel owns
 * the active-tab state, sizes the panel from the caller's bar height plus the navigation-bar
 * inset, and overlays a floating action bar whose buttons switch that state. Choices leave only
 * through callbacks: FontListTab reports a font name or null through onSelectFont, and FontAxesTab
 * reports a whole new config through onConfigChange. The caller must pass the result back in as
 * selectedFont and variationConfig before the panel shows it. FontAxesTab resolves each axis from
 * the config, then the font's defaults, then a fixed fallback, and four font-name flags decide
 * which sliders appear.
 */
package com.zaltafen.june.presentation.components.font

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.core.utils.FontUtils
import com.zaltafen.june.presentation.components.JuneConnectedButtonGroup
import com.zaltafen.june.presentation.components.JuneFloatingActionBar
import com.zaltafen.june.presentation.components.JuneFloatingActionButton
import com.zaltafen.june.presentation.components.JuneSliderTile
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalIsPlus
import com.zaltafen.june.presentation.theme.FontPresets
import com.zaltafen.june.presentation.theme.LocalInternetAllowed
import com.zaltafen.june.presentation.theme.googleFontsMetadata
import kotlin.math.abs
import kotlinx.coroutines.launch

// ─────────────────────────────────────────────────────────────────────────────
// FontPanel — bottom panel with the font list and, for variable fonts,
// an axes tab. The tabs are switched from a floating action bar.
// ─────────────────────────────────────────────────────────────────────────────
@Composable
fun FontPanel(
    selectedFont: String?,
    variationConfig: FontVariationConfig?,
    onVariationChange: (FontVariationConfig) -> Unit,
    onSelectFont: (String?) -> Unit,
    modifier: Modifier = Modifier,
    fullscreen: Boolean = false,
    bottomBarHeight: Dp,
    initialTab: FontTab = FontTab.FONTS
) {
    // rememberSaveable keeps the tab across configuration changes, so initialTab is read only on
    // first composition and a later initialTab has no effect. The state object is kept, not just
    // the delegated var, because the effect below needs it to write the tab back to FONTS.
    val activeTabState = rememberSaveable { mutableStateOf(initialTab) }
    var activeTab by activeTabState
    // Read from the composition local on every recomposition; it only decides whether the Axes
    // button is enabled, not whether it is shown.
    val isPlusUser = LocalIsPlus.current
    // Bottom inset of the system navigation bar, added both to the panel height and to the content
    // padding so nothing sits under the bar.
    val navBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()

    // Bottom padding of the tab content so it stays clear of the action bar
    val contentBottomPadding = 64.dp + navBarPadding
    // Total panel height, e.g. bottomBarHeight 300.dp with a 24.dp inset gives 300 + 16 + 24 =
    // 340.dp; the Box below is fixed to this height.
    val totalH = bottomBarHeight + 16.dp + navBarPadding

    // A null selection (system font) is never variable, so the Axes button and the STYLE tab both
    // need an explicit selected font that FontUtils lists as variable.
    val isVariable = selectedFont != null && selectedFont in FontUtils.variableFontNames

    // Reset axes tab when font changes to non-variable
    // The effect runs on the first composition and whenever isVariable flips. This leaves the
    // tab on FONTS once the selected font has no axes to edit.
    LaunchedEffect(isVariable, block = FontPanelFontPanel11(isVariable, activeTabState))

    // The Surface fills this Box and the action bar is drawn on top of it at the bottom, which is
    // why the tab content gets contentBottomPadding instead of the raw bar height.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(totalH),
        contentAlignment = Alignment.TopStart
    ) {
        // Only the top corners are rounded, since the panel is anchored to the bottom edge.
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
            color = MaterialTheme.colorScheme.surfaceContainerLowest
        ) {
            // ── Tab content ─────────────────────────────────────────────
            when {
                // STYLE needs both the tab state and a non-null font; with a null font this falls
                // to the list even while activeTab is still STYLE, and the smart cast lets
                // selectedFont be passed as a non-null String.
                activeTab == FontTab.STYLE && selectedFont != null -> {
                    // This branch does not check isVariable or the Plus flag itself; it relies on
                    // the tab only reaching STYLE through the effect and the Axes button.
                    FontAxesTab(
                        fontName = selectedFont,
                        config = variationConfig,
                        onConfigChange = onVariationChange,
                        modifier = Modifier.fillMaxSize(),
                        bottomBarHeight = contentBottomPadding
                    )
                }
                else -> {
                    // Also shown for any tab value other than STYLE, so FONTS is the fallback
                    // whenever the STYLE condition fails.
                    FontListTab(
                        modifier = Modifier.fillMaxSize(),
                        selectedFont = selectedFont,
                        onSelectFont = onSelectFont,
                        fullscreen = fullscreen,
                        bottomBarHeight = contentBottomPadding
                    )
                }
            }
        }
        // Placed after the Surface so it draws above the tab content; navigationBarsPadding plus
        // 8.dp lifts it clear of the system bar.
        JuneFloatingActionBar(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 8.dp),
            containerColor = MaterialTheme.colorScheme.surfaceContainer,
            content = {
                JuneFloatingActionButton(
                    onClick = { activeTab = FontTab.FONTS },
                    backSelectedContainerColor = MaterialTheme.colorScheme.primary,
                    backSelectedLabelColor = MaterialTheme.colorScheme.onPrimary,
                    enabled = true,
                    checked = activeTab == FontTab.FONTS,
                    icon = fontsIcon(),
                    label = "Font",
                    backContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                    backLabelColor = MaterialTheme.colorScheme.onSecondaryContainer
                )
                if (isVariable) {
                    // The button is added only for variable fonts and is enabled only for Plus
                    // users, so a non-Plus user sees it but cannot reach the axes tab through it.
                    JuneFloatingActionButton(
                        onClick = { activeTab = FontTab.STYLE },
                        backSelectedContainerColor = MaterialTheme.colorScheme.primary,
                        backSelectedLabelColor = MaterialTheme.colorScheme.onPrimary,
                        enabled = isPlusUser,
                        checked = activeTab == FontTab.STYLE,
                        icon = axesIcon(),
                        label = "Axes",
                        backContainerColor = MaterialTheme.colorScheme.secondaryContainer,
                        backLabelColor = MaterialTheme.colorScheme.onSecondaryContainer
                    )
                }
            }
        )
    }
}

// ─────────────────────────────────────────────────────────────────────────────
// FontListTab
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun FontListTab(
    modifier: Modifier,
    selectedFont: String?,
    onSelectFont: (String?) -> Unit,
    fullscreen: Boolean,
    bottomBarHeight: Dp
) {
    // remember has no keys, so the list is built once per time this tab enters composition:
    // "System" first, then every Fonts entry's fullName in enum order, then each
    // googleFontsMetadata name; duplicates are not removed.
    val fonts = remember {
        val spec = listOf("System") +
                Fonts.entries.map { it.fullName } +
                googleFontsMetadata.map { it.name }
        spec
    }
    // Plus and internet flags both come from composition locals and together gate which Google
    // font rows are usable.
    val isPlus = LocalIsPlus.current
    // When false, Google font rows are disabled and show a lock icon, whatever the Plus flag says.
    val internetAllowed = LocalInternetAllowed.current
    // This scope is cancelled when the list leaves composition, so a download still running then
    // never reaches onSelectFont.
    val scope = rememberCoroutineScope()

    // A null selection means the system font is in use, which is how the "System" row decides it
    // is selected.
    val hasSelection = selectedFont != null
    // In fullscreen mode the system entry is only usable once a font is selected
    val systemEnabled = !(fullscreen && !hasSelection)

    // Bottom content padding adds the caller's bar clearance to the base 8.dp so the last rows can
    // scroll above the floating action bar.
    LazyColumn(
        modifier = modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 8.dp + bottomBarHeight
        ),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Rows have no explicit key, so item identity is by position in the fixed list built
        // above.
        items(fonts) { fontName ->
            val isSystem = fontName == "System"
            // Whether a row needs a download is asked of GoogleFontsDownloader per name, not taken
            // from which source list the name came from.
            val isGoogleFont = GoogleFontsDownloader.isGoogleFont(fontName)
            // The system row is selected when nothing is chosen; every other row compares its name
            // to selectedFont exactly.
            val isSelected = if (isSystem) !hasSelection else fontName == selectedFont
            // Bundled fonts are never disabled; a Google font needs both internet access and Plus,
            // e.g. Plus without internet gives disabled, and internet without Plus also gives
            // disabled.
            val isDisabled = if (isSystem) !systemEnabled else isGoogleFont && (!internetAllowed || !isPlus)

            // Only the row's label changes; the value reported for that row is null, never this
            // text.
            val displayName = when {
                isSystem -> "System default"
                else -> fontName
            }

            // Checked in order, so a missing internet connection wins over missing Plus: a Google
            // font with neither shows the lock, not the star, and the download icon appears only
            // when both are present.
            val trailingIcon: (@Composable () -> Unit)? = when {
                isSystem -> null
                isGoogleFont && !internetAllowed -> lockIcon()
                isGoogleFont && !isPlus -> starIcon()
                isGoogleFont -> downloadIcon()
                else -> null
            }

            // The onClick guard repeats the enabled flag. Choosing the system row reports null,
            // not the string "System".
            // A Google font is downloaded first, so the entry's text can show it once chosen; a
            // failed download still stores the choice, and the text keeps the theme's font.
            DropdownMenuItem(
                onClick = {
                    if (!isDisabled && isGoogleFont) {
                        // onSelectFont runs inside the coroutine after download returns, so the
                        // selection is reported only once that call finishes and never if the
                        // scope is cancelled first.
                        scope.launch { GoogleFontsDownloader.download(fontName); onSelectFont(fontName) }
                    } else if (!isDisabled) onSelectFont(if (isSystem) null else fontName)
                },
                enabled = !isDisabled,
                leadingIcon = if (isSystem) {
                    {
                        // Tint order is disabled first at 38% alpha, then selected, then normal;
                        // isSelected is only used here, so bundled and Google font rows show no
                        // selected state.
                        Icon(
                            painter = painterResource(R.drawable.restart_24px),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = if (isDisabled) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
                            else if (isSelected) MaterialTheme.colorScheme.onSecondaryContainer
                            else MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                } else null,
                text = {
                    Text(
                        text = displayName,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                },
                trailingIcon = trailingIcon,
                modifier = Modifier
                    .fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
            )
        }
    }
}

/**
 * Edits the axes of one variable font. Each slider or preset emits a complete FontVariationConfig
 * and holds no local copy of the values, so a slider only moves once the caller passes the new
 * config back in. Which sliders appear is chosen by four exact-name flags; a font matching none
 * shows only the preset row, if any, and no sliders.
 */
@Composable
fun FontAxesTab(
    fontName: String,
    config: FontVariationConfig?,
    onConfigChange: (FontVariationConfig) -> Unit,
    modifier: Modifier,
    bottomBarHeight: Dp
) {
    // Each flag is an exact comparison with an enum fullName, so a name that differs in case or
    // spacing shows no sliders for that family.
    val isGoogleSans = fontName == Fonts.GOOGLE_SANS_FLEX.fullName
    val isRobotoFlex = fontName == Fonts.ROBOTO_FLEX.fullName
    val isRecursive = fontName == Fonts.RECURSIVE.fullName
    val isShantell = fontName == Fonts.SHANTELL_SANS.fullName
    // Uses membership in FontUtils.variableFontNames, not a download check; it only sets the
    // enabled flag of the shared width, grade, optical size and slant sliders.
    val isGoogleFont = FontUtils.variableFontNames.contains(fontName)

    // Get defaults — memoized so it only computes once (and re-computes if font name changes)
    val defaults = remember(fontName) { FontPresets.getDefaultVariation(fontName) }

    // Provided values first, then the font's defaults, then fixed fallbacks
    val curWeight = config?.weight ?: defaults.weight ?: 400f
    // The fallback chain is per field, not per config: a non-null config with width = null still
    // falls through to defaults.width, and only if that is also null to 100f.
    val curWidth = config?.width ?: defaults.width ?: 100f
    val curRoundness = config?.roundness ?: defaults.roundness ?: 100f
    val curGrade = config?.grade ?: defaults.grade ?: 0f
    val curOpticalSize = config?.opticalSize ?: defaults.opticalSize ?: 14f
    val curSlant = config?.slant ?: defaults.slant ?: 0f
    val curMonospace = config?.monospace ?: defaults.monospace ?: 0f
    val curCasual = config?.casual ?: defaults.casual ?: 0f
    val curCursive = config?.cursive ?: defaults.cursive ?: 0.5f
    val curBounce = config?.bounce ?: defaults.bounce ?: 0f
    val curInformality = config?.informality ?: defaults.informality ?: 0f
    val curSpacing = config?.spacing ?: defaults.spacing ?: 0f
    
    // These eight parametric values are read only by the parametric sliders and baseConfig; they
    // are not in the preset match below, so moving them never changes which preset is highlighted.
    val curCounterWidth = config?.counterWidth ?: defaults.counterWidth ?: 468f
    val curThickStroke = config?.thickStroke ?: defaults.thickStroke ?: 96f
    val curThinStroke = config?.thinStroke ?: defaults.thinStroke ?: 79f
    val curUppercaseHeight = config?.uppercaseHeight ?: defaults.uppercaseHeight ?: 712f
    val curLowercaseHeight = config?.lowercaseHeight ?: defaults.lowercaseHeight ?: 514f
    val curAscenderHeight = config?.ascenderHeight ?: defaults.ascenderHeight ?: 750f
    // The only negative fallback, kept inside its slider's -305..0 range.
    val curDescenderDepth = config?.descenderDepth ?: defaults.descenderDepth ?: -203f
    val curFigureHeight = config?.figureHeight ?: defaults.figureHeight ?: 738f

    // Track whether the parametric axes section is shown
    var advancedExpanded by remember { mutableStateOf(false) }

    // Determine which preset matches the current values
    val presets = remember(fontName) { FontPresets.getPresetsForFont(fontName) }
    // Keys include config and fontName, and every cur value is derived from those two, so the
    // match is recomputed whenever the config changes, including parametric edits that cannot
    // change the result.
    val selectedPreset = remember(config, fontName, curWeight, curWidth, curRoundness, curGrade, curOpticalSize, curSlant, curMonospace, curCasual, curCursive, curBounce, curInformality, curSpacing) {
        // find returns the first preset that matches and null when none do, in which case no
        // preset button is drawn as checked.
        presets.find { preset ->
            val presetConfig = preset.config
            when {
                // Weight is not compared for this family; width, roundness and grade must match
                // exactly, so a preset with any of them null can never match. A preset with no
                // optical size counts as 18, and one with no slant counts as 0.
                isGoogleSans -> presetConfig.width == curWidth &&
                        presetConfig.roundness == curRoundness &&
                        presetConfig.grade == curGrade &&
                        (presetConfig.opticalSize ?: 18f) == curOpticalSize &&
                        (presetConfig.slant ?: 0f) == curSlant

                // Same idea with weight in place of roundness; a preset with no optical size
                // counts as 14 here, the same fallback used for curOpticalSize.
                isRobotoFlex -> presetConfig.weight == curWeight &&
                        presetConfig.width == curWidth &&
                        presetConfig.grade == curGrade &&
                        (presetConfig.opticalSize ?: 14f) == curOpticalSize &&
                        (presetConfig.slant ?: 0f) == curSlant

                // Monospace and casual use a 0.01 tolerance, e.g. preset 0.5 against slider 0.505
                // still matches, while weight, slant and cursive must be exactly equal, with
                // missing cursive treated as 0.5.
                isRecursive -> presetConfig.weight == curWeight &&
                        (presetConfig.slant ?: 0f) == curSlant &&
                        abs((presetConfig.monospace ?: 0f) - curMonospace) < 0.01f &&
                        abs((presetConfig.casual ?: 0f) - curCasual) < 0.01f &&
                        (presetConfig.cursive ?: 0.5f) == curCursive

                // Only weight and the three axes this family's sliders expose are compared, with a
                // missing bounce, informality or spacing treated as 0.
                isShantell -> presetConfig.weight == curWeight &&
                        (presetConfig.bounce ?: 0f) == curBounce &&
                        (presetConfig.informality ?: 0f) == curInformality &&
                        (presetConfig.spacing ?: 0f) == curSpacing

                else -> false
            }
        }
    }

    // Use provided config or one built from the resolved values
    val baseConfig = config ?: FontVariationConfig(
        weight = curWeight,
        width = curWidth,
        opticalSize = curOpticalSize,
        grade = curGrade,
        roundness = curRoundness,
        slant = curSlant,
        monospace = curMonospace,
        casual = curCasual,
        cursive = curCursive,
        counterWidth = curCounterWidth,
        thickStroke = curThickStroke,
        thinStroke = curThinStroke,
        uppercaseHeight = curUppercaseHeight,
        lowercaseHeight = curLowercaseHeight,
        ascenderHeight = curAscenderHeight,
        descenderDepth = curDescenderDepth,
        figureHeight = curFigureHeight,
        bounce = curBounce,
        informality = curInformality,
        spacing = curSpacing
    )

    // The whole tab scrolls vertically, and bottom padding of bottomBarHeight + 16.dp keeps the
    // last slider above the floating bar; FontPanel passes its contentBottomPadding as
    // bottomBarHeight here.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = bottomBarHeight + 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // Fonts with no presets skip the header and button row entirely, and the slider column
        // starts at the top.
        if (presets.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = stringResource(R.string.presets),
                    style = MaterialTheme.typography.labelLarge,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
                // The button group scrolls sideways so a long preset list does not squeeze the
                // labels.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp)
                ) {
                    // Choosing a preset sends the preset's own config unchanged, replacing every
                    // axis, including parametric ones the preset may not set. Selection is by
                    // equality with the matched preset, so at most one button is checked.
                    JuneConnectedButtonGroup(
                        items = presets,
                        isSelected = { it == selectedPreset },
                        onItemClick = { onConfigChange(it.config) },
                        label = { it.label },
                        enabled = true,
                        colors = ToggleButtonDefaults.colors(
                            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
                            contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            disabledContainerColor = MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = 0.38f),
                            disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.38f),
                            checkedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                            checkedContentColor = MaterialTheme.colorScheme.onPrimaryContainer
                        ),
                        equalWidth = false
                    )
                }
            }
        }

        // ── Custom Axes ───────────────────────────────────────────────────────
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
        ) {
            // ── Recursive custom axes ────────────────────────────────────────
            if (isRecursive) {
                // Monospace (MONO)
                JuneSliderTile(
                    title = stringResource(R.string.monospace),
                    value = curMonospace,
                    onValueChange = { onConfigChange(baseConfig.copy(monospace = it)) },
                    subtitle = when {
                        // Below 10% and above 90% the subtitle snaps to the end labels, e.g. 0.05
                        // shows "Sans (0%)", 0.42 shows "42%" and 0.95 shows "Mono (100%)"; toInt
                        // truncates, so 0.429 also shows "42%".
                        curMonospace < 0.1f -> "Sans (0%)"
                        curMonospace > 0.9f -> "Mono (100%)"
                        else -> "${(curMonospace * 100).toInt()}%"
                    },
                    valueRange = 0f..1f,
                    enabled = true
                )
                // Casual (CASL)
                JuneSliderTile(
                    title = stringResource(R.string.casual),
                    value = curCasual,
                    onValueChange = { onConfigChange(baseConfig.copy(casual = it)) },
                    subtitle = when {
                        // Same thresholds as monospace: 0.08 shows "Linear (0%)", 0.5 shows "50%",
                        // 0.93 shows "Casual (100%)".
                        curCasual < 0.1f -> "Linear (0%)"
                        curCasual > 0.9f -> "Casual (100%)"
                        else -> "${(curCasual * 100).toInt()}%"
                    },
                    valueRange = 0f..1f,
                    enabled = true
                )
                // Cursive (CRSV) — 0, 0.5, 1
                JuneSliderTile(
                    title = stringResource(R.string.cursive),
                    value = curCursive,
                    onValueChange = { onConfigChange(baseConfig.copy(cursive = it)) },
                    subtitle = when {
                        // Subtitle bands around the three snap points, e.g. 0 gives "Off (0)", 0.5
                        // gives "Auto (0.5)" and 1 gives "On (1)"; anything from 0.25 to 0.75
                        // inclusive reads as Auto.
                        curCursive < 0.25f -> "Off (0)"
                        curCursive > 0.75f -> "On (1)"
                        else -> "Auto (0.5)"
                    },
                    valueRange = 0f..1f,
                    steps = 1,  // snaps to 0, 0.5, 1
                    enabled = true
                )
                // Weight
                JuneSliderTile(
                    title = stringResource(R.string.weight),
                    value = curWeight,
                    onValueChange = { onConfigChange(baseConfig.copy(weight = it)) },
                    subtitle = curWeight.toInt().toString(),
                    valueRange = 300f..1000f,
                    enabled = true
                )
                // Slant
                JuneSliderTile(
                    title = stringResource(R.string.slant),
                    value = curSlant,
                    onValueChange = { onConfigChange(baseConfig.copy(slant = it)) },
                    subtitle = "${curSlant.toInt()}°",
                    valueRange = 0f..15f,
                    enabled = true
                )
            }

            // ── Shantell custom axes ─────────────────────────────────────────
            if (isShantell) {
                // Weight (note: range is different)
                JuneSliderTile(
                    title = stringResource(R.string.weight),
                    value = curWeight,
                    onValueChange = { onConfigChange(baseConfig.copy(weight = it)) },
                    subtitle = curWeight.toInt().toString(),
                    valueRange = 300f..800f,
                    enabled = true
                )
                // Bounce
                JuneSliderTile(
                    title = stringResource(R.string.bounce),
                    value = curBounce,
                    onValueChange = { onConfigChange(baseConfig.copy(bounce = it)) },
                    subtitle = curBounce.toInt().toString(),
                    valueRange = -100f..100f,
                    enabled = true
                )
                // Informality
                JuneSliderTile(
                    title = stringResource(R.string.informality),
                    value = curInformality,
                    onValueChange = { onConfigChange(baseConfig.copy(informality = it)) },
                    subtitle = "${curInformality.toInt()}%",
                    valueRange = 0f..100f,
                    enabled = true
                )
                // Spacing
                JuneSliderTile(
                    title = stringResource(R.string.spacing),
                    value = curSpacing,
                    onValueChange = { onConfigChange(baseConfig.copy(spacing = it)) },
                    subtitle = curSpacing.toInt().toString(),
                    valueRange = 0f..100f,
                    enabled = true
                )
            }

            // Width, grade, optical size and slant are shared by both families, with grade at
            // -200..150 and optical size at 8..144 for isRobotoFlex, against 0..100 and 6..144
            // otherwise. Each slider writes baseConfig.copy with one field changed, so with a null
            // config the first move turns every resolved value into an explicit one.
            if (isRobotoFlex || isGoogleSans) {
                // Only isRobotoFlex gets a weight slider in this block; the other family has none
                // here, which matches its preset comparison ignoring weight.
                if (isRobotoFlex) {
                    // Weight (Slider)
                    JuneSliderTile(
                        title = stringResource(R.string.weight),
                        value = curWeight,
                        onValueChange = { onConfigChange(baseConfig.copy(weight = it)) },
                        subtitle = curWeight.toInt().toString(),
                        valueRange = 100f..1000f,
                        enabled = true
                    )
                }

                // Width
                JuneSliderTile(
                    title = stringResource(R.string.width),
                    value = curWidth,
                    onValueChange = { onConfigChange(baseConfig.copy(width = it)) },
                    subtitle = "${curWidth.toInt()}%",
                    valueRange = 25f..151f,
                    enabled = isGoogleFont
                )

                // Roundness
                if (isGoogleSans) {
                    // Only reached when isGoogleSans is true, so its enabled flag is always true
                    // here.
                    JuneSliderTile(
                        title = stringResource(R.string.roundness),
                        value = curRoundness,
                        onValueChange = { onConfigChange(baseConfig.copy(roundness = it)) },
                        subtitle = curRoundness.toInt().toString(),
                        valueRange = 0f..100f,
                        enabled = isGoogleSans
                    )
                }

                // Grade
                JuneSliderTile(
                    title = stringResource(R.string.grade),
                    value = curGrade,
                    onValueChange = { onConfigChange(baseConfig.copy(grade = it)) },
                    subtitle = curGrade.toInt().toString(),
                    valueRange = if (isRobotoFlex) -200f..150f else 0f..100f,
                    enabled = isGoogleFont
                )

                // Optical Size
                JuneSliderTile(
                    title = stringResource(R.string.optical_size),
                    value = curOpticalSize,
                    onValueChange = { onConfigChange(baseConfig.copy(opticalSize = it)) },
                    subtitle = "${curOpticalSize.toInt()} pt",
                    valueRange = if (isRobotoFlex) 8f..144f else 6f..144f,
                    enabled = isGoogleFont
                )

                // Slant
                JuneSliderTile(
                    title = stringResource(R.string.slant),
                    value = curSlant,
                    onValueChange = { onConfigChange(baseConfig.copy(slant = it)) },
                    subtitle = "${curSlant.toInt()}°",
                    valueRange = 0f..10f,
                    enabled = isGoogleFont
                )
            }

            // ── Parametric axes: Roboto Flex only ─────────────────────────────
            if (isRobotoFlex) {
                // The chevron turns from 0 to -180 degrees while expanded; the angle is applied in
                // graphicsLayer, so the animation changes only the drawn rotation, not the layout.
                val rotation by animateFloatAsState(
                    targetValue = if (advancedExpanded) -180f else 0f,
                    label = "Parametric Chevron Rotation"
                )
                // The Box only centres the pill-shaped toggle across the full width.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The clip comes before the background and clickable, so both the fill and the
                    // click ripple follow the pill shape. The toggle state uses plain remember
                    // with no key, so it resets when the tab leaves composition but is kept if the
                    // font changes while the tab stays shown.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .height(36.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
                            .clickable { advancedExpanded = !advancedExpanded }
                            .padding(start = 16.dp, end = 12.dp)
                    ) {
                        // The label and the chevron share the same clickable row, so tapping
                        // either one toggles the section.
                        Text(
                            text = stringResource(R.string.parametric_axes),
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.Medium,
                            color = MaterialTheme.colorScheme.onSurface
                        )
                        // Spacing before and after the divider separates the label from the
                        // chevron inside the pill.
                        Spacer(modifier = Modifier.width(10.dp))
                        // Drawn at 30% alpha of onSurfaceVariant so the divider stays lighter than
                        // the label and icon.
                        VerticalDivider(
                            modifier = Modifier.height(18.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f)
                        )
                        // Smaller gap on the chevron side, matching the smaller 12.dp end padding
                        // of the row.
                        Spacer(modifier = Modifier.width(4.dp))
                        // The content description follows the current state, so it names the
                        // action a tap will take.
                        Icon(
                            painter = painterResource(R.drawable.keyboard_arrow_down_24px),
                            contentDescription = if (advancedExpanded) "Collapse" else "Expand",
                            modifier = Modifier
                                .size(18.dp)
                                .graphicsLayer { rotationZ = rotation },
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }

                // ── Parametric axes sliders (collapsed by default) ──────────
                AnimatedVisibility(
                    visible = advancedExpanded,
                    enter = expandVertically() + fadeIn(),
                    exit = shrinkVertically() + fadeOut()
                ) {
                    // This 20.dp is added to the 20.dp of the surrounding column, so parametric
                    // sliders sit 40.dp in from the panel edges.
                    Column(
                        modifier = Modifier.padding(
                            horizontal = 20.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The fallback 468 is the low end of this 468..706 range, so an unset
                        // counter width puts the thumb at the far left.
                        JuneSliderTile(
                            title = stringResource(R.string.counter_width),
                            value = curCounterWidth,
                            onValueChange = { onConfigChange(baseConfig.copy(counterWidth = it)) },
                            subtitle = curCounterWidth.toInt().toString(),
                            valueRange = 468f..706f
                        )
                        // Fallback 96 sits inside 45..250, well toward the low end.
                        JuneSliderTile(
                            title = stringResource(R.string.thick_stroke),
                            value = curThickStroke,
                            onValueChange = { onConfigChange(baseConfig.copy(thickStroke = it)) },
                            subtitle = curThickStroke.toInt().toString(),
                            valueRange = 45f..250f
                        )
                        // Fallback 79 sits inside 30..198; no rule here keeps the thin stroke
                        // below the thick stroke.
                        JuneSliderTile(
                            title = stringResource(R.string.thin_stroke),
                            value = curThinStroke,
                            onValueChange = { onConfigChange(baseConfig.copy(thinStroke = it)) },
                            subtitle = curThinStroke.toInt().toString(),
                            valueRange = 30f..198f
                        )
                        // Fallback 712 sits inside 367..764, near the top of the range.
                        JuneSliderTile(
                            title = stringResource(R.string.uppercase_height),
                            value = curUppercaseHeight,
                            onValueChange = { onConfigChange(baseConfig.copy(uppercaseHeight = it)) },
                            subtitle = curUppercaseHeight.toInt().toString(),
                            valueRange = 367f..764f
                        )
                        // Fallback 514 sits inside 347..559; uppercase and lowercase heights are
                        // set on their own, with no ordering between them.
                        JuneSliderTile(
                            title = stringResource(R.string.lowercase_height),
                            value = curLowercaseHeight,
                            onValueChange = { onConfigChange(baseConfig.copy(lowercaseHeight = it)) },
                            subtitle = curLowercaseHeight.toInt().toString(),
                            valueRange = 347f..559f
                        )
                        // Fallback 750 sits inside 680..854.
                        JuneSliderTile(
                            title = stringResource(R.string.ascender_height),
                            value = curAscenderHeight,
                            onValueChange = { onConfigChange(baseConfig.copy(ascenderHeight = it)) },
                            subtitle = curAscenderHeight.toInt().toString(),
                            valueRange = 680f..854f
                        )
                        // The range is negative and the subtitle shows the sign; toInt truncates
                        // toward zero, so -203.7 shows "-203".
                        JuneSliderTile(
                            title = stringResource(R.string.descender_depth),
                            value = curDescenderDepth,
                            onValueChange = { onConfigChange(baseConfig.copy(descenderDepth = it)) },
                            subtitle = curDescenderDepth.toInt().toString(),
                            valueRange = -305f..0f
                        )
                        // Fallback 738 sits inside 560..788; this is the last parametric slider,
                        // and like the others it sends a full config with only this field changed.
                        JuneSliderTile(
                            title = stringResource(R.string.figure_height),
                            value = curFigureHeight,
                            onValueChange = { onConfigChange(baseConfig.copy(figureHeight = it)) },
                            subtitle = curFigureHeight.toInt().toString(),
                            valueRange = 560f..788f
                        )
                    }
                }
            }

        }


    }
}
