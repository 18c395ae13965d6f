package com.zaltafen.june.presentation.screens.editor.components.emoji

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

class CategoryIconContent(
    private val isSelected: Boolean,
    private val category: EmojiCategory
) : @Composable (RowScope) -> Unit {

   @Composable
   override fun invoke(rowScope: RowScope) {
      // The filled icon marks the selected category. The label doubles as the content description.
      Icon(
         painterResource(
            if (isSelected) category.iconFilledRes else category.iconRes
         ),
         stringResource(category.labelRes),
         Modifier.size(20.dp)
      )
   }
}
