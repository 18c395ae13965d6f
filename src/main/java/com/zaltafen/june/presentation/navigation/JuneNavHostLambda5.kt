/*
 * Supplies ready-made content slots as zero-argument factories returning composable lambdas:
 * icons, labels, a progress indicator and a hero header, alongside the fade transition and label
 * mapper above. None of them take parameters or keep state, so each returned slot draws the same
 * thing wherever it is placed. Resource lookups and theme reads happen only when a returned lambda
 * runs inside composition, because painterResource, stringResource and MaterialTheme need a
 * composition context. Calling a factory anywhere is fine, but its result must be invoked from
 * composable code. Icons with a null contentDescription are skipped by accessibility services, so
 * a nearby label has to carry their meaning.
 */
package com.zaltafen.june.presentation.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularWavyProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zaltafen.june.R
import com.zaltafen.june.presentation.plus.HeroTopSection

// Plain cross-fade between animated contents
fun fadeContentTransform(): AnimatedContentTransitionScope<*>.(Int) -> ContentTransform = { ContentTransform(fadeIn(), fadeOut()) }

// Returns the given label unchanged, ignoring the index
fun passThroughLabel(): (Int, String) -> String = { _, label -> label }

/**
 * Calls HeroTopSection with no arguments, so whatever defaults that composable declares decide its
 * look.
 */
fun heroTopSectionContent(): @Composable () -> Unit = { HeroTopSection() }

/**
 * Decorative only: the null description leaves the announced meaning to the enclosing control.
 */
fun closeIcon(): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.close_24px),
        contentDescription = null
    )
}

fun checkIcon(): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.check_24px),
        contentDescription = null
    )
}

/**
 * The drawable shows an open lock while the description reads the lock action, so screen readers
 * announce the action rather than the pictured state. It is drawn at 20dp instead of the Icon
 * default of 24dp, tinted for content on a tertiary container.
 */
fun lockIcon(): @Composable () -> Unit = {
    val painter = painterResource(id = R.drawable.lock_open_right_24px)
    val description = stringResource(id = R.string.action_lock)
    Icon(
        painter = painter,
        contentDescription = description,
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colorScheme.onTertiaryContainer
    )
}

/**
 * Produces exactly the same text as deleteMenuText; the two are separate, so editing one leaves
 * the other unchanged.
 */
fun deleteActionText(): @Composable () -> Unit = { Text(text = stringResource(id = R.string.action_delete)) }

/**
 * Same drawable as deleteMenuIcon and permanentlyDeleteIcon, but silent to screen readers.
 */
fun deleteActionIcon(): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.delete_24px),
        contentDescription = null
    )
}

fun moveToFrontText(): @Composable () -> Unit = { Text(text = stringResource(id = R.string.move_to_front)) }

fun turnLeftIcon(): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.turn_left_24px),
        contentDescription = null
    )
}

/**
 * Unlike the plain icons above, this one carries a localized description, so it can stand without
 * a text label.
 */
fun shareIcon(): @Composable () -> Unit = {
    val painter = painterResource(id = R.drawable.share_24px)
    val description = stringResource(id = R.string.action_share)
    Icon(
        painter = painter,
        contentDescription = description,
        modifier = Modifier.size(24.dp)
    )
}

fun exportMarkdownIcon(): @Composable () -> Unit = {
    val painter = painterResource(id = R.drawable.file_save_24px)
    val description = stringResource(id = R.string.export_as_markdown)
    Icon(
        painter = painter,
        contentDescription = description,
        modifier = Modifier.size(24.dp)
    )
}

/**
 * Reuses the delete drawable but adds the permanent-delete description, so only this variant is
 * distinguishable when spoken.
 */
fun permanentlyDeleteIcon(): @Composable () -> Unit = {
    val painter = painterResource(id = R.drawable.delete_24px)
    val description = stringResource(id = R.string.permanently_delete)
    Icon(
        painter = painter,
        contentDescription = description,
        modifier = Modifier.size(24.dp)
    )
}

/**
 * The literal text bypasses string resources and shows as-is in every locale; medium weight is
 * applied through copy, leaving the theme's labelSmall untouched.
 */
fun previewBadgeText(): @Composable () -> Unit = {
    val labelSmall = MaterialTheme.typography.labelSmall
    Text(
        text = "15s Preview",
        modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        style = labelSmall.copy(fontWeight = FontWeight.Medium),
        color = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * Same check drawable as checkIcon, differing only in that it is announced with the save string.
 */
fun saveIcon(): @Composable () -> Unit = {
    val description = stringResource(id = R.string.action_save)
    Icon(
        painter = painterResource(id = R.drawable.check_24px),
        contentDescription = description
    )
}

/**
 * Literal label, identical in every locale, unlike the resource-based texts.
 */
fun infoText(): @Composable () -> Unit = { Text(text = "Info") }

fun infoIcon(): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.info_24px),
        contentDescription = null
    )
}

/**
 * Literal label, paired with compressIcon below.
 */
fun compressText(): @Composable () -> Unit = { Text(text = "Compress") }

fun compressIcon(): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.compress_24px),
        contentDescription = null
    )
}

fun deleteMenuText(): @Composable () -> Unit = { Text(text = stringResource(id = R.string.action_delete)) }

fun deleteMenuIcon(): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.delete_24px),
        contentDescription = null
    )
}

/**
 * The opt-in is required because CircularWavyProgressIndicator belongs to the experimental
 * Material 3 Expressive API; at 20dp it matches the lock icon's size.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
fun loadingIndicator(): @Composable () -> Unit = {
    CircularWavyProgressIndicator(
        modifier = Modifier.size(20.dp),
        color = MaterialTheme.colorScheme.primary
    )
}

/**
 * This and the next four icons share 22dp size and onSurfaceVariant tint, so changing one alone
 * makes the set inconsistent.
 */
fun musicNoteIcon(): @Composable () -> Unit = {
    val painter = painterResource(id = R.drawable.music_note_24px)
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

fun artistIcon(): @Composable () -> Unit = {
    val painter = painterResource(id = R.drawable.artist_24px)
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

fun albumIcon(): @Composable () -> Unit = {
    val painter = painterResource(id = R.drawable.album_24px)
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

fun categoryIcon(): @Composable () -> Unit = {
    val painter = painterResource(id = R.drawable.category_24px)
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

fun scheduleIcon(): @Composable () -> Unit = {
    val painter = painterResource(id = R.drawable.schedule_24px)
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(22.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * Its description is a hard-coded string, not a resource; it is drawn at 18dp, the smallest here.
 */
fun copyLinkIcon(): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.content_copy_24px),
        contentDescription = "Copy Link",
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * The primary tint sets it apart from the copy icon, which uses onSurfaceVariant at the same 18dp
 * size.
 */
fun openLinkIcon(): @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.open_in_new_24px),
        contentDescription = "Open Link",
        modifier = Modifier.size(18.dp),
        tint = MaterialTheme.colorScheme.primary
    )
}

// Composable slot that draws nothing
fun emptyContent(): @Composable () -> Unit = {}
