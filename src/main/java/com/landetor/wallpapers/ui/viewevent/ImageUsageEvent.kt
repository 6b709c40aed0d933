/*
 * Sealed events about using, saving and loading an image, which a receiver can handle exhaustively
 * with when.
 */
package com.landetor.wallpapers.ui.viewevent

import android.content.Intent
import com.landetor.wallpapers.ui.viewmodels.SingleWallpaperViewModel

sealed class ImageUsageEvent {
    data class UseImageIntentEvent(val intent: Intent, val requestCode: Int) : ImageUsageEvent()
    data class GallerySaveNotificationEvent(val success: Boolean) : ImageUsageEvent()
    /**
     * These plain classes have no fields and are not data classes, so two instances compare by
     * identity.
     */
    class ActivatePermissionsFragment : ImageUsageEvent()
    /**
     * usageType is nullable, yet it defaults to None rather than null.
     */
    data class ActivateLoader(
        val activate: Boolean,
        val usageType: SingleWallpaperViewModel.Companion.UseImageInvokeType? = SingleWallpaperViewModel.Companion.UseImageInvokeType.None
    ) : ImageUsageEvent()

    class GettingImageErrorEvent : ImageUsageEvent()
    class UseImageFromPagerAdapter : ImageUsageEvent()
}
