/*
 * Provides the colour-choosing UI: a card that shows the foreground and background colours with a
 * swap button, and a dialog that picks a colour from twelve presets or a typed hex value. The card
 * only reports clicks. The caller opens ColorPickerDialog with isOpen and an initial colour, and
 * gets the result through onColorSelected. parseHexColor turns typed text into a Color, and Swatch
 * draws both the card's samples and the dialog's presets.
 */
package com.elmezo.tools.qrcreator.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elmezo.tools.qrcreator.R

/**
 * Twelve entries, which the dialog splits into two rows of six.
 */
private val presetColors = listOf(
    Color.Black, Color.White, Color(0xFFF44336), Color(0xFFE91E63), Color(0xFF9C27B0), Color(0xFF3F51B5),
    Color(0xFF2196F3), Color(0xFF009688), Color(0xFF4CAF50), Color(0xFFFF9800), Color(0xFF795548), Color(0xFF607D8B)
)

/**
 * "#RRGGBB", "RRGGBB" or 8-digit "AARRGGBB"; anything else gives null.
 */
internal fun parseHexColor(hex: String): Color? {
    // For example, " #12ab34 " is trimmed and loses its #, leaving six digits.
    val digits = hex.trim().removePrefix("#")
    if (digits.length != 6 && digits.length != 8) return null
    // Needed because toLong would also accept a sign: "-12345" has six characters, but it is
    // rejected here instead of becoming a negative value.
    if (!digits.all { it in "0123456789abcdefABCDEF" }) return null
    val value = digits.toLong(16)
    // Six digits get full alpha, so 12AB34 becomes 0xFF12AB34; eight digits keep their own alpha
    // byte, so 0012AB34 gives a fully transparent colour.
    return Color(if (digits.length == 6) value or 0xFF000000 else value)
}

@Composable
private fun Swatch(color: Color, selected: Boolean = false, onClick: (() -> Unit)? = null) {
    val borderColor = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline
    // clip comes before background so the fill is round, and the border is drawn on top with the
    // same CircleShape; without onClick the swatch ignores taps.
    Box(
        Modifier.size(32.dp)
            .clip(CircleShape)
            .background(color)
            .border(if (selected) 3.dp else 1.dp, borderColor, CircleShape)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
    )
}

@Composable
private fun ColorChoice(color: Color, label: Int, onClick: () -> Unit, modifier: Modifier) {
    // The whole row, swatch and label together, is the tap target.
    Row(
        modifier.clickable(onClick = onClick).padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Swatch(color)
        Text(stringResource(label))
    }
}

/**
 * 前景色和背景色色块，点击打开选择器；中间的按钮交换两色
 */
@Composable
fun ColorCard(
    foregroundColor: Color,
    backgroundColor: Color,
    onForegroundColorClick: () -> Unit,
    onBackgroundColorClick: () -> Unit,
    onSwapColors: () -> Unit
) {
    FormCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            ColorChoice(foregroundColor, R.string.foreground_color, onForegroundColorClick, Modifier.weight(1f))
            IconButton(onClick = onSwapColors) {
                Icon(Icons.Filled.SwapHoriz, stringResource(R.string.swap_colors))
            }
            ColorChoice(backgroundColor, R.string.background_color, onBackgroundColorClick, Modifier.weight(1f))
        }
    }
}

/**
 * Presets set the pending colour; a non-empty hex field wins over it on apply. An invalid hex
 * shows enter_valid_hex and selects nothing. Apply only calls onColorSelected: closing is the
 * caller's.
 */
@Composable
fun ColorPickerDialog(
    isOpen: Boolean,
    initialColor: Color,
    title: String,
    onDismiss: () -> Unit,
    onColorSelected: (Color) -> Unit
) {
    // Returning before any remember drops the dialog's state while it is closed, so each opening
    // starts from initialColor with an empty, error-free hex field.
    if (!isOpen) return
    // Keyed on initialColor, so a new initial colour replaces an unapplied preset choice even
    // while the dialog is open.
    var pending by remember(initialColor) { mutableStateOf(initialColor) }
    var hex by remember { mutableStateOf("") }
    var hexError by remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.preset_colors), style = MaterialTheme.typography.labelLarge)
                presetColors.chunked(6).forEach { row ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        row.forEach { color ->
                            Swatch(color, selected = color == pending) {
                                pending = color
                                // Clearing the hex field lets the preset win on apply, since a
                                // non-blank field is checked first.
                                hex = ""
                                hexError = false
                            }
                        }
                    }
                }
                // Any edit clears the error, so the message stays only until the text changes.
                OutlinedTextField(
                    value = hex,
                    onValueChange = { hex = it; hexError = false },
                    label = { Text(stringResource(R.string.enter_hex)) },
                    isError = hexError,
                    supportingText = if (hexError) { { Text(stringResource(R.string.enter_valid_hex)) } } else null,
                    singleLine = true
                )
            }
        },
        confirmButton = {
            TextButton(onClick = {
                if (hex.isBlank()) {
                    // A field holding only spaces counts as blank, so apply then takes the preset
                    // or initial colour.
                    onColorSelected(pending)
                } else {
                    val parsed = parseHexColor(hex)
                    if (parsed != null) onColorSelected(parsed) else hexError = true
                }
            }) { Text(stringResource(R.string.apply)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}
