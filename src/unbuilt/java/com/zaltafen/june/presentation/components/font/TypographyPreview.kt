/*
 * Renders a preview of the chosen font. provideTypography turns selectedFont and variationConfig
 * into a Typography. A sample markdown text state and a sample Journal are then passed to
 * TypographyPreviewContent inside a MaterialTheme that overrides only typography. The typography
 * is recomputed on every recomposition. Both samples sit in keyless remember blocks, so they are
 * built in the first composition and kept unchanged when the font or its axis values change. The
 * same sample string feeds the text state and the journal's message, so both show the same
 * content.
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
import com.zaltafen.hyphen.model.TriggerConfig
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.core.utils.FontUtils
import com.zaltafen.june.presentation.components.JuneConnectedButtonGroup
import com.zaltafen.june.presentation.components.JuneFloatingActionBar
import com.zaltafen.june.presentation.components.JuneSliderTile
import com.zaltafen.june.presentation.plus.LocalIsPlus
import com.zaltafen.june.presentation.theme.FontPresets
import com.zaltafen.june.presentation.theme.LocalInternetAllowed
import com.zaltafen.june.presentation.theme.googleFontsMetadata
import com.zaltafen.june.presentation.theme.provideTypography
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.abs

// ─────────────────────────────────────────────────────────────────────────────
// TypographyPreview — shows the selected font on a sample journal entry
// ─────────────────────────────────────────────────────────────────────────────
@Composable
fun TypographyPreview(
    modifier: Modifier,
    selectedFont: String,
    variationConfig: FontVariationConfig?,
    bottomBarHeight: Dp,
) {
    // The typography is built from the chosen font and its axis values. The preview below reads it
    // through MaterialTheme.
    val typography = provideTypography(fontName = selectedFont, variationConfig = variationConfig)

    // The sample mixes bold, italic, a block quote, a bullet list, strikethrough, inline code, @
    // mentions and # tags, so each style is visible in the selected font. The string is rebuilt on
    // every recomposition, but the remember blocks below read it only in their first run.
    val sampleMarkdown = "I don't even know why I'm writing this. Maybe because my therapist said keeping a journal would help me process things after Dad left in June. But **nothing makes sense anymore**. Today changed *everything*.\n\n> \"My question is not how, but when.\"\n\nThings felt weird the second we stepped outside tonight:\n- The woods were dead silent\n- Flashlights started flickering near the #caves entrance\n- A low hum in the air, like vibrating wire\n\n~~Maybe it was just the wind.~~ No, it definitely wasn't.\n\nBartosz said we were just chasing an adventure, but @Martha and I knew better. Now @Mikkel is gone. We searched for hours in the pouring rain, but he simply vanished into thin air outside #Winden. I can't shake the feeling that whatever happened at `22:13` is tied to everything we thought we understood."

    // This state is created once per composition with empty text, then filled via setMarkdown. The
    // @ and # triggers make the mentions and tags in the sample render as person and topic tokens.
    val hyphenTextState = remember {
        HyphenTextState(
            text = "",
            triggers = listOf(TriggerConfig("@", "person"), TriggerConfig("#", "topic"))
        ).apply {
            // Runs inside apply on the fresh instance, so the state already holds the sample when
            // remember returns it and the content first reads it.
            setMarkdown(sampleMarkdown)
        }
    }

    // The timestamp is built from a fixed local date and time in the device zone, so the preview
    // shows the same wall-clock time on every device.
    val sampleJournal = remember {
        // Converting through ZoneId.systemDefault() makes the stored epoch milliseconds differ
        // between devices in different zones, while the wall-clock time stays the same.
        val sampleTime = LocalDateTime.of(2019, 11, 4, 22, 14)
            .atZone(ZoneId.systemDefault())
            .toInstant()
            .toEpochMilli()

        // Tags are plain names with no leading #. They are kept apart from the # tokens written
        // inside the message text.
        val sampleTags = listOf("Winden", "Mikkel", "SicMundus")
        // The coordinates and place name are fixed literals, so every device shows the same
        // location.
        val sampleLocation = JournalLocation(
            latitude = 48.1351,
            longitude = 11.5820,
            name = "Winden Caves, Germany"
        )

        // sampleTime fills createdAt, dateCreatedAt and modifiedAt alike, so all three timestamps
        // agree. The id is a fixed string, and isHidden is false.
        Journal(
            id = "preview_dark_journal",
            title = "Do not open before...",
            message = sampleMarkdown,
            mood = "⏳",
            location = sampleLocation,
            createdAt = sampleTime,
            dateCreatedAt = sampleTime,
            modifiedAt = sampleTime,
            statAdded = true,
            isHidden = false,
            tags = sampleTags
        )
    }

    // Overriding only typography keeps the app's colours while the sample content renders in the
    // selected font.
    MaterialTheme(typography = typography) {
        // modifier and bottomBarHeight are passed through unchanged, so the caller decides
        // placement and bottom spacing.
        TypographyPreviewContent(
            bottomBarHeight = bottomBarHeight,
            modifier = modifier,
            sampleJournal = sampleJournal,
            hyphenTextState = hyphenTextState,
        )
    }
}
