/*
 * Re-invokes one of two map composables with the same captured arguments and the composer it is
 * called with. classId 0 calls ComposableMapView, and any other value calls AndroidMapView.
 */
package org.maplibre.compose.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import co.touchlab.kermit.Logger

import org.maplibre.compose.style.BaseStyle
import org.maplibre.compose.style.SafeStyle

class AndroidMapViewKtExternalSyntheticLambda0(
    val modifier: Modifier,
    val style: BaseStyle,
    val safeStyle: SafeStyle,
    val update: (AndroidMapAdapter) -> Unit,
    val onReset: () -> Unit,
    val logger: Logger,
    val callbacks: MaplibreMapCallbacks,
    val options: MapOptions,
    val changed: Int,
    // Picks which of the two map composables is called again.
    val classId: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming flags are ignored. Only the stored changed bits, with the lowest bit set, pass
     * through Updater.updateChangedFlags to the callee.
     */
    override operator fun invoke(composer: Composer, flags: Int) {
        val updatedFlags = Updater.updateChangedFlags(changed or 1)
        when (classId) {
            0 -> MaplibreMapKt.ComposableMapView(
                modifier,
                style,
                safeStyle,
                update,
                onReset,
                logger,
                callbacks,
                options,
                composer,
                updatedFlags,
            )
            else -> MaplibreMapKt.AndroidMapView(
                modifier,
                style,
                safeStyle,
                update,
                onReset,
                logger,
                callbacks,
                options,
                composer,
                updatedFlags,
            )
        }
    }
}
