/*
 * Draws a bottom panel for choosing a JournalTheme, with a color tab and a palette tab switched by
 * a floating bar. ThemePanel merges the extracted media themes and colors into one list of media
 * sources, keeps the selected seed color, palette style and color source in state, and passes them
 * to ColorTabContent or PaletteTabContent. ColorTabContent lets the user pick a media source, one
 * of its extracted colors or an HSL color built from three sliders, and reports each choice as a
 * JournalTheme through onThemeChange. PaletteTabContent shows cards for media themes grouped by
 * source label and, through NormalPalettesSection, one card per PaletteStyle built from the seed
 * color. ColorSwatch, PaletteSwatch and PaletteCard are the small tiles these screens reuse.
 */
package com.zaltafen.june.presentation.components.color

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.toShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.ColorUtils
import coil.compose.AsyncImage
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.media.color.ExtractedMediaColor
import com.zaltafen.june.core.media.color.ExtractedMediaTheme
import com.zaltafen.june.presentation.components.JuneConnectedItem
import com.zaltafen.june.presentation.components.JuneFloatingActionBar
import com.zaltafen.june.presentation.components.JuneSliderTile
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalIsPlus
import com.zaltafen.june.presentation.theme.LocalAppTheme
import com.materialkolor.PaletteStyle
import com.materialkolor.rememberDynamicColorScheme

