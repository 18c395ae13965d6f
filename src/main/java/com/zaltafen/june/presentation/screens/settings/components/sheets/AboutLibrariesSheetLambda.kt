/*
 * Draws one of three Compose bodies for a settings sheet from the same four strings, picked by the
 * class id given at construction. Instances are called as plain three-argument functions. invoke
 * picks a stored composable lambda and passes it the receiver, the Composer and the change flags.
 * Id 0 lays out a title, a version line, a divider and a scrolling license text. Id 1 emits three
 * rows, and any other id wraps those rows in a list after a spacer.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneConnectedItem
import com.zaltafen.june.presentation.components.JuneConnectedList

/**
 * The four strings are fixed at construction and shared by all three lambdas, which only read them
 * when composed.
 */
class AboutLibrariesSheetLambda(
    private val classId: Int,
    private val name: String,
    private val version: String,
    private val license: String
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Insets its content 24dp on the start, end and bottom edges but not the top, since the
     * padding calls stack on one modifier chain.
     */
    private val libraryDetails: @Composable ColumnScope.() -> Unit = {
        val fm = Modifier.fillMaxWidth(1.0f)
        val padding1 = fm.padding(start = 24.dp, end = 24.dp)
        val fm2 = padding1.padding(bottom = 24.dp)
        Column(
            modifier = fm2,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = name,
                style = MaterialTheme.typography.titleLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onSurface
            )

            // Version
            Text(
                text = version,
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary
            )

            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Spacer(
                modifier = Modifier.height(16.dp)
            )

            // weight with fill set to false lets the box take at most the height left in the
            // column without being stretched to it, which gives the lazy list below a finite
            // height to scroll within.
            Box(
                modifier = Modifier.weight(1.0f, fill = false).fillMaxWidth(1.0f),
                contentAlignment = Alignment.TopStart
            )
            {
                LazyColumn(modifier = Modifier.fillMaxWidth(1.0f))
                {
                    // The whole license is one item, so it scrolls as a single text block rather
                    // than being split into lines.
                    item {
                        Text(text = license)
                    }
                }
            }
        }
    }

    /**
     * Shows name, version and license as subtitles under the three string-resource titles, in that
     * order.
     */
    private val deviceInfoItems: @Composable ColumnScope.() -> Unit = {
        JuneConnectedItem(
            title = stringResource(R.string.device),
            subtitle = name,
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        )
        JuneConnectedItem(
            title = stringResource(R.string.android_os),
            subtitle = version,
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        )
        JuneConnectedItem(
            title = stringResource(R.string.supported_abis),
            subtitle = license,
            containerColor = MaterialTheme.colorScheme.surfaceContainerLow
        )
    }

    /**
     * Used for id 2 and up, so p1 must then be a LazyItemScope, since invoke passes p1 as this
     * lambda's receiver.
     */
    private val deviceInfoSection: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(16.dp)
        )
        JuneConnectedList {
            deviceInfoItems()
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The class id picks which composable lambda this instance stands for
        val content: Any = when (this.classId) {
            // Id 0 needs a ColumnScope as p1, and any id besides 0 and 1, negatives included,
            // reaches the else branch.
            0 -> libraryDetails
            1 -> deviceInfoItems
            else -> deviceInfoSection
        }
        // Class.cast, because a composable lambda also counts as a Function2 and Kotlin's cast
        // would check it for that arity.
        @Suppress("UNCHECKED_CAST")
        (Function3::class.java as Class<Function3<Any?, Composer, Int, Unit>>).cast(content)(p1, p2 as Composer, p3 as Int)
    }
}
