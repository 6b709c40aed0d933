/*
 * Pairs a photo's name with its decoded bitmap image.
 */
package com.landetor.core.storage

import android.graphics.Bitmap

data class StoragePhoto(val name: String, val bmp: Bitmap)