/**
 * Draws one tappable color tile: a 42 dp box holding a clipped cookie shape filled with the ARGB
 * int color. When selected, the shape changes from six-sided to four-sided, the inner tile asks
 * for 44 dp instead of 40 dp, and a check icon appears. selectedFlag only decides whether taps
 * reach onClick; it has no effect on how the swatch looks.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun ColorSwatch(
    color: Int,
    selected: Boolean,
    selectedFlag: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
){
    val materialShape = if (selected)
        MaterialShapes.Cookie4Sided.toShape()
    else
        MaterialShapes.Cookie6Sided.toShape()

    // The outer box sets the 42 dp tap target. With selectedFlag false the clickable is disabled,
    // so onClick cannot run.
    Box(modifier = modifier
        .size(42.dp)
        .clickable(
            enabled = selectedFlag
        ){
            onClick()
        },
        contentAlignment = Alignment.Center,
        content =  {
            Box(
                modifier = Modifier
                    .size(
                        if (selected) 44.dp else 40.dp
                    )
                    .clip(materialShape)
                    .background(
                        color = Color(color),
                        shape = RectangleShape
                    ),
                contentAlignment = Alignment.Center,
                content =  {
                    if (selected) {
                        // Dark check on light swatches, light check on dark ones
                        val iconColor = if (ColorUtils.calculateLuminance(color) > 0.5) Color.Black else Color.White

                        // calculateLuminance returns relative luminance in 0..1. Pure white gives
                        // 1.0 and a black check; pure blue gives about 0.07 and a white check.
                        Icon(
                            painter = painterResource(
                                id = R.drawable.check_24px
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(18.dp),
                            tint = iconColor
                        )
                    }
                }
            )

        })
}

/**
 * Renders the color tab: a header switch, a row of media, the extracted colors of the media being
 * browsed, and three HSL sliders. The sliders keep local hue, saturation and lightness state
 * seeded from seedColor. Slider handlers write pendingColorState, and an effect keyed on that
 * value turns each new color into a JournalTheme that carries the current style name.
 * lastSentColor remembers the last color sent, so when the parent hands the same color back as
 * seedColor the slider values stay as they are.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ColorTabContent(
    modifier: Modifier,
    enabled: Boolean,
    source: ColorSource,
    mediaList: List<ColorSource.Media>,
    seedColor: Int,
    style: PaletteStyle,
    mediaColors: List<ExtractedMediaColor>,
    theme: JournalTheme?,
    themeList: List<ExtractedMediaTheme>,
    isDark: Boolean,
    isAmoled: Boolean,
    onEnabledChange: (Boolean) -> Unit,
    onMediaPick: (ColorSource.Media) -> Unit,
    onThemeChange: (JournalTheme) -> Unit,
    bottomPadding: Dp,
    title: String? = null,
    switchChecked: Boolean,
    onSwitchChange: ((Boolean) -> Unit)? = null
){
    // An external switch handler takes over the switch state
    val checked = if (onSwitchChange != null) switchChecked else enabled
    // Whichever handler is chosen receives the new checked value. Without onSwitchChange, a toggle
    // calls onEnabledChange and the switch shows enabled.
    val onCheckedChange = onSwitchChange ?: onEnabledChange

    val scrollState = rememberScrollState()

    // Recomputed only when seedColor changes; it supplies the first slider values. For example,
    // pure white has saturation 0 and lightness 1, so it becomes saturation 0.8 and lightness 0.5,
    // keeping the other slider tracks visible.
    val hsl = remember(seedColor) {
        // colorToHSL fills hue in degrees from 0 to 360, and saturation and lightness in 0..1.
        val values = FloatArray(3)
        ColorUtils.colorToHSL(seedColor, values)
        val sat = values[1]
        val light = values[2]
        floatArrayOf(
            values[0],
            // Greys get a usable saturation for the sliders
            if (sat < 0.05f) 0.8f else sat,
            // Near black or white gets a mid lightness
            if (light in 0.05f..0.95f) light else 0.5f
        )
    }
    // rememberSaveable runs each factory only once, so later changes to hsl never reach these
    // states; the seedColor effect below is what re-seeds them. The cast expects each factory call
    // to return a MutableFloatState for indexes 0, 1 and 2.
    val hueState = rememberSaveable { FloatStateFactory(hsl, 0).invoke() as MutableFloatState }
    val saturationState = rememberSaveable { FloatStateFactory(hsl, 1).invoke() as MutableFloatState }
    val lightnessState = rememberSaveable { FloatStateFactory(hsl, 2).invoke() as MutableFloatState }
    // These delegated vars read and write the same state objects that the slider handlers receive,
    // so a slider write shows up here on the next composition.
    var hue by hueState
    var saturation by saturationState
    var lightness by lightnessState
    // Saved across recreation, so the echo check in the next effect still holds after the activity
    // is rebuilt.
    var lastSentColor by rememberSaveable { mutableStateOf<Int?>(null) }

    // Runs on the first composition and on each new seedColor. A seed equal to lastSentColor is
    // this tab's own output coming back, and it is skipped. Any other seed, including the first
    // one while lastSentColor is still null, sets all three sliders to its exact HSL without the
    // grey and extreme adjustments applied to the hsl values above.
    LaunchedEffect(seedColor) {
        if (seedColor != lastSentColor) {
            val values = FloatArray(3)
            ColorUtils.colorToHSL(seedColor, values)
            hue = values[0]
            saturation = values[1]
            lightness = values[2]
        }
    }

    // rememberUpdatedState lets the long-lived effect below call the latest callback and style
    // name without restarting when either one changes.
    val currentOnThemeChange by rememberUpdatedState(onThemeChange)
    val currentStyleName by rememberUpdatedState(style.name)
    // Plain remember, not saveable. After recreation the pending color starts as null, so nothing
    // is sent again.
    val pendingColorState = remember { mutableStateOf<Int?>(null) }
    var pendingColor by pendingColorState

    // Keyed on the color value, so writing the same color twice in a row sends it only once, and
    // the initial null sends nothing. lastSentColor is recorded before the callback so the
    // seedColor effect above can recognise the echo when it arrives.
    LaunchedEffect(pendingColor) {
        val color = pendingColor ?: return@LaunchedEffect
        lastSentColor = color
        currentOnThemeChange(JournalTheme(primaryColor = color, style = currentStyleName))
    }

    // The bottom padding sits inside the scroll, so the last content can scroll above whatever
    // covers the bottom edge.
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(
                bottom = bottomPadding
            ),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        val isPlus = LocalIsPlus.current
        // The Plus label appears only under the default title and only for users without Plus; a
        // custom title always hides it.
        val showPlusBadge = title == null && !isPlus
        // The default title follows enabled, not the switch's checked value, so the two can differ
        // when onSwitchChange is supplied.
        val itemTitle = title ?: if (enabled) stringResource(R.string.custom_theme) else stringResource(
            R.string.default_theme
        )

        // Tapping anywhere on the row flips the checked value shown, through the same handler the
        // switch uses.
        JuneConnectedItem(
            itemTitle,
            Modifier.padding(horizontal = 20.dp),
            leadingContent = if (showPlusBadge) {
                {
                    Text(
                        text = "Plus",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            } else null,
            trailingContent = {
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange
                )
            },
            shape = CircleShape,
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            contentPadding = PaddingValues(
                start = if (showPlusBadge) 16.dp else 24.dp,
                top = 6.dp,
                end = 16.dp,
                bottom = 6.dp
            ),
            onClick = { onCheckedChange(!checked) }
        )

        // Everything below fades to 38% alpha when disabled. Taps are blocked separately by each
        // control's own enabled flag.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (enabled) 1f else 0.38f),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // MEDIA COLORS
            if (mediaList.isNotEmpty()) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    Text(
                        text = "Media",
                        modifier = Modifier.padding(horizontal = 20.dp),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )

                    // Recreated when mediaList changes. It starts from the applied media source,
                    // or else the first media, so the colors row has something to show as soon as
                    // it appears.
                    var selectedMedia by remember(mediaList) {
                        mutableStateOf((source as? ColorSource.Media) ?: mediaList.firstOrNull())
                    }

                    // Keeps the local selection in step when the applied source turns into a
                    // media. Switching to App or Custom leaves the last browsed media in place.
                    LaunchedEffect(source) {
                        if (source is ColorSource.Media) {
                            selectedMedia = source
                        }
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // This 10 dp spacer plus the 10 dp item spacing gives a 20 dp inset that
                        // lines up with the header, while the row still scrolls edge to edge; the
                        // spacer at the end mirrors it.
                        Box(modifier = Modifier.width(10.dp))
                        // Media are compared by label and uri together, so two entries with the
                        // same label but different uris count as different items.
                        mediaList.forEach { m ->
                            val isApplied = enabled && source is ColorSource.Media &&
                                    source.sourceLabel == m.sourceLabel && source.mediaUri == m.mediaUri
                            // isApplied marks the source actually in use and requires enabled.
                            // isSelectedMedia only marks the media being browsed, shown by the
                            // larger 20 dp corner radius.
                            val isSelectedMedia = selectedMedia?.sourceLabel == m.sourceLabel &&
                                    selectedMedia?.mediaUri == m.mediaUri
                            val shape = if (isSelectedMedia) RoundedCornerShape(20.dp) else RoundedCornerShape(12.dp)
                            val primary = MaterialTheme.colorScheme.primary
                            Box(
                                modifier = Modifier
                                    .size(56.dp)
                                    .clip(shape)
                                    .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                                    .then(
                                        if (isApplied) {
                                            // The 2.5 dp primary border marks the applied source;
                                            // every other tile gets a faint outline.
                                            Modifier.border(2.5.dp, primary, shape)
                                        } else {
                                            Modifier.border(
                                                1.dp,
                                                MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
                                                shape
                                            )
                                        }
                                    )
                                    .clickable(enabled = enabled) {
                                        // The local browse selection is updated as well as
                                        // reported, so the colors row below switches before the
                                        // parent responds.
                                        selectedMedia = m
                                        onMediaPick(m)
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // Media without a uri appear as a tile of their seed color with a
                                // generic icon instead of an image.
                                if (m.mediaUri != null) {
                                    AsyncImage(
                                        model = m.mediaUri,
                                        contentDescription = m.sourceLabel,
                                        modifier = Modifier.fillMaxSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                } else {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(Color(m.seedColor)),
                                        contentAlignment = Alignment.Center
                                    ) {
                                        // Uses the same 0.5 luminance cutoff as ColorSwatch so the
                                        // icon contrasts with the tile color.
                                        Icon(
                                            painter = painterResource(id = R.drawable.art_track_24px),
                                            contentDescription = null,
                                            modifier = Modifier.size(24.dp),
                                            tint = if (ColorUtils.calculateLuminance(m.seedColor) > 0.5) Color.Black else Color.White
                                        )
                                    }
                                }
                                // The dark scrim and the check come after the image in the Box, so
                                // they are drawn on top of it.
                                if (isApplied) {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .background(Color.Black.copy(alpha = 0.35f))
                                    )
                                    Icon(
                                        painter = painterResource(id = R.drawable.check_circle_24px_fill),
                                        contentDescription = null,
                                        modifier = Modifier.size(22.dp),
                                        tint = primary
                                    )
                                }
                            }
                        }
                        Box(modifier = Modifier.width(10.dp))
                    }

                    // Copied into a local val so the non-null smart cast holds inside the branch;
                    // the delegated var cannot be smart cast.
                    val current = selectedMedia
                    if (enabled && current != null) {
                        // A color belongs to the browsed media when its non-null uri matches or
                        // when its label matches; either test alone is enough.
                        val colors = remember(mediaColors, current) {
                            mediaColors.filter {
                                (it.mediaUri != null && it.mediaUri == current.mediaUri) ||
                                        it.sourceLabel == current.sourceLabel
                            }
                        }
                        // True only when the applied source is the same media that is being
                        // browsed.
                        val isSourceSelected = source is ColorSource.Media &&
                                source.sourceLabel == current.sourceLabel && source.mediaUri == current.mediaUri
                        // The applied theme came from this media's extracted themes or carries extra colors
                        val hasThemeSelection = isSourceSelected && theme != null && (
                                themeList.any { item ->
                                    item.theme.primaryColor == theme.primaryColor &&
                                            item.theme.secondaryColor == theme.secondaryColor &&
                                            item.theme.tertiaryColor == theme.tertiaryColor &&
                                            item.theme.neutralColor == theme.neutralColor
                                } || theme.neutralColor != null || theme.secondaryColor != null ||
                                        theme.tertiaryColor != null
                                )

                        // The row is drawn when there are colors to pick or a multi-color theme to
                        // show as a palette swatch.
                        if (colors.isNotEmpty() || hasThemeSelection) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .horizontalScroll(rememberScrollState()),
                                horizontalArrangement = Arrangement.spacedBy(6.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // 14 dp plus the 6 dp spacing gives the same 20 dp inset used by
                                // the other rows.
                                Box(modifier = Modifier.width(14.dp))
                                // A swatch is checked only while a single-color theme from this
                                // media is applied and its color equals seedColor; a multi-color
                                // theme moves the check to the palette swatch instead.
                                // onThemeChange runs after onMediaPick, so the tapped color is the
                                // last theme reported.
                                colors.forEach { extracted ->
                                    ColorSwatch(
                                        color = extracted.color,
                                        selected = isSourceSelected && !hasThemeSelection && seedColor == extracted.color,
                                        selectedFlag = enabled,
                                        onClick = {
                                            selectedMedia = current
                                            onMediaPick(current)
                                            onThemeChange(
                                                JournalTheme(primaryColor = extracted.color, style = style.name)
                                            )
                                        }
                                    )
                                }
                                // The explicit null check keeps theme non-null for the calls
                                // inside this block.
                                if (hasThemeSelection && theme != null) {
                                    // Builds a full scheme from the applied theme's own colors
                                    // using the Content style, so the swatch previews the stored
                                    // colors rather than the chosen PaletteStyle.
                                    val scheme = rememberDynamicColorScheme(
                                        primary = Color(theme.primaryColor),
                                        isDark = isDark,
                                        isAmoled = isAmoled,
                                        secondary = theme.secondaryColor?.let { Color(it) },
                                        tertiary = theme.tertiaryColor?.let { Color(it) },
                                        neutral = theme.neutralColor?.let { Color(it) },
                                        style = PaletteStyle.Content
                                    )
                                    PaletteSwatch(
                                        colors = listOf(
                                            scheme.primary,
                                            scheme.primaryContainer,
                                            scheme.secondary,
                                            scheme.tertiary
                                        ),
                                        selected = enabled,
                                        onClick = {}
                                    )
                                }
                                Box(modifier = Modifier.width(14.dp))
                            }
                        }
                    }
                }
            }

            // CUSTOM/MANUAL COLOR
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Turns the slider triple back into an ARGB int. This is the color shown by the
                // header dot and the hex label.
                val customColor = remember(hue, saturation, lightness) {
                    ColorUtils.HSLToColor(floatArrayOf(hue, saturation, lightness))
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Custom Color",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(22.dp)
                                .clip(CircleShape)
                                .background(Color(customColor))
                                .border(
                                    1.dp,
                                    MaterialTheme.colorScheme.outlineVariant,
                                    CircleShape
                                )
                        )
                        // The mask drops the alpha byte so the label always has six hex digits;
                        // 0xFF3366CC prints as #3366CC.
                        val hexColor = "#%06X".format(customColor and 0x00FFFFFF)
                        Text(
                            text = hexColor,
                            color = MaterialTheme.colorScheme.onSurface,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }

                // A fixed rainbow from red back to red that spans the slider's 0..360 range, so it
                // needs no keys.
                val hueBrush = remember {
                    Brush.horizontalGradient(
                        listOf(
                            Color(0xFFFF0000),
                            Color(0xFFFFFF00),
                            Color(0xFF00FF00),
                            Color(0xFF00FFFF),
                            Color(0xFF0000FF),
                            Color(0xFFFF00FF),
                            Color(0xFFFF0000)
                        )
                    )
                }
                // Keyed on hue and lightness so the track runs from grey to full color for the
                // current values. At lightness 0.5 it goes from mid grey to the pure hue.
                val saturationBrush = remember(hue, lightness) {
                    Brush.horizontalGradient(
                        listOf(
                            Color(ColorUtils.HSLToColor(floatArrayOf(hue, 0f, lightness))),
                            Color(ColorUtils.HSLToColor(floatArrayOf(hue, 1f, lightness)))
                        )
                    )
                }
                // Three stops because HSL lightness 0 and 1 are always black and white whatever
                // the hue; the 0.5 stop shows the color at the current saturation.
                val lightnessBrush = remember(hue, saturation) {
                    Brush.horizontalGradient(
                        listOf(
                            Color(ColorUtils.HSLToColor(floatArrayOf(hue, saturation, 0f))),
                            Color(ColorUtils.HSLToColor(floatArrayOf(hue, saturation, 0.5f))),
                            Color(ColorUtils.HSLToColor(floatArrayOf(hue, saturation, 1f)))
                        )
                    )
                }

                // The color passed with the hue tile uses full saturation and half lightness, so
                // it shows the pure hue whatever the other two sliders hold.
                JuneSliderTile(
                    "Hue",
                    hue,
                    // Stores the hue and sends the colour it makes with the other two.
                    HslSliderValueHandler(hueState, saturationState, lightnessState, pendingColorState, 0) as (Float) -> Unit,
                    subtitle = "${hue.toInt()}°",
                    valueRange = 0f..360f,
                    brush = hueBrush,
                    color = Color(ColorUtils.HSLToColor(floatArrayOf(hue, 1f, 0.5f))),
                    enabled = enabled
                )

                // Each handler receives the state it edits first, then the other two states in
                // hue, saturation, lightness order, the shared pendingColorState, and its position
                // in the HSL array. The subtitle truncates, so 0.555 reads as 55%.
                JuneSliderTile(
                    "Saturation",
                    saturation,
                    HslSliderValueHandler(saturationState, hueState, lightnessState, pendingColorState, 1) as (Float) -> Unit,
                    subtitle = "${(saturation * 100f).toInt()}%",
                    valueRange = 0f..1f,
                    brush = saturationBrush,
                    color = Color(ColorUtils.HSLToColor(floatArrayOf(hue, saturation, lightness))),
                    enabled = enabled
                )

                // The saturation and lightness tiles both pass the color mixed from all three
                // sliders, unlike the hue tile.
                JuneSliderTile(
                    "Lightness",
                    lightness,
                    HslSliderValueHandler(lightnessState, hueState, saturationState, pendingColorState, 2) as (Float) -> Unit,
                    subtitle = "${(lightness * 100f).toInt()}%",
                    valueRange = 0f..1f,
                    brush = lightnessBrush,
                    color = Color(ColorUtils.HSLToColor(floatArrayOf(hue, saturation, lightness))),
                    enabled = enabled
                )
            }
        }
    }

}

/**
 * Lays out one PaletteCard for every PaletteStyle entry, two per row, each previewing the scheme
 * that style builds from the given color. Which card is marked is decided only by isSelectable,
 * and a tap forwards the style to onSelect.
 */
