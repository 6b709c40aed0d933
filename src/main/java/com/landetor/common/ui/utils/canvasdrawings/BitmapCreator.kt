/*
 * Builds a new bitmap that shows the avatar only where the alpha mask has pixels, sized to the
 * mask.
 */
package com.landetor.common.ui.utils.canvasdrawings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

class BitmapCreator {

    companion object {

        /** This function takes the original avatar bitmap with a background that following the alpha mask of avatar bitmap **/
        fun cutAvatarImageWithAlphaAMsk(avatarBitmap: Bitmap, alphaMaskBitmap: Bitmap): Bitmap {

            val width = alphaMaskBitmap.width
            val height = alphaMaskBitmap.height

            // Both bitmaps are stretched into this mask-sized rectangle, so an avatar of a
            // different size is scaled to fit.
            val destRect = Rect(0, 0, width, height)

            val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

            val canvasInner = Canvas(output)
            val paintInner = Paint()
            canvasInner.drawBitmap(alphaMaskBitmap, null, destRect, paintInner)

            // SRC_IN keeps the avatar's colors only where the mask already drew, weighted by the
            // mask's alpha, so the mask must be drawn first.
            paintInner.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvasInner.drawBitmap(avatarBitmap, null, destRect, paintInner)

            return output
        }


    }
}
