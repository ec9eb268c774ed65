/*
 * Handles the image files around a QR code: private copies of picked logo and background images
 * under filesDir, a shareable PNG under cacheDir, and PNG exports to MediaStore. The copy and
 * gallery calls wrap every failure in a Result, while saveForShare lets exceptions reach its
 * caller. The Uri from saveForShare is what createShareIntent sends, along with a read grant.
 */
package com.elmezo.tools.qrcreator.data.local

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * 图片文件：Logo/背景的私有副本、分享用的缓存文件、保存到相册
 */
object ImageSaver {

    enum class ImageType { LOGO, BACKGROUND }

    /**
     * Copies the picked image into filesDir/images, so it stays readable after the picker's
     * grant is gone. Returns the copy's absolute path.
     */
    fun copyImageToPrivateStorage(context: Context, sourceUri: Uri, imageType: ImageType): Result<String> = runCatching {
        val dir = File(context.filesDir, "images").apply { mkdirs() }
        // For example, LOGO gives logo_<current millis>.png; the stream is copied byte for byte,
        // not re-encoded.
        val file = File(dir, "${imageType.name.lowercase()}_${System.currentTimeMillis()}.png")
        // A null stream from the resolver becomes an IllegalArgumentException, which runCatching
        // turns into a failed Result.
        requireNotNull(context.contentResolver.openInputStream(sourceUri)).use { input ->
            file.outputStream().use { input.copyTo(it) }
        }
        file.absolutePath
    }

    /** Null when the file is missing or cannot be decoded. */
    fun loadBitmapFromPath(path: String): Bitmap? =
        if (File(path).exists()) BitmapFactory.decodeFile(path) else null

    fun deleteImage(path: String) {
        // The Boolean result is dropped, so a path that is already gone is a silent no-op.
        File(path).delete()
    }

    /** Writes the PNG to cacheDir/shared (file_paths.xml) and returns its FileProvider Uri. */
    fun saveForShare(context: Context, bitmap: Bitmap): Uri {
        // The name is fixed, so each share overwrites the previous file instead of filling the
        // cache.
        val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, "qr_code.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The file must lie inside a path configured for the FileProvider with this authority, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }

    /**
     * The read grant travels with the content Uri, so the chosen app can open it without any
     * storage permission of its own.
     */
    fun createShareIntent(uri: Uri): Intent = Intent.createChooser(
        Intent(Intent.ACTION_SEND)
            .setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
        null
    )

    /** Inserts the PNG into MediaStore (Pictures/QRCodeCreator from Android Q on). */
    fun saveToGallery(context: Context, bitmap: Bitmap): Result<Uri> = runCatching {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "QR_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/QRCodeCreator")
            }
        }
        val resolver = context.contentResolver
        // A null insert fails the Result. Before Android Q no RELATIVE_PATH is set, so MediaStore
        // picks the default location.
        val uri = requireNotNull(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))
        requireNotNull(resolver.openOutputStream(uri)).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        uri
    }
}