@Composable
fun NormalPalettesSection(
    color: Int,
    isDark: Boolean,
    isAmoled: Boolean,
    isSelectable: (PaletteStyle) -> Boolean,
    onSelect: (PaletteStyle) -> Unit,
    modifier: Modifier = Modifier,
){
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        Text(
            "Palettes",
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .padding(bottom = 2.dp),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium
        )

        // Grouped once into pairs; when the number of styles is odd, the last row holds a single
        // card.
        val palettes = remember { PaletteStyle.entries.chunked(2) }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            palettes.forEach { rowPalettes ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ){
                    rowPalettes.forEach { palette ->
                        val seed = if (palette == PaletteStyle.Monochrome) Color.Gray else Color(color)
                        // Monochrome previews from grey and every other style from the given
                        // color, so the Monochrome card looks the same whatever color is chosen.
                        val scheme = rememberDynamicColorScheme(
                            seedColor = seed,
                            isDark = isDark,
                            isAmoled = isAmoled,
                            style = palette
                        )
                        val selected = isSelectable(palette)
                        // Seven roles, drawn left to right as equal strips in the card.
                        val colors = listOf(
                            scheme.primary,
                            scheme.primaryContainer,
                            scheme.secondary,
                            scheme.secondaryContainer,
                            scheme.tertiary,
                            scheme.tertiaryContainer,
                            scheme.surfaceContainerHighest
                        )
                        // "TonalSpot" -> "Tonal Spot"
                        val title = remember(palette) {
                            // The regex inserts a space at each point where a lowercase letter is
                            // followed by an uppercase one; digits and runs of capitals are not
                            // split.
                            palette.name.replace(Regex("(?<=[a-z])(?=[A-Z])"), " ")
                        }
                        PaletteCard(
                            title = title,
                            colors = colors,
                            selected = selected,
                            onClick = {
                                onSelect(palette)
                            },
                            modifier = Modifier.weight(1f),
                        )
                    }
                    // A spacer with the same weight keeps a lone card at half width instead of
                    // stretching it across the row.
                    if (rowPalettes.size == 1) {
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }

            }
        }

    }
}

