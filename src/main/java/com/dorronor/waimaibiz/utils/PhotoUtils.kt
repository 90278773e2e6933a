package com.dorronor.waimaibiz.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

/** Picked photos are copied into its cache; set by the last selectPhoto / openCamera call. */
private var appContext: Context? = null
private var jpegQuality = 60

/** Opens the album for up to maxCount photos; the answer comes to onActivityResult. */
fun selectPhoto(activity: Activity, requestCode: Int, maxCount: Int, quality: Int) {
    remember(activity, quality)
    val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1)
    activity.startActivityForResult(intent, requestCode)
}

/** Opens the camera; its picture comes to onActivityResult. */
fun openCamera(activity: Activity, requestCode: Int, quality: Int) {
    remember(activity, quality)
    activity.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), requestCode)
}

private fun remember(context: Context, quality: Int) {
    appContext = context.applicationContext
    jpegQuality = quality
}

/**
 * The files of the photos an album or camera answer carries, copied into the cache; null when it
 * was cancelled.
 */
fun parseResult(data: Intent?, resultCode: Int): List<String>? {
    val context = appContext
    if (resultCode != Activity.RESULT_OK || data == null || context == null) return null
    val dir = context.cacheDir
    val files = ArrayList<String>()
    val uris = ArrayList<Uri>()
    data.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
    if (uris.isEmpty()) data.data?.let { uris.add(it) }
    for (uri in uris) {
        val file = File.createTempFile("photo", ".jpg", dir)
        context.contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
        files.add(file.path)
    }
    val thumbnail = data.extras?.get("data") as? Bitmap
    if (thumbnail != null) {
        val file = File.createTempFile("photo", ".jpg", dir)
        FileOutputStream(file).use { thumbnail.compress(Bitmap.CompressFormat.JPEG, jpegQuality, it) }
        files.add(file.path)
    }
    return files
}
