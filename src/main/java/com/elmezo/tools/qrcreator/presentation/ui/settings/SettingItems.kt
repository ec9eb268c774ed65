/*
 * Building blocks of the settings list. SettingRow lays out an optional icon, a weighted title
 * column and trailing content, and makes the whole row clickable. The colour, image and navigation
 * items are thin wrappers that supply only the trailing part. SettingsAdSection hosts an AdMob
 * banner view inside Compose and keeps a reference to it so it can be torn down when the section
 * leaves.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.ad.AdMobManager
import com.elmezo.tools.qrcreator.data.local.ImageSaver
import com.google.android.gms.ads.AdView

/**
 * One settings row: optional icon, title over an optional subtitle, then the trailing content.
 */
@Composable
internal fun SettingRow(
    title: String,
    onClick: () -> Unit,
    subtitle: String? = null,
    icon: ImageVector? = null,
    trailing: @Composable RowScope.() -> Unit = {}
) {
    // clickable comes before padding, so the ripple and the touch target cover the padded area
    // too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            Icon(icon, null, tint = MaterialTheme.colorScheme.primary)
            Spacer(Modifier.width(16.dp))
        }
        // weight(1f) gives the text all the space left after the icon and the trailing content,
        // which pushes the trailing content to the end.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (subtitle != null) {
                Text(
                    subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        trailing()
    }
}

/** The colour is an ARGB Int, shown as a swatch; tapping opens the picker. */
@Composable
internal fun ColorSettingItem(title: String, color: Int, onClick: () -> Unit) {
    // Color(Int) reads the Int as packed ARGB, so 0xFF000000 is opaque black; the outline border
    // keeps a swatch visible when it matches the surface colour.
    SettingRow(title, onClick) {
        Box(
            Modifier
                .size(32.dp)
                .background(Color(color), CircleShape)
                .border(1.dp, MaterialTheme.colorScheme.outline, CircleShape)
        )
    }
}

/**
 * The row itself does nothing; its buttons act. The thumbnail and the remove button show only
 * while an image is stored.
 */
@Composable
internal fun ImageSettingItem(
    title: String,
    imageUri: String?,
    addText: String,
    removeText: String,
    onAddClick: () -> Unit,
    onRemoveClick: () -> Unit
) {
    // The file is decoded once per distinct path, not on every recomposition. A path that fails to
    // load gives a null bitmap, so no thumbnail shows but the remove button can still appear.
    val bitmap = remember(imageUri) { imageUri?.let { ImageSaver.loadBitmapFromPath(it)?.asImageBitmap() } }
    SettingRow(title, noOpImageRowAction) {
        if (bitmap != null) {
            Image(bitmap, stringResource(R.string.current), Modifier.size(40.dp))
        }
        // The remove button depends on the stored path, not on whether a bitmap was decoded.
        if (imageUri != null) {
            TextButton(onClick = onRemoveClick, content = removeTextContent(removeText))
        }
        // Add is always shown, so a stored image can be replaced without removing it first.
        TextButton(onClick = onAddClick, content = addTextContent(addText))
    }
}

@Composable
internal fun ClickableSettingItem(title: String, subtitle: String? = null, onClick: () -> Unit) {
    SettingRow(title, onClick, subtitle) {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null)
    }
}

/** "zh-TW" is Traditional Chinese; every other code shows as Simplified Chinese. */
@Composable
internal fun getLanguageDisplayName(code: String): String =
    stringResource(if (code == "zh-TW") R.string.traditional_chinese else R.string.simplified_chinese)

/**
 * The banner from AdMobManager; it is destroyed when this leaves the composition. Also shown by
 * the Generate screen's bottom bar.
 */
@Composable
internal fun SettingsAdSection(adMobManager: AdMobManager) {
    // The view is created inside AndroidView's factory, so its reference is kept in remembered
    // state where the disposal effect can reach it.
    val adViewState = remember { mutableStateOf<AdView?>(null) }
    // The factory runs once while this stays in the composition, and AdMobManager builds the
    // banner with the view's context.
    AndroidView(
        factory = { adMobManager.createBannerAdView(it).also { view -> adViewState.value = view } },
        modifier = Modifier.fillMaxWidth()
    )
    // Keyed on Unit, the effect starts once, and its disposal runs only when this section leaves
    // the composition.
    DisposableEffect(Unit) { AdViewDisposer(adViewState) }
}
