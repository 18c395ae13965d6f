/*
 * Builds the composable bodies of an import sheet from one list of items, picked by the class id
 * given at construction. Id 0 shows one row per supported app with a tinted icon. Ids 1, 2 and any
 * others chain into one another: a padded lazy column whose single item is a connected list of
 * permission rows followed by a 24dp spacer. invoke passes the receiver, the Composer and the
 * change flags to the chosen lambda, so p1 must match that lambda's receiver scope.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.presentation.components.JuneConnectedItem
import com.zaltafen.june.presentation.components.JuneConnectedList

/**
 * items holds SupportedAppInfo values for id 0 and PermissionInfoItem values for the others, and
 * an element of the wrong type throws ClassCastException when composed.
 */
class AppImportSheetLambda(
    private val classId: Int,
    private val items: List<Any?>
) : Function3<Any?, Any?, Any?, Unit> {

    private val supportedApps: @Composable ColumnScope.() -> Unit = {
        this@AppImportSheetLambda.items.forEachIndexed { index, element ->
            val appInfo = element as SupportedAppInfo
            // Passes each row's position and the list size, so three apps give indexes 0, 1 and 2,
            // each with count 3.
            JuneConnectedItem(
                title = stringResource(appInfo.nameRes),
                trailingContent = {
                    Icon(
                        painter = painterResource(appInfo.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                },
                containerColor = MaterialTheme.colorScheme.surfaceContainer,
                contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                index = index,
                count = this@AppImportSheetLambda.items.size
            )
        }
    }

    private val permissionsColumn: @Composable ColumnScope.() -> Unit = {
        LazyColumn(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // permissionsItem is declared below, but this line runs only at composition time,
            // after construction has set every property.
            item(content = permissionsItem)
        }
    }

    private val permissionsItem: @Composable LazyItemScope.() -> Unit = {
        JuneConnectedList {
            permissions()
        }
        Spacer(modifier = Modifier.height(24.dp))
    }

    private val permissions: @Composable ColumnScope.() -> Unit = {
        for (item in this@AppImportSheetLambda.items) {
            // Unlike the id 0 lambda, rows here get no index or count.
            val permission = item as PermissionInfoItem
            JuneConnectedItem(
                title = stringResource(permission.titleRes),
                description = stringResource(permission.descRes),
                leadingContent = {
                    Icon(
                        imageVector = permission.icon,
                        contentDescription = null,
                        tint = MaterialTheme.colorScheme.primary
                    )
                },
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The class id picks which composable lambda this instance stands for
        val content: Any = when (this.classId) {
            0 -> supportedApps
            1 -> permissionsColumn
            2 -> permissionsItem
            else -> permissions
        }
        // p3 must be a boxed Int and p2 a Composer, or the casts throw before the lambda runs.
        @Suppress("UNCHECKED_CAST")
        (content as Function3<Any?, Composer, Int, Unit>)(p1, p2 as Composer, p3 as Int)
    }
}
