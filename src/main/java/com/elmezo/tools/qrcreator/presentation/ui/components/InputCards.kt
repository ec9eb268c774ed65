/*
 * Builds the input form for each kind of QR content from three shared pieces: FormCard, a padded
 * full-width card; Field, a labelled text field; and ChipRow, a scrollable row of single-choice
 * chips. Each card holds no values of its own and passes every edit back through callbacks. The
 * exception is PhoneInputCard, which remembers the chosen dial code and splits content into code
 * and number. That card opens CountryCodeDialog, which lists popular codes first and the rest
 * after, filtered by a search query.
 */
package com.elmezo.tools.qrcreator.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.domain.model.CountryCode
import com.elmezo.tools.qrcreator.domain.model.CountryCodeData
import com.elmezo.tools.qrcreator.domain.model.WifiEncryption

// 输入表单共用的卡片和输入框
@Composable
internal fun FormCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // The caller's modifier is applied first, then fillMaxWidth, so every card spans its parent.
    Card(modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)
    }
}

/**
 * label and placeholder are string resource ids, and a null placeholder shows none. Passing a
 * modifier replaces the default fillMaxWidth, as PhoneInputCard does with weight(1f).
 */
@Composable
private fun Field(
    value: String,
    onValueChange: (String) -> Unit,
    label: Int,
    placeholder: Int?,
    modifier: Modifier = Modifier.fillMaxWidth(),
    singleLine: Boolean = true
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(stringResource(label)) },
        placeholder = if (placeholder != null) { { Text(stringResource(placeholder)) } } else null,
        singleLine = singleLine
    )
}

/**
 * One chip per option, the selected one checked; scrolls sideways when the row is too wide.
 */
@Composable
internal fun <T> ChipRow(
    options: List<T>,
    selected: T,
    label: (T) -> Int,
    onSelect: (T) -> Unit,
    icon: ((T) -> ImageVector)? = null
) {
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // An option is checked when it equals selected, so with distinct options at most one chip
        // is checked, and none if selected is not among them.
        options.forEach { option ->
            FilterChip(
                selected = option == selected,
                onClick = { onSelect(option) },
                label = { Text(stringResource(label(option))) },
                leadingIcon = if (icon != null) { { Icon(icon(option), null, Modifier.size(18.dp)) } } else null
            )
        }
    }
}

@Composable
fun TextInputCard(content: String, onContentChange: (String) -> Unit, modifier: Modifier = Modifier) {
    FormCard(modifier) {
        // singleLine = false lets free text span several lines.
        Field(content, onContentChange, R.string.enter_content, R.string.placeholder_text, singleLine = false)
    }
}

@Composable
fun UrlInputCard(
    content: String,
    urlProtocol: UrlProtocol,
    onContentChange: (String) -> Unit,
    onUrlProtocolChange: (UrlProtocol) -> Unit,
    modifier: Modifier = Modifier
) {
    FormCard(modifier) {
        // The protocol and the address are separate values, and this card does not join them.
        ChipRow(UrlProtocol.entries, urlProtocol, { it.labelResId }, onUrlProtocolChange)
        Field(content, onContentChange, R.string.enter_content, R.string.placeholder_url)
    }
}

/**
 * content holds the dial code followed by the number, e.g. "+8613800000000".
 */
@Composable
fun PhoneInputCard(content: String, onContentChange: (String) -> Unit, modifier: Modifier = Modifier) {
    // A content that already starts with a known code keeps it; else the first popular code
    var code by remember {
        // Codes are sorted longest first, so the longest matching prefix wins: if a code and a
        // longer code starting with it both matched, the longer one is kept. remember has no key,
        // so this runs once, and later content changes do not detect the code again.
        mutableStateOf(
            CountryCodeData.all.map { it.code }.sortedByDescending { it.length }
                .firstOrNull { content.startsWith(it) } ?: CountryCodeData.popular.first().code
        )
    }
    var showCodes by remember { mutableStateOf(false) }
    // If content does not start with code, as when it is empty, the whole content is taken as the
    // number, and the next edit adds the code in front.
    val number = content.removePrefix(code)
    FormCard(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { showCodes = true }) {
                Text(code)
                Icon(Icons.Filled.ArrowDropDown, null)
            }
            // Every edit rebuilds content as code plus the typed number; for example, code "+44"
            // with typed "7700" gives "+447700".
            Field(number, { onContentChange(code + it) }, R.string.enter_content, R.string.placeholder_phone, Modifier.weight(1f))
        }
    }
    if (showCodes) {
        CountryCodeDialog(onDismiss = { showCodes = false }) {
            // number was split off with the old code, so picking a new code swaps the prefix and
            // keeps the digits.
            code = it
            onContentChange(it + number)
            showCodes = false
        }
    }
}

