package com.duapps.ad.videocache;

import android.support.v7.graphics.Palette;

/**
 * Palette listener that converts the four swatches and forwards them to the callback.
 */
public final class PaletteUtils$1 implements Palette.PaletteAsyncListener {
    final PaletteUtils.PaletteCallback val$callback;

    public PaletteUtils$1(PaletteUtils.PaletteCallback paletteCallback) {
        this.val$callback = paletteCallback;
    }

    @Override
    public final void onGenerated(Palette palette) {
        PaletteUtils.SwatchColors lightMutedColors = null;
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        Palette.Swatch lightVibrantSwatch = palette.getLightVibrantSwatch();
        Palette.Swatch mutedSwatch = palette.getMutedSwatch();
        Palette.Swatch lightMutedSwatch = palette.getLightMutedSwatch();
        PaletteUtils.PaletteCallback paletteCallback = this.val$callback;
        // A missing swatch is passed as null, never as a fallback SwatchColors, so any of the four
        // arguments may be null.
        PaletteUtils.SwatchColors vibrantColors = vibrantSwatch == null ? null : new PaletteUtils.SwatchColors(vibrantSwatch);
        PaletteUtils.SwatchColors lightVibrantColors = lightVibrantSwatch == null ? null : new PaletteUtils.SwatchColors(lightVibrantSwatch);
        PaletteUtils.SwatchColors mutedColors = mutedSwatch == null ? null : new PaletteUtils.SwatchColors(mutedSwatch);
        if (lightMutedSwatch != null) {
            lightMutedColors = new PaletteUtils.SwatchColors(lightMutedSwatch);
        }
        paletteCallback.onPalette(vibrantColors, lightVibrantColors, mutedColors, lightMutedColors);
    }
}
