/*
 * Scan tab, plus the centred one-line message screen that both Scan and History use while they
 * have no other content.
 */
package com.elmezo.tools.qrcreator.presentation.ui.scan

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elmezo.tools.qrcreator.R

@Composable
fun ScanScreen() {
    ComingSoonScreen(R.string.scan_coming_soon)
}

/** One line of text in the middle of the screen; History uses it too. */
@Composable
internal fun ComingSoonScreen(@StringRes textResId: Int) {
    // fillMaxSize with centre alignment puts the text in the middle of whatever space the caller
    // gives.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(textResId))
    }
}