// 国家区号选择：常用在前，其余在后，可搜索
@Composable
private fun CountryCodeDialog(onDismiss: () -> Unit, onSelect: (String) -> Unit) {
    var query by remember { mutableStateOf("") }
    // The second group is all minus the popular set, so no country appears under both headings.
    val groups = listOf(
        R.string.popular_countries to CountryCodeData.popular,
        R.string.other_countries to CountryCodeData.all - CountryCodeData.popular.toSet()
    )
    // The query is trimmed and matched case-insensitively against name, nameZh and code, so an
    // empty query matches every country.
    val matches = { c: CountryCode -> listOf(c.name, c.nameZh, c.code).any { it.contains(query.trim(), ignoreCase = true) } }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.quick_select)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Field(query, { query = it }, R.string.search_country, null)
                // Caps the list at 360dp, so a long list scrolls inside the dialog instead of
                // growing it.
                Column(Modifier.heightIn(max = 360.dp).verticalScroll(rememberScrollState())) {
                    groups.forEach { (header, countries) ->
                        val shown = countries.filter(matches)
                        // A heading is shown only when at least one of its countries matches.
                        if (shown.isNotEmpty()) {
                            Text(stringResource(header), color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelLarge)
                            // Each row shows nameZh and the code; a tap only reports the code, and
                            // closing is left to onSelect.
                            shown.forEach { c ->
                                Text(
                                    "${c.nameZh} ${c.code}",
                                    Modifier.fillMaxWidth().clickable { onSelect(c.code) }.padding(vertical = 10.dp)
                                )
                            }
                        }
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } }
    )
}

@Composable
fun EmailInputCard(content: String, onContentChange: (String) -> Unit, modifier: Modifier = Modifier) {
    FormCard(modifier) {
        Field(content, onContentChange, R.string.enter_content, R.string.placeholder_email)
    }
}

@Composable
fun WifiInputCard(
    ssid: String,
    password: String,
    encryptionType: WifiEncryption,
    onSsidChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onEncryptionTypeChange: (WifiEncryption) -> Unit,
    modifier: Modifier = Modifier
) {
    FormCard(modifier) {
        Field(ssid, onSsidChange, R.string.wifi_ssid, R.string.wifi_enter_ssid)
        // 开放网络不需要密码
        if (encryptionType != WifiEncryption.NONE) {
            // Hiding the field does not clear password; the value passed in is kept untouched.
            Field(password, onPasswordChange, R.string.wifi_password, R.string.wifi_enter_password)
        }
        Text(stringResource(R.string.wifi_encryption), style = MaterialTheme.typography.labelLarge)
        ChipRow(
            WifiEncryption.entries,
            encryptionType,
            {
                // The when must cover every WifiEncryption constant, so adding one fails to
                // compile until it gets a label.
                when (it) {
                    WifiEncryption.WPA -> R.string.encryption_wpa
                    WifiEncryption.WEP -> R.string.encryption_wep
                    WifiEncryption.NONE -> R.string.encryption_none
                }
            },
            onEncryptionTypeChange
        )
    }
}

@Composable
fun ContactInputCard(
    name: String,
    phone: String,
    email: String,
    onNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Three single-line fields, each reported through its own callback; nothing is combined here.
    FormCard(modifier) {
        Field(name, onNameChange, R.string.contact_name, R.string.contact_enter_name)
        Field(phone, onPhoneChange, R.string.contact_phone, R.string.contact_enter_phone)
        Field(email, onEmailChange, R.string.contact_email, R.string.contact_enter_email)
    }
}