/**
 * A tappable card with a title, an optional check and a strip of color blocks, one equal-width
 * block per entry in colors. Selection adds a filled background, a bold primary-colored title and
 * the check icon.
 */
@Composable
fun PaletteCard(
    title: String,
    colors: List<Color>,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
){
    val backgroundColor = if (selected)
        MaterialTheme.colorScheme.surfaceContainerHigh
    else
        Color.Transparent

    Column(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(
                color = backgroundColor,
                shape = RectangleShape
            )
            .clickable(
                onClick = onClick
            )
            .padding(vertical = 6.dp, horizontal = 8.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight with fill false lets a long title shrink to leave room for the check, and the
            // single non-wrapping line keeps every card header the same height.
            Text(
                text = title,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
                color = if(selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.weight(1f, fill = false),
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge
            )

            if (selected) {
                Icon(
                    painter = painterResource(id = R.drawable.check_circle_24px_fill),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp),
            horizontalArrangement = Arrangement.spacedBy(1.5.dp),
            verticalAlignment = Alignment.Top
        ) {
            // The outer ends get a 5 dp radius and the inner edges 2 dp, so the strip reads as one
            // rounded bar. With a single color, index 0 matches first, so only its left side is
            // rounded.
            colors.forEachIndexed { index, color ->
                val shape = when (index) {
                    0 -> RoundedCornerShape(5.dp, 2.dp, 2.dp, 5.dp)
                    colors.size - 1 -> RoundedCornerShape(2.dp, 5.dp, 5.dp, 2.dp)
                    else -> RoundedCornerShape(2.dp)
                }

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .background(
                            color = color,
                            shape = shape
                        )
                )
            }
        }
    }


}

/**
 * Shows up to four colors as a 2x2 grid clipped to a four-sided cookie, with a check icon always
 * drawn on top. Missing colors are left transparent. The check is black or white depending on the
 * weighted sum 0.299 red + 0.587 green + 0.114 blue of the first color; pure yellow gives 0.886
 * and a black check. selected also decides whether onClick can run.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun PaletteSwatch(
    colors: List<Color>,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
){
    val materialShape = MaterialShapes.Cookie4Sided.toShape()

    Box(modifier = modifier
        .size(42.dp)
        .clickable(
            enabled = selected
        ){
            onClick()
        },
        contentAlignment = Alignment.Center,
        content = {
            Box(
                modifier = Modifier
                    .size(42.dp)
                    .clip(materialShape),
                contentAlignment = Alignment.Center,
                content = {
                    // 2x2 grid of the first four colors
                    Column(modifier = Modifier
                        .size(42.dp),
                        content = {
                            Row(modifier = Modifier.weight(1f)) {
                                // The top row takes colors 0 and 1 and the bottom row takes 2 and
                                // 3; any color past index 3 is not drawn.
                                for (i in 0..1) {
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxHeight()
                                            .background(
                                                color = colors.getOrElse(i) { Color.Transparent },
                                                shape = RectangleShape
                                            )
                                    )
                                }
                            }
                            Row(modifier = Modifier.weight(1f)) {
                                for (i in 2..3) {
                                    Box(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxHeight()
                                            .background(
                                                color = colors.getOrElse(i) { Color.Transparent },
                                                shape = RectangleShape
                                            )
                                    )
                                }
                            }
                        })
                })

            val mainColor = colors.firstOrNull() ?: Color.Black
            val mainColorLuminance = mainColor.red * 0.299 + mainColor.green * 0.587 + mainColor.blue * 0.114
            val iconColor = if (mainColorLuminance > 0.5) Color.Black else Color.White
            Icon(
                painter = painterResource(
                    id = R.drawable.check_24px
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp),
                tint = iconColor
            )
        }
    )
}


/**
 * Renders the palette tab: a group of theme cards for each media source label, followed by the
 * standard style cards. A media card is marked when its theme equals the applied theme in all four
 * colors, and tapping it sends that theme unchanged. The standard cards are marked only when no
 * media theme or multi-color theme is applied, and tapping one sends only a style.
 */
@Composable
fun PaletteTabContent(
    source: ColorSource,
    seedColor: Int,
    isDark: Boolean,
    isAmoled: Boolean,
    style: PaletteStyle,
    styleAlt: PaletteStyle,
    theme: JournalTheme?,
    mediaThemes: List<ExtractedMediaTheme>,
    onTheme: (JournalTheme) -> Unit,
    onStyle: (PaletteStyle) -> Unit,
    bottomPadding: Dp,
    modifier: Modifier = Modifier
){

    val scrollState = rememberScrollState()

    // The applied theme is one of the media themes or carries more than a primary color
    val hasCustomTheme = theme != null && (
            mediaThemes.any { theme.isThemeMatching(it.theme) } ||
                    theme.neutralColor != null || theme.secondaryColor != null || theme.tertiaryColor != null
            )

    // groupBy keeps labels in the order they first appear in mediaThemes, and themes from
    // different media that share a label end up in one group.
    val groupedMediaThemes = remember(mediaThemes) {
        mediaThemes.groupBy { it.sourceLabel }
    }

    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(horizontal = 12.dp)
            .padding(bottom = bottomPadding),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
       groupedMediaThemes.forEach { (label, list) ->
           val first = list.firstOrNull()
           // The first theme's uri stands for the whole group, both for the thumbnail and for the
           // source match.
           val firstUri = first?.mediaUri
           // The header check appears when the applied media source matches this group, either by
           // that uri or by label.
           val isSelectedSource = source is ColorSource.Media &&
                   ((firstUri != null && firstUri == source.mediaUri) || label == source.sourceLabel)

           Column(
               verticalArrangement = Arrangement.spacedBy(8.dp)
           ) {
               Row(
                   modifier = Modifier
                       .padding(horizontal = 8.dp)
                       .padding(bottom = 2.dp),
                   horizontalArrangement = Arrangement.spacedBy(6.dp),
                   verticalAlignment = Alignment.CenterVertically
               ) {
                   // A uri gives an image thumbnail; without one, the header shows a tile in the
                   // first theme's primary color with a generic icon.
                   if (firstUri != null) {
                       AsyncImage(
                           model = firstUri,
                           contentDescription = label,
                           modifier = Modifier
                               .size(28.dp)
                               .clip(RoundedCornerShape(8.dp)),
                           contentScale = ContentScale.Crop
                       )
                   } else if (first != null) {
                       val firstTheme = first.theme
                       Box(
                           modifier = Modifier
                               .size(28.dp)
                               .clip(RoundedCornerShape(8.dp))
                               .background(Color(firstTheme.primaryColor), RectangleShape),
                           contentAlignment = Alignment.Center
                       ) {
                           Icon(
                               painter = painterResource(id = R.drawable.art_track_24px),
                               contentDescription = null,
                               modifier = Modifier.size(16.dp),
                               tint = if (ColorUtils.calculateLuminance(firstTheme.primaryColor) > 0.5) Color.Black else Color.White
                           )
                       }
                   }
                   if (isSelectedSource) {
                       Icon(
                           painter = painterResource(id = R.drawable.check_circle_24px_fill),
                           contentDescription = null,
                           modifier = Modifier.size(16.dp),
                           tint = MaterialTheme.colorScheme.primary
                       )
                   }
               }

               // Two cards per row, as in the standard section; the spacer further down keeps a
               // lone card at half width.
               val rows = remember(list) { list.chunked(2) }
               Column(
                   modifier = Modifier.fillMaxWidth(),
                   verticalArrangement = Arrangement.spacedBy(4.dp)
               ) {
                   rows.forEach { rowPalettes ->
                       Row(
                           modifier = Modifier.fillMaxWidth(),
                           horizontalArrangement = Arrangement.spacedBy(4.dp)
                       ){
                           rowPalettes.forEach { p ->
                               val paletteTheme = p.theme
                               // The Content style previews the media theme's own colors,
                               // independent of the style chosen in the standard section.
                               val scheme = rememberDynamicColorScheme(
                                   primary = Color(paletteTheme.primaryColor),
                                   isDark = isDark,
                                   isAmoled = isAmoled,
                                   secondary = paletteTheme.secondaryColor?.let { Color(it) },
                                   tertiary = paletteTheme.tertiaryColor?.let { Color(it) },
                                   neutral = paletteTheme.neutralColor?.let { Color(it) },
                                   style = PaletteStyle.Content
                               )
                               // isThemeMatching returns false on a null receiver, so no card is
                               // marked while no theme is applied.
                               val selected = theme.isThemeMatching(paletteTheme)
                               val colors = listOf(
                                   scheme.primary,
                                   scheme.primaryContainer,
                                   scheme.secondary,
                                   scheme.secondaryContainer,
                                   scheme.tertiary,
                                   scheme.tertiaryContainer,
                                   scheme.surfaceContainerHighest
                               )
                               // A blank variant label falls back to the source label, so every
                               // card has a title.
                               PaletteCard(
                                   title = if (!p.variantLabel.isBlank()) p.variantLabel else p.sourceLabel,
                                   colors = colors,
                                   selected = selected,
                                   onClick = {
                                       onTheme(paletteTheme)
                                   },
                                   modifier = Modifier.weight(1f)
                               )
                           }
                           if (rowPalettes.size == 1) {
                               Spacer(modifier = Modifier.weight(1f))
                           }
                       }
                   }
               }
           }
       }

        // With no theme applied, or with the App source, the mark follows styleAlt, the locally
        // chosen style. Otherwise it follows style, which ThemePanel resolves from the applied
        // theme first.
        NormalPalettesSection(
            color = seedColor,
            isDark = isDark,
            isAmoled = isAmoled,
            isSelectable = { paletteStyle ->
                !hasCustomTheme &&
                        paletteStyle == if (theme == null || source is ColorSource.App) styleAlt else style
            },
            onSelect = onStyle
        )

    }

}

