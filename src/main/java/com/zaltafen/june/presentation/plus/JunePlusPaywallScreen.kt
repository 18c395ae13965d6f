/*
 * Shows a bottom sheet that lists the Plus features, with a purchase button that can never finish
 * a purchase. plusSections builds one card description per feature from the current colour scheme
 * and stores each colour as a Long. PlusSectionView turns those Longs back into Colors to draw the
 * cards. JunePlusPaywallScreen places the cards under the header block. Its only state is
 * purchaseFailed, which the purchase button sets to show an error line. Cancel and dismissing the
 * sheet both call controller.dismiss().
 */
package com.zaltafen.june.presentation.plus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.navigation.heroTopSectionContent

/** What Plus offers: the features that the app gates behind [LocalIsPlus]. */
@Composable
private fun plusSections(): List<PlusSection> {
    // The colours are read from the theme each time this composes, so the cards follow a change of
    // theme or dark mode.
    val scheme = MaterialTheme.colorScheme
    // All four cards share this one 20dp-rounded shape.
    val shape = RoundedCornerShape(20.dp)
    // Color.value is a ULong. toLong keeps the same 64 bits, so toULong in PlusSectionView
    // rebuilds exactly the same colour.
    return listOf(
        PlusSection("Entry themes", "Colour each entry, from a seed colour or from its photos.", R.drawable.palette_24px, shape, scheme.primaryContainer.value.toLong(), scheme.onPrimaryContainer.value.toLong()),
        PlusSection("Entry and app fonts", "Custom fonts and font axes for entries and the app.", R.drawable.star_24px, shape, scheme.secondaryContainer.value.toLong(), scheme.onSecondaryContainer.value.toLong()),
        PlusSection("Locked entries and vault", "Lock single entries and keep files in the vault.", R.drawable.lock_24px, shape, scheme.tertiaryContainer.value.toLong(), scheme.onTertiaryContainer.value.toLong()),
        PlusSection("Map accents", "Map colours that follow the app theme.", R.drawable.map_24px, shape, scheme.surfaceContainerHigh.value.toLong(), scheme.onSurface.value.toLong()),
    )
}

/**
 * The Plus sheet, shown while [controller] is visible. There is no store in this build, so the
 * purchase button cannot complete: it says so and the user stays unpaid.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JunePlusPaywallScreen(controller: PlusSheetController, modifier: Modifier = Modifier) {
    // The flag is remembered while the sheet stays in composition and nothing sets it back to
    // false. Once shown, the error stays until the sheet leaves composition.
    var purchaseFailed by remember { mutableStateOf(false) }
    ModalBottomSheet(onDismissRequest = { controller.dismiss() }, modifier = modifier) {
        Column(
            Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp).navigationBarsPadding(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // heroTopSectionContent() returns a composable block, which is called right away to
            // draw the header.
            heroTopSectionContent()()
            plusSections().forEach { PlusSectionView(it) }
            // The error line appears only after the purchase button has been tapped.
            if (purchaseFailed) {
                Text(
                    "Purchase unavailable: no store is connected to this build.",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Tapping only sets the flag. No purchase or store call is made, so the user stays on
            // the free tier.
            Button(onClick = { purchaseFailed = true }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.unlock_plus))
            }
            // Cancel does the same as swiping the sheet away.
            TextButton(onClick = { controller.dismiss() }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.cancel))
            }
        }
    }
}

@Composable
fun PlusSectionView(section: PlusSection, modifier: Modifier = Modifier) {
    // toULong reverses the toLong from plusSections, giving back the original theme colours for
    // the background and the content.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = section.shape,
        colors = CardDefaults.cardColors(containerColor = Color(section.containerColor.toULong()), contentColor = Color(section.contentColor.toULong())),
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // The null content description marks the icon as decorative, so accessibility services
            // read only the title beside it.
            Icon(painterResource(section.iconRes), null, Modifier.size(24.dp))
            Column(Modifier.padding(start = 16.dp)) {
                Text(section.title, style = MaterialTheme.typography.titleMedium)
                Text(section.description, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** The top of the Plus sheet: the Plus flower and the name. */
@Composable
fun HeroTopSection() {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The 8dp end padding sits inside the 28dp size. The icon draws in 28 − 8 = 20dp of width,
        // leaving an 8dp gap before the name.
        Icon(painterResource(R.drawable.flower_24px_fill), null, Modifier.size(28.dp).padding(end = 8.dp), tint = MaterialTheme.colorScheme.primary)
        Text("June Plus", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
    }
}
