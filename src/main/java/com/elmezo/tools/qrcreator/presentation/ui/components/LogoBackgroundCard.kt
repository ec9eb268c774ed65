/*
 * Settings card for the QR logo and background image, where the caller owns every bitmap and
 * handles every click. Each image gets a row that shows either a 40 dp cropped thumbnail with a
 * remove button or an add button. The logo size slider sits between the two rows and appears only
 * while a logo bitmap is present, so the ratio can be changed only when a logo is set.
 */
package com.elmezo.tools.qrcreator.presentation.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elmezo.tools.qrcreator.R

/**
 * Logo 和背景图片：有图时显示缩略图和移除按钮，否则显示添加按钮。Logo 大小滑块只在有 Logo 时出现。
 */
@Composable
fun LogoBackgroundCard(
    logoBitmap: Bitmap?,
    backgroundBitmap: Bitmap?,
    logoSizeRatio: Float,
    onAddLogoClick: () -> Unit,
    onAddBackgroundClick: () -> Unit,
    onLogoSizeChange: (Float) -> Unit,
    onRemoveLogo: () -> Unit,
    onRemoveBackground: () -> Unit
) {
    FormCard {
        ImageRow(R.string.logo, logoBitmap, R.string.add_logo, R.string.remove_logo, onAddLogoClick, onRemoveLogo)
        if (logoBitmap != null) {
            // The slider reports values in 0.1..0.3 through onLogoSizeChange, and it moves only
            // when the caller passes the new value back in logoSizeRatio.
            Slider(value = logoSizeRatio, onValueChange = onLogoSizeChange, valueRange = 0.1f..0.3f)
        }
        ImageRow(
            R.string.background_image, backgroundBitmap, R.string.add_background, R.string.remove_background,
            onAddBackgroundClick, onRemoveBackground
        )
    }
}

@Composable
private fun ImageRow(title: Int, bitmap: Bitmap?, addText: Int, removeText: Int, onAdd: () -> Unit, onRemove: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(title), Modifier.weight(1f))
        // The bitmap alone picks the row's mode: with an image the row offers remove, and without
        // one it offers add.
        if (bitmap != null) {
            // The null content description makes accessibility services skip the thumbnail; Crop
            // fills the 40 dp square and trims the longer side.
            Image(
                bitmap.asImageBitmap(),
                null,
                Modifier.size(40.dp).clip(RoundedCornerShape(4.dp)),
                contentScale = ContentScale.Crop
            )
            TextButton(onClick = onRemove) { Text(stringResource(removeText)) }
        } else {
            OutlinedButton(onClick = onAdd) { Text(stringResource(addText)) }
        }
    }
}
