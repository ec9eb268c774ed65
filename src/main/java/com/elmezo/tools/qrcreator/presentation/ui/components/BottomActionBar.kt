/*
 * Draws a raised bar with an optional ad section on top and equal-width Share and Save buttons
 * below. Callers pass null for adMobManager to leave the ad out, and they enable each button
 * separately, so one can be off while the other works.
 */
package com.elmezo.tools.qrcreator.presentation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.ad.AdMobManager
import com.elmezo.tools.qrcreator.presentation.ui.settings.SettingsAdSection

/**
 * 底部栏：横幅广告（有 AdMobManager 时）和分享、保存按钮
 */
@Composable
fun BottomActionBar(
    onShareClick: () -> Unit,
    onSaveClick: () -> Unit,
    saveEnabled: Boolean,
    adMobManager: AdMobManager?,
    shareEnabled: Boolean
) {
    Surface(tonalElevation = 3.dp) {
        Column {
            // With a null manager the Column holds only the button row.
            if (adMobManager != null) {
                SettingsAdSection(adMobManager)
            }
            Row(Modifier.padding(horizontal = 12.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // weight(1f) on both buttons splits the row's width evenly after the 12dp gap.
                ActionButton(Icons.Filled.Share, R.string.share, shareEnabled, onShareClick, Modifier.weight(1f))
                ActionButton(Icons.Filled.Save, R.string.save, saveEnabled, onSaveClick, Modifier.weight(1f))
            }
        }
    }
}

/**
 * Shows an icon and a label side by side; text is a string resource id, not literal text.
 */
@Composable
private fun ActionButton(icon: ImageVector, text: Int, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        // The description is null because the label beside the icon already names the action.
        Icon(icon, null, Modifier.size(18.dp))
        Spacer(Modifier.width(8.dp))
        Text(stringResource(text))
    }
}
