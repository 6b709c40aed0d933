/*
 * Blurs bitmaps with a stack blur. cropAndBlur scales the source to 200 by 100, cuts out the
 * middle and blurs that. blur copies the bitmap, runs a horizontal pass into separate red, green
 * and blue arrays, then a vertical pass over those arrays that writes back into the pixels,
 * keeping each pixel's alpha.
 */
package com.duapps.ad;

import android.graphics.Bitmap;

public final class BitmapBlur {
    /**
     * Scaling uses no filtering, and the cut keeps 170 by 70 pixels starting 15 in, leaving 15 on
     * each side: 15 + 170 + 15 = 200 and 15 + 70 + 15 = 100.
     */
    public static Bitmap cropAndBlur(Bitmap source, int radius) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, 200, 100, false);
        return blur(Bitmap.createBitmap(scaled, 15, 15, 170, 70), radius);
    }

    // Stack blur over the RGB channels; the alpha channel is kept.
    public static Bitmap blur(Bitmap source, int radius) {
        Bitmap bitmap = source.copy(source.getConfig(), true);
        // The mutable copy is made first, but a radius of zero or less returns null instead of any
        // bitmap.
        if (radius <= 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int widthMax = width - 1;
        int heightMax = height - 1;
        // Window size: a radius of 2 gives 5 pixels.
        int div = radius + radius + 1;
        int[] red = new int[pixelCount];
        int[] green = new int[pixelCount];
        int[] blue = new int[pixelCount];
        int[] edge = new int[Math.max(width, height)];
        int halfDiv = div + 1 >> 1;
        // halfDiv is radius + 1, and its square is the total of the triangular weights 1, 2, ...,
        // radius + 1, ..., 2, 1; radius 2 gives 1 + 2 + 3 + 2 + 1 = 9 = 3 * 3.
        int divSum = halfDiv * halfDiv;
        int tableSize = 256 * divSum;
        // Lookup from a weighted sum to its average. The largest sum is 255 * divSum, so 256 *
        // divSum entries cover it; with radius 2, divTable[2295] = 255.
        int[] divTable = new int[tableSize];
        for (int index = 0; index < tableSize; index++) {
            divTable[index] = index / divSum;
        }
        // Ring buffer of div RGB entries holding the pixels currently in the window.
        int[][] stack = new int[div][3];
        int stackRadius = radius + 1;
        int rowIndex = 0;
        int rowStart = 0;

        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            // Fills the window for this row. Offsets left of the row are clamped to column 0 and
            // offsets beyond its end to the last column, so edge pixels repeat. Each entry is
            // weighted radius + 1 minus its distance from the centre; the out-sums take the centre
            // and left side, the in-sums the right side.
            for (int offset = -radius; offset <= radius; offset++) {
                int pixel = pixels[rowIndex + Math.min(widthMax, Math.max(offset, 0))];
                int[] entry = stack[offset + radius];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                int weight = stackRadius - Math.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = radius;
            // Per pixel: store the average, then slide the window one step right by dropping the
            // oldest entry, adding the next pixel on the right, and moving the new centre entry
            // from the in-sums to the out-sums.
            for (int x = 0; x < width; x++) {
                red[rowIndex] = divTable[redSum];
                green[rowIndex] = divTable[greenSum];
                blue[rowIndex] = divTable[blueSum];
                // Subtracting the out-sums lowers every left-side weight by one, which is the
                // first half of shifting the weights.
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                // The oldest entry, the one leaving on the left; adding div keeps the index
                // non-negative when stackPointer is below radius.
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                // Column x + radius + 1, clamped to the last column, is the same for every row, so
                // it is worked out only on the first row and reused.
                if (y == 0) {
                    edge[x] = Math.min(x + radius + 1, widthMax);
                }
                int pixel = pixels[rowStart + edge[x]];
                entry[0] = (pixel & 0xff0000) >> 16;
                entry[1] = (pixel & 0xff00) >> 8;
                entry[2] = pixel & 0xff;
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                // Adding the in-sums raises every right-side weight by one, completing the shift.
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % div;
                int[] current = stack[stackPointer % div];
                redOutSum += current[0];
                greenOutSum += current[1];
                blueOutSum += current[2];
                redInSum -= current[0];
                greenInSum -= current[1];
                blueInSum -= current[2];
                rowIndex++;
            }
            rowStart += width;
        }

        // Vertical pass over the per-channel results of the horizontal pass, one column at a time,
        // with the same window logic.
        for (int x = 0; x < width; x++) {
            int offset = -radius;
            int offsetStart = offset * width;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            for (; offset <= radius; offset++) {
                // Rows above the top clamp to row 0 through Math.max. offsetStart stops growing
                // once offset reaches heightMax, so rows below the bottom repeat the last row.
                int sampleIndex = Math.max(0, offsetStart) + x;
                int[] entry = stack[offset + radius];
                entry[0] = red[sampleIndex];
                entry[1] = green[sampleIndex];
                entry[2] = blue[sampleIndex];
                int weight = stackRadius - Math.abs(offset);
                redSum += red[sampleIndex] * weight;
                greenSum += green[sampleIndex] * weight;
                blueSum += blue[sampleIndex] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                if (offset < heightMax) {
                    offsetStart += width;
                }
            }
            int pixelIndex = x;
            int stackPointer = radius;
            for (int y = 0; y < height; y++) {
                // ~0xffffff keeps the original alpha byte and clears RGB, and the three averaged
                // channels are ORed into the cleared bits.
                pixels[pixelIndex] = ~0xffffff & pixels[pixelIndex] | divTable[redSum] << 16 | divTable[greenSum] << 8 | divTable[blueSum];
                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;
                int[] entry = stack[(stackPointer - radius + div) % div];
                redOutSum -= entry[0];
                greenOutSum -= entry[1];
                blueOutSum -= entry[2];
                if (x == 0) {
                    // Holds the start offset of row y + radius + 1, clamped to the last row; it is
                    // worked out on the first column and reused for the rest.
                    edge[y] = Math.min(y + stackRadius, heightMax) * width;
                }
                int position = edge[y] + x;
                entry[0] = red[position];
                entry[1] = green[position];
                entry[2] = blue[position];
                redInSum += entry[0];
                greenInSum += entry[1];
                blueInSum += entry[2];
                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;
                stackPointer = (stackPointer + 1) % div;
                int[] current = stack[stackPointer];
                redOutSum += current[0];
                greenOutSum += current[1];
                blueOutSum += current[2];
                redInSum -= current[0];
                greenInSum -= current[1];
                blueInSum -= current[2];
                pixelIndex += width;
            }
        }
        // Writes the result into the copy, so the source bitmap is left unchanged.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
