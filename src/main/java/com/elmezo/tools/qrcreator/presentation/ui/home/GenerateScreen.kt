/*
 * Builds the QR generation screen: it reads state from GenerateViewModel, sends every edit back
 * through the view model's update calls, and renders a preview bitmap recomputed from that state.
 * Picked images are copied into private storage by ImageSaver and decoded, and the result goes to
 * the view model as both a bitmap and a path. Separate effects decode the stored path again
 * whenever the path in state changes. The bottom bar shares or saves the current preview bitmap.
 * The color dialogs are drawn outside the Scaffold, each only while its flag in state is true.
 */
package com.elmezo.tools.qrcreator.presentation.ui.home

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.elmezo.tools.qrcreator.R
import com.elmezo.tools.qrcreator.ad.AdMobManager
import com.elmezo.tools.qrcreator.data.local.ImageSaver
import com.elmezo.tools.qrcreator.presentation.ui.components.BottomActionBar
import com.elmezo.tools.qrcreator.presentation.ui.components.ColorCard
import com.elmezo.tools.qrcreator.presentation.ui.components.ColorPickerDialog
import com.elmezo.tools.qrcreator.presentation.ui.components.EntryCard
import com.elmezo.tools.qrcreator.presentation.ui.components.InputCard
import com.elmezo.tools.qrcreator.presentation.ui.components.LogoBackgroundCard
import com.elmezo.tools.qrcreator.presentation.ui.components.QRPreview
import com.elmezo.tools.qrcreator.presentation.ui.components.rememberQrBitmapPainter
import com.elmezo.tools.qrcreator.presentation.viewmodel.GenerateViewModel

/**
 * QR 码生成界面
 *
 * 入口选择 → 输入表单 → 颜色调节 → Logo 调节 → 预览 → 底部栏
 */
