/*
 * Builds one Picasso request per call from the bound attributes; a missing url cancels any earlier
 * load on the view instead.
 */
package com.landetor.common.ui.bindings

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.squareup.picasso.Picasso

/**
 * Loads url into the view with Picasso, showing placeholder while it loads. errorDrawable is shown
 * when the load fails (placeholder if not given); with both target sizes the image is resized and
 * centre-cropped to them. An empty or null url shows the placeholder.
 */
@BindingAdapter(
    value = ["imageUrl", "placeholder", "errorDrawable", "targetWidth", "targetHeight"],
    requireAll = false
)
fun ImageView.setImageUrl(
    url: String?,
    @DrawableRes placeholder: Int?,
    @DrawableRes errorDrawable: Int? = null,
    targetWidth: Int? = null,
    targetHeight: Int? = null
) {
    if (url.isNullOrEmpty()) {
        // Cancelling first keeps an earlier, slower load from replacing the placeholder later, as
        // happens in recycled rows.
        Picasso.get().cancelRequest(this)
        // With no placeholder, the view keeps whatever image it already shows.
        placeholder?.let { setImageResource(it) }
        return
    }
    val request = Picasso.get().load(url)
    placeholder?.let { request.placeholder(it) }
    (errorDrawable ?: placeholder)?.let { request.error(it) }
    // Both sizes are needed: for example, 200 and 120 resize the image to 200 by 120 pixels and
    // crop it. A single size is ignored.
    if (targetWidth != null && targetHeight != null)
        request.resize(targetWidth, targetHeight).centerCrop()
    request.into(this)
}
