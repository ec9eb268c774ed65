/*
 * Feedback page that collects free text and hands it to an email app. Strings are resolved during
 * composition and captured by the click handler, because stringResource cannot be called inside
 * onClick. The typed text lives in remembered state, which survives recomposition but is lost when
 * the screen leaves the composition.
 */
package com.elmezo.tools.qrcreator.presentation.ui.settings

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elmezo.tools.qrcreator.BuildConfig
import com.elmezo.tools.qrcreator.R

/**
 * 反馈界面: the feedback kinds, a text field, and send as an email to the developer. Empty text is
 * refused and nothing is sent.
 */
@Composable
fun FeedbackScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    var text by remember { mutableStateOf("") }
    val email = stringResource(R.string.about_email)
    val subject = stringResource(R.string.feedback_title)
    // This formatted version line is appended below the user's text in every message sent.
    val versionInfo = stringResource(R.string.feedback_version_info, BuildConfig.VERSION_NAME)
    val options = listOf(
        FeedbackOption(Icons.Filled.BugReport, stringResource(R.string.feedback_bug), stringResource(R.string.feedback_bug_desc)),
        FeedbackOption(Icons.Filled.Lightbulb, stringResource(R.string.feedback_suggestion), stringResource(R.string.feedback_suggestion_desc)),
        FeedbackOption(Icons.Filled.Email, stringResource(R.string.feedback_contact), stringResource(R.string.feedback_contact_desc))
    )

    BackColumn(stringResource(R.string.feedback), onBack) {
        Text(stringResource(R.string.feedback_subtitle), style = MaterialTheme.typography.bodyMedium)
        // The options only describe what to write; tapping them does nothing.
        options.forEach { SettingRow(it.title, noOpAction, it.description, it.icon) }
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            placeholder = { Text(stringResource(R.string.feedback_hint)) },
            modifier = Modifier.fillMaxWidth().heightIn(min = 120.dp)
        )
        Button(
            onClick = {
                if (text.isBlank()) {
                    Toast.makeText(context, R.string.content_required, Toast.LENGTH_SHORT).show()
                } else {
                    // ACTION_SENDTO with a bare mailto: URI limits the choice to email apps. The
                    // address goes in EXTRA_EMAIL as an array, which that extra requires.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                        putExtra(Intent.EXTRA_SUBJECT, subject)
                        putExtra(Intent.EXTRA_TEXT, text + "\n\n" + versionInfo)
                    }
                    context.startActivity(intent)
                    // This toast appears once the email app has been launched; whether the user
                    // actually sends the mail is not known here.
                    Toast.makeText(context, R.string.feedback_sent, Toast.LENGTH_SHORT).show()
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(stringResource(R.string.send))
        }
    }
}
