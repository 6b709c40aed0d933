/*
 * Pairs each CallScreenRequestType with the item link to download and the local folder to store it
 * in. storeFileToLocalFolder writes a single stream there, while the two unpack methods route
 * archives through one private unZip into a per-id folder under filesDir. A folder that cannot be
 * created is reported as false.
 */
package com.landetor.core.utils

import android.content.Context
import com.landetor.core.ui.model.callscreen.CallScreenItem
import java.io.File
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Local files of call screens (files/callscreen_asset/<id>/…) and sticker packs
 * (files/stickers_asset/<id>/…): unpacking the downloaded archives and storing single files.
 */
object UtilsCallScreen {

    enum class CallScreenRequestType {
        VIDEO,
        ACCEPT_ICON,
        DECLINE_ICON,
        FRAME_ICON
    }

    private const val CALL_SCREEN_ASSET_DIR = "callscreen_asset"
    private const val STICKERS_ASSET_DIR = "stickers_asset"

    fun returnRequestUrl(type: CallScreenRequestType, item: CallScreenItem): String {
        return when (type) {
            CallScreenRequestType.VIDEO -> item.video_url_max_quality
            CallScreenRequestType.ACCEPT_ICON -> item.accept_icon_url
            CallScreenRequestType.DECLINE_ICON -> item.decline_icon_url
            CallScreenRequestType.FRAME_ICON -> item.frame_icon_url
        }
    }

    /**
     * When used as storeFileToLocalFolder's folder, these names become both the folder and the
     * file inside it.
     */
    fun returnLocalFolderNameForFile(type: CallScreenRequestType): String {
        return when (type) {
            CallScreenRequestType.VIDEO -> "video"
            CallScreenRequestType.ACCEPT_ICON -> "accept_icon"
            CallScreenRequestType.DECLINE_ICON -> "decline_icon"
            CallScreenRequestType.FRAME_ICON -> "frame_icon"
        }
    }

    // Unpacks the frame-mask archive of call screen id into files/callscreen_asset/<id>/
    fun unPackCallScreenData(ctx: Context, id: String, zip: InputStream): Boolean {
        return unZip(zip, File(ctx.filesDir, CALL_SCREEN_ASSET_DIR + File.separator + id))
    }

    // Unpacks a sticker pack into files/stickers_asset/<id>/ (content.json and the images)
    fun unPackStickerPackData(ctx: Context, id: String, zip: InputStream): Boolean {
        return unZip(zip, File(ctx.filesDir, STICKERS_ASSET_DIR + File.separator + id))
    }

    // Stores one downloaded file as files/callscreen_asset/<id>/<folder>/<folder>
    fun storeFileToLocalFolder(ctx: Context, id: String, input: InputStream, folder: String): Boolean {
        val dir = File(ctx.filesDir, CALL_SCREEN_ASSET_DIR + File.separator + id + File.separator + folder)
        if (!dir.isDirectory && !dir.mkdirs()) return false
        // The file is named after its folder; for example, folder "video" for id 7 gives
        // callscreen_asset/7/video/video. An existing file is overwritten.
        File(dir, folder).outputStream().use { input.copyTo(it) }
        return true
    }

    private fun unZip(zip: InputStream, targetDir: File): Boolean {
        if (!targetDir.isDirectory && !targetDir.mkdirs()) return false
        // The trailing separator makes the prefix test below exact, so a sibling folder such as 7x
        // does not pass as being inside 7.
        val targetPath = targetDir.canonicalPath + File.separator
        var entries = 0
        ZipInputStream(zip).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
                val file = File(targetDir, entry.name)
                // An entry whose name resolves outside targetDir, for example through "..", stops
                // the unpack with false. Files already written stay in place.
                if (!file.canonicalPath.startsWith(targetPath)) return false
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    // Parent folders are made for files too, since an archive may list a file
                    // before its folder entry, or without one.
                    file.parentFile?.mkdirs()
                    file.outputStream().use { zis.copyTo(it) }
                    entries++
                }
                entry = zis.nextEntry
            }
        }
        // Only regular files count, so an empty archive or one holding only folders gives false.
        return entries > 0
    }
}