/**
 * Compares all four color fields and returns false when the receiver is null. Style is not
 * compared, so the same colors with a different style still match.
 */
fun JournalTheme?.isThemeMatching(
    theme2: JournalTheme
): Boolean{
    return (this != null) &&
            (this.primaryColor == theme2.primaryColor) &&
            (this.secondaryColor == theme2.secondaryColor) &&
            (this.tertiaryColor == theme2.tertiaryColor) &&
            (this.neutralColor == theme2.neutralColor)
}

/**
 * Owns the panel's state and connects the two tabs. It tracks the seed color shown in the color
 * tab, the chosen palette style, and where the color came from: App, Custom or a media source. The
 * callbacks built here update that state and report themes through onThemeChange. The tab shown
 * comes from tab1 when it is given, or else from a saveable local tab, and buttons for the other
 * tabs stay disabled until a theme exists or enableTabs is set.
 */
@Composable
fun ThemePanel(
    theme: JournalTheme?,
    mediaColors: List<ExtractedMediaColor> = emptyList(),
    mediaThemes: List<ExtractedMediaTheme> = emptyList(),
    onThemeChange: (JournalTheme?) -> Unit,
    modifier: Modifier = Modifier,
    isDark: Boolean = true,
    bottomPadding: Dp,
    tab: ColorTab? = ColorTab.COLOR,
    tab1: ColorTab? = null,
    onTab: ((ColorTab) -> Unit)? = null,
    title: String? = null,
    flag: Boolean? = null,
    onSelect: ((Boolean) -> Unit)? = null,
    enableTabs: Boolean = false,
) {
    // The initial tab is read only once; later changes to tab do not reach this state.
    var activeTab by rememberSaveable {
        mutableStateOf(tab ?: ColorTab.COLOR)
    }
    // A tab given by the caller wins over the local one
    val currentTab = tab1 ?: activeTab
    // Updates the local tab even while tab1 overrides it, so clearing tab1 later shows the last
    // tab chosen here.
    val onTabSelected: (ColorTab) -> Unit = { newTab ->
        activeTab = newTab
        onTab?.invoke(newTab)
    }

    val navigationBarPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // The content leaves 76 dp plus the navigation bar inset at the bottom so it can scroll past
    // the floating tab bar. With bottomPadding 400 dp and a 24 dp bar, the panel is 440 dp tall
    // and the content keeps 100 dp clear.
    val contentBottomPadding = 76.dp + navigationBarPadding
    val panelHeight = bottomPadding + 16.dp + navigationBarPadding

    val appTheme = LocalAppTheme.current
    val systemDark = isSystemInDarkTheme()
    // The previews follow the app's theme mode, and use the system dark setting only when the mode
    // is SYSTEM.
    val darkTheme = when (appTheme.themeMode) {
        ThemeMode.SYSTEM -> systemDark
        ThemeMode.DARK -> true
        ThemeMode.LIGHT -> false
    }
    // A theme counts as multi-color when it has a secondary or neutral color; a tertiary color
    // alone does not count.
    val isContrast = theme != null && (theme.secondaryColor != null || theme.neutralColor != null)
    // On Android 12 and later with material theming on, the default seed is the system accent
    // color; otherwise it is the app's stored seed.
    val seed = if (appTheme.materialTheme && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        colorResource(android.R.color.system_accent1_500).toArgb()
    } else appTheme.seedColor

    // One source per media, themes first; keyed by uri or else by label
    val extractedMedia = remember(mediaColors, mediaThemes) {
        val result = ArrayList<ColorSource.Media>()
        // The set holds the keys already used, so a media with both a theme and colors keeps only
        // its theme entry, seeded with that theme's primary color.
        val seen = LinkedHashSet<String>()
        mediaThemes.forEach { m ->
            val key = m.mediaUri?.toString() ?: m.sourceLabel
            if (seen.add(key)) {
                result.add(ColorSource.Media(m.sourceLabel, m.mediaUri, m.theme.primaryColor))
            }
        }
        // Colors add only the media that had no theme entry, each seeded with its extracted color.
        mediaColors.forEach { m ->
            val key = m.mediaUri?.toString() ?: m.sourceLabel
            if (seen.add(key)) {
                result.add(ColorSource.Media(m.sourceLabel, m.mediaUri, m.color))
            }
        }
        result
    }

    // Saveable, with an initializer built from the theme, the default seed and the media lists.
    // The theme effect below then resets it to the theme's primary color, or to the default seed,
    // whenever theme changes.
    val selectedColorState = rememberSaveable(init = ThemePanelSeedStateLambda(theme, seed, isContrast, extractedMedia, mediaThemes))
    var selectedColor by selectedColorState

    // Falls back to TonalSpot when there is no theme or when the stored style name is not a
    // PaletteStyle entry; runCatching turns the exception from valueOf into null.
    val styleState = rememberSaveable {
        mutableStateOf(
            theme?.style?.let { runCatching { PaletteStyle.valueOf(it) }.getOrNull() } ?: PaletteStyle.TonalSpot
        )
    }
    var style by styleState

    // The applied theme's style wins over the local choice; the local value is used only when the
    // theme has no style or an unknown one.
    val resolvedStyle = theme?.style?.let { runCatching { PaletteStyle.valueOf(it) }.getOrNull() } ?: style

    val hasTheme = theme != null
    val tabsEnabled = hasTheme || enableTabs

    resetTabWhenPaletteInactive(currentTab, onTabSelected, tabsEnabled)

    // Chosen once, at first composition. With no theme it is App. For a multi-color theme it is
    // the first media whose extracted theme shares its primary, secondary and tertiary colors; the
    // neutral color is not compared. For a single color it is the first media whose extracted
    // color or seed equals the primary. In every case it falls back to Custom when nothing
    // matches. Plain remember, so this state is not restored after recreation.
    val colorSourceState = remember {
        mutableStateOf<ColorSource>(
            if (theme == null) {
                ColorSource.App
            } else if (isContrast) {
                extractedMedia.firstOrNull { media ->
                    mediaThemes.any {
                        (it.mediaUri == media.mediaUri || it.sourceLabel == media.sourceLabel) &&
                                it.theme.primaryColor == theme.primaryColor &&
                                it.theme.secondaryColor == theme.secondaryColor &&
                                it.theme.tertiaryColor == theme.tertiaryColor
                    }
                } ?: ColorSource.Custom
            } else {
                extractedMedia.firstOrNull { media ->
                    mediaColors.any {
                        (it.mediaUri == media.mediaUri || it.sourceLabel == media.sourceLabel) &&
                                it.color == theme.primaryColor
                    } || media.seedColor == theme.primaryColor
                } ?: ColorSource.Custom
            }
        )
    }
    var colorSource by colorSourceState

    // Each new theme re-seeds the color tab. Clearing the theme also resets the source to App,
    // while a non-null theme leaves the source as the callbacks last set it.
    LaunchedEffect(theme) {
        selectedColor = theme?.primaryColor ?: seed
        if (theme == null) {
            colorSource = ColorSource.App
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(panelHeight)
    ) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp),
            color = MaterialTheme.colorScheme.surfaceContainerLowest
        ) {
            // Only the active tab's content is composed, so the color tab's slider state starts
            // again from seedColor each time that tab is shown.
            if (currentTab == ColorTab.COLOR) {
                // enabled follows whether a theme exists. The two source callbacks differ only in
                // their last argument, 0 for the switch and 1 for a media pick. Themes sent from
                // the tab update selectedColor before they go to onThemeChange, so the panel's
                // seed already matches what was sent.
                ColorTabContent(
                    modifier = Modifier.fillMaxSize(),
                    enabled = hasTheme,
                    source = colorSource,
                    mediaList = extractedMedia,
                    seedColor = selectedColor,
                    style = resolvedStyle,
                    mediaColors = mediaColors,
                    theme = theme,
                    themeList = mediaThemes,
                    isDark = darkTheme,
                    isAmoled = appTheme.withAmoled,
                    onEnabledChange = ThemePanelColorSourceLambda(seed, onThemeChange, colorSourceState, selectedColorState, styleState, 0),
                    onMediaPick = ThemePanelColorSourceLambda(seed, onThemeChange, colorSourceState, selectedColorState, styleState, 1),
                    onThemeChange = { newTheme ->
                        selectedColor = newTheme.primaryColor
                        onThemeChange(newTheme)
                    },
                    bottomPadding = contentBottomPadding,
                    title = title,
                    switchChecked = flag ?: hasTheme,
                    onSwitchChange = onSelect
                )
            } else {
                // style receives the resolved style and styleAlt the local one; PaletteTabContent
                // uses the pair to decide which standard card is marked.
                PaletteTabContent(
                    source = colorSource,
                    seedColor = selectedColor,
                    isDark = darkTheme,
                    isAmoled = appTheme.withAmoled,
                    style = resolvedStyle,
                    styleAlt = style,
                    theme = theme,
                    mediaThemes = mediaThemes,
                    onTheme = onThemeChange,
                    onStyle = ThemePanelPaletteStyleLambda(seed, appTheme, onThemeChange, styleState, selectedColorState, colorSourceState),
                    bottomPadding = contentBottomPadding,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }

        // Floats over the bottom of the surface, which is why both tab contents get the extra 76
        // dp of bottom padding.
        JuneFloatingActionBar(
            Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 8.dp),
            MaterialTheme.colorScheme.surfaceContainer
        ) {
            // One button for each ColorTab entry, labelled with its enum name. The button for the
            // current tab is always enabled.
            ColorTab.entries.forEach { item ->
                TextButton(
                    onClick = { onTabSelected(item) },
                    enabled = tabsEnabled || item == currentTab
                ) {
                    Text(text = item.name)
                }
            }
        }
    }


}