@Composable
fun GenerateScreen(
    viewModel: GenerateViewModel = hiltViewModel(),
    adMobManager: AdMobManager? = null
) {
    // collectAsState recomposes the screen on each new state emission, and every derived value
    // below reads this one snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // The scroll state is remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // 当 logoUri 改变时加载图片
    LaunchedEffect(uiState.logoUri) {
        // The path is copied to a local value so the null check can smart-cast it. The effect
        // restarts each time the path changes. A null path loads nothing and leaves the current
        // bitmap untouched here.
        val logoUri = uiState.logoUri
        if (logoUri != null) {
            // If the decode returns null, nothing happens and no message is shown.
            val bitmap = ImageSaver.loadBitmapFromPath(logoUri)
            if (bitmap != null) {
                // After a pick, the launcher has already set the bitmap and then the path, so this
                // effect decodes the same file a second time.
                viewModel.updateLogoBitmap(bitmap)
            }
        }
    }

    // 当 backgroundUri 改变时加载图片
    LaunchedEffect(uiState.backgroundUri) {
        // Same pattern as the logo effect, keyed on the background path. A null path or a failed
        // decode changes nothing.
        val backgroundUri = uiState.backgroundUri
        if (backgroundUri != null) {
            val bitmap = ImageSaver.loadBitmapFromPath(backgroundUri)
            if (bitmap != null) {
                viewModel.updateBackgroundBitmap(bitmap)
            }
        }
    }

    // This context is used for toasts, for copying and saving images, and for starting the share
    // activity.
    val context = LocalContext.current

    // Logo 选择器
    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // A null uri means the picker returned nothing, so the whole block is skipped. The
            // copy is a synchronous call inside the result callback and returns a Result holding
            // the private path.
            val result = ImageSaver.copyImageToPrivateStorage(
                context = context,
                sourceUri = it,
                imageType = ImageSaver.ImageType.LOGO
            )
            // When the copy succeeds but the decode returns null, state is left unchanged and
            // neither toast is shown.
            result.onSuccess { path ->
                val bitmap = ImageSaver.loadBitmapFromPath(path)
                if (bitmap != null) {
                    viewModel.updateLogoBitmap(bitmap)
                    // The bitmap is set before the path, so the preview updates at once. The path
                    // change then restarts the logo LaunchedEffect.
                    viewModel.updateLogoUri(path)
                    Toast.makeText(context, R.string.logo_added, Toast.LENGTH_SHORT).show()
                }
            }.onFailure {
                // This branch covers only a failed copy, not a failed decode.
                Toast.makeText(context, R.string.logo_add_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 背景图片选择器
    val backgroundPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // This is the same flow as the logo picker, but the copy is tagged as BACKGROUND. Here
            // the background bitmap and path are updated instead.
            val result = ImageSaver.copyImageToPrivateStorage(
                context = context,
                sourceUri = it,
                imageType = ImageSaver.ImageType.BACKGROUND
            )
            // On a successful copy with a null decode, this branch also shows no toast and changes
            // no state.
            result.onSuccess { path ->
                val bitmap = ImageSaver.loadBitmapFromPath(path)
                if (bitmap != null) {
                    viewModel.updateBackgroundBitmap(bitmap)
                    // Setting the path after the bitmap restarts the background LaunchedEffect,
                    // which decodes the file again.
                    viewModel.updateBackgroundUri(path)
                    Toast.makeText(context, R.string.background_added, Toast.LENGTH_SHORT).show()
                }
            }.onFailure {
                // This toast is reached only when copying to private storage fails.
                Toast.makeText(context, R.string.background_add_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // 生成 QR 数据
    val qrData = remember(
        uiState.content,
        uiState.contentType,
        uiState.urlProtocol,
        uiState.contactName,
        uiState.contactPhone,
        uiState.contactEmail,
        uiState.wifiSsid,
        uiState.wifiPassword,
        uiState.wifiEncryption
    ) {
        // The cached string is recomputed only when one of the nine listed fields changes. A
        // change to any other state field reuses the previous value.
        uiState.qrData
    }

    // 生成 QR Bitmap
    val qrBitmap = rememberQrBitmapPainter(
        data = qrData,
        size = 512,
        foregroundColor = uiState.foregroundColor,
        backgroundColor = uiState.backgroundColor,
        margin = 1,
        logoBitmap = uiState.logoBitmap,
        backgroundBitmap = uiState.backgroundBitmap,
        logoSizeRatio = uiState.logoSizeRatio
    )

    // The preview bitmap is nullable. Both buttons are enabled only while it exists, and each
    // click handler checks for null again before using it.
    Scaffold(
        bottomBar = {
            BottomActionBar(
                onShareClick = {
                    if (qrBitmap != null) {
                        // saveForShare writes the bitmap and returns a uri. createShareIntent
                        // wraps that uri, and the intent is started from the composition's
                        // context.
                        val uri = ImageSaver.saveForShare(context, qrBitmap)
                        context.startActivity(ImageSaver.createShareIntent(uri))
                    } else {
                        // This fallback toast shows if a share click arrives while no bitmap
                        // exists.
                        Toast.makeText(context, R.string.generate_qr_first, Toast.LENGTH_SHORT).show()
                    }
                },
                onSaveClick = {
                    if (qrBitmap != null) {
                        // saveToGallery returns a Result. Only success or failure is reported, and
                        // the failure cause is dropped.
                        val result = ImageSaver.saveToGallery(context, qrBitmap)
                        if (result.isSuccess) {
                            // The gallery save runs synchronously inside the click handler.
                            Toast.makeText(context, R.string.saved_to_gallery, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        // This is the same no-bitmap fallback as the share handler.
                        Toast.makeText(context, R.string.generate_qr_first, Toast.LENGTH_SHORT).show()
                    }
                },
                saveEnabled = qrBitmap != null,
                adMobManager = adMobManager,
                shareEnabled = qrBitmap != null
            )
        }
    ) { innerPadding ->
        // 可滚动内容区域
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = 0.dp,
                    bottom = innerPadding.calculateBottomPadding()
                )
                .verticalScroll(scrollState)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // 内容类型选择器
            EntryCard(
                selectedType = uiState.contentType,
                onContentTypeChange = { viewModel.updateContentType(it) }
            )

            // 输入卡片
            InputCard(
                contentType = uiState.contentType,
                content = uiState.content,
                onContentChange = { viewModel.updateContent(it) },
                wifiSsid = uiState.wifiSsid,
                wifiPassword = uiState.wifiPassword,
                wifiEncryption = uiState.wifiEncryption,
                onWifiSsidChange = { viewModel.updateWifiSsid(it) },
                onWifiPasswordChange = { viewModel.updateWifiPassword(it) },
                onWifiEncryptionChange = { viewModel.updateWifiEncryption(it) },
                contactName = uiState.contactName,
                contactPhone = uiState.contactPhone,
                contactEmail = uiState.contactEmail,
                onContactNameChange = { viewModel.updateContactName(it) },
                onContactPhoneChange = { viewModel.updateContactPhone(it) },
                onContactEmailChange = { viewModel.updateContactEmail(it) },
                urlProtocol = uiState.urlProtocol,
                onUrlProtocolChange = { viewModel.updateUrlProtocol(it) }
            )

            // 颜色卡片
            ColorCard(
                foregroundColor = uiState.foregroundColor,
                backgroundColor = uiState.backgroundColor,
                onForegroundColorClick = { viewModel.showForegroundColorPicker() },
                onBackgroundColorClick = { viewModel.showBackgroundColorPicker() },
                onSwapColors = { viewModel.swapColors() }
            )

            // Logo 和背景卡片
            LogoBackgroundCard(
                logoBitmap = uiState.logoBitmap,
                backgroundBitmap = uiState.backgroundBitmap,
                logoSizeRatio = uiState.logoSizeRatio,
                onAddLogoClick = { imagePickerLauncher.launch("image/*") },
                onAddBackgroundClick = { backgroundPickerLauncher.launch("image/*") },
                onLogoSizeChange = { viewModel.updateLogoSizeRatio(it) },
                onRemoveLogo = { viewModel.clearLogo() },
                onRemoveBackground = { viewModel.clearBackground() }
            )

            // QR 预览卡片
            QRPreview(
                qrBitmap = qrBitmap,
                backgroundColor = uiState.backgroundColor
            )

            // 底部留白 4dp
            Spacer(modifier = Modifier.height(4.dp))
        }
    }

    // 颜色选择器对话框
    if (uiState.showForegroundColorPicker) {
        // isOpen is always true because the surrounding if decides whether the dialog exists. Both
        // dialogs dismiss through the same dismissColorPicker call.
        ColorPickerDialog(
            isOpen = true,
            initialColor = uiState.foregroundColor,
            title = stringResource(R.string.select_foreground_color),
            onDismiss = { viewModel.dismissColorPicker() },
            onColorSelected = { viewModel.updateForegroundColor(it) }
        )
    }

    // The two flags are checked on their own. If both were true, both dialogs would compose, with
    // the background dialog drawn last.
    if (uiState.showBackgroundColorPicker) {
        ColorPickerDialog(
            isOpen = true,
            initialColor = uiState.backgroundColor,
            title = stringResource(R.string.select_background_color),
            onDismiss = { viewModel.dismissColorPicker() },
            onColorSelected = { viewModel.updateBackgroundColor(it) }
        )
    }
}
