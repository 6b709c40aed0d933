/*
 * Turns palette generation results into plain colour pairs for a callback. SwatchListener receives
 * a generated Palette, converts its vibrant, light vibrant, muted and light muted swatches to
 * SwatchColors, and passes all four to PaletteCallback in that order.
 */
package com.duapps.ad.videocache;

import android.support.v7.graphics.Palette;

public final class PaletteUtils {

    public interface PaletteCallback {
        void onPalette(SwatchColors vibrant, SwatchColors lightVibrant, SwatchColors muted, SwatchColors lightMuted);
    }

    public static final class SwatchColors {
        public final int rgb;
        public final int titleTextColor;

        /**
         * A null swatch yields fixed fallback colours instead of reading from the swatch; both
         * fields are final, so each branch must assign both.
         */
        public SwatchColors(Palette.Swatch swatch) {
            if (swatch != null) {
                this.rgb = swatch.getRgb();
                this.titleTextColor = swatch.getTitleTextColor();
                return;
            }
            this.rgb = -12264610;
            this.titleTextColor = -1;
        }
    }

    public static final class SwatchListener implements Palette.PaletteAsyncListener {
        final PaletteUtils.PaletteCallback callback;

        public SwatchListener(PaletteUtils.PaletteCallback paletteCallback) {
            this.callback = paletteCallback;
        }

        @Override
        public final void onGenerated(Palette palette) {
            // Any of the four swatches may be absent from a palette; absent ones reach the
            // callback as null, since the SwatchColors constructor is called only with non-null
            // swatches here, so its fallback is never used on this path.
            PaletteUtils.SwatchColors lightMutedColors = null;
            Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
            Palette.Swatch lightVibrantSwatch = palette.getLightVibrantSwatch();
            Palette.Swatch mutedSwatch = palette.getMutedSwatch();
            Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();
            PaletteUtils.SwatchColors vibrantColors = vibrantSwatch == null ? null : new PaletteUtils.SwatchColors(vibrantSwatch);
            PaletteUtils.SwatchColors lightVibrantColors = lightVibrantSwatch == null ? null : new PaletteUtils.SwatchColors(lightVibrantSwatch);
            PaletteUtils.SwatchColors mutedColors = mutedSwatch == null ? null : new PaletteUtils.SwatchColors(mutedSwatch);
            if (lightMutedSwatch != null) {
                lightMutedColors = new PaletteUtils.SwatchColors(lightMutedSwatch);
            }
            callback.onPalette(vibrantColors, lightVibrantColors, mutedColors, lightMutedColors);
        }
    }
}
