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
         * A null swatch yields a fixed fallback background with title text -1, which is opaque
         * white in ARGB.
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
}
