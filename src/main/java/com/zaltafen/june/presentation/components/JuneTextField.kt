/*
 * Wraps OutlinedTextField with a 12 dp rounded shape, where a non-null supportingText both shows
 * below the field and puts the field in its error state.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Full-width outlined text field with a label, a placeholder and an optional error line. */
@Composable
fun JuneTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
) {
    // supportingText?.let maps null to a null slot, so nothing is drawn below the field.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        supportingText = supportingText?.let { { Text(it) } },
        isError = supportingText != null,
        shape = RoundedCornerShape(12.dp),
    )
}
