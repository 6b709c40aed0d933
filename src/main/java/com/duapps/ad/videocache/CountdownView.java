/*
 * Draws a small countdown badge: a translucent disc with a white ring whose length follows a 0–100
 * progress value and the countdown number in its middle, or, in skip mode, a rounded pill reading
 * "Skip". Callers push state through setProgress and setSkip, and each one invalidates so onDraw
 * repaints on the next frame. onMeasure works out the radius, stroke width, text size and font
 * metrics from the measured size, so it must run before onDraw can draw. It also marks the ring
 * bounds for rebuilding.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public final class CountdownView extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private Paint textPaint;
    /**
     * Bounds of the progress ring, rebuilt lazily in onDraw whenever arcDirty is set.
     */
    private RectF arcBounds;
    /**
     * Half the measured height; the disc touches the top and bottom edges.
     */
    private int radius;
    private int countdownValue;
    /**
     * Percentage of the ring that has elapsed; the drawn arc covers the remaining part.
     */
    private int progress;
    private int centerX;
    private int strokeWidth;
    /**
     * Set by onMeasure so that arcBounds is recomputed from the new radius and stroke only once
     * per measure, not on every frame.
     */
    private boolean arcDirty;
    private final Handler handler;
    private final Rect textBounds;
    private boolean skipMode = false;
    private FontMetricsInt fontMetrics;

    public CountdownView(final Context context) {
        super(context);
        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(0f);
        // Alpha 0x99 over black gives the translucent backdrop shared by the disc and the skip
        // pill.
        backgroundPaint.setColor(0x99000000);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(Color.WHITE);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Style.STROKE);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Align.LEFT);
        textBounds = new Rect();
        // Posting message 0 to this main-looper handler repaints the view from any thread;
        // returning false leaves other message codes unhandled.
        handler = new Handler(Looper.getMainLooper(), new Callback() {
            @Override
            public final boolean handleMessage(Message msg) {
                if (msg.what == 0) {
                    invalidate();
                }
                return false;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: measured 90x60 gives radius 30, centerX 60, strokeWidth 6 and text size 30, so
        // the disc sits in the right third of the view.
        radius = this.getMeasuredHeight() / 2;
        centerX = (int) (this.getMeasuredWidth() / 3f * 2);
        strokeWidth = radius / 5;
        progressPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextSize(radius);
        fontMetrics = textPaint.getFontMetricsInt();
        this.arcDirty = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (skipMode) {
            // Rounded "Skip" pill: two half circles joined by a rectangle
            final int r = strokeWidth / 2;
            // Each end cap has radius left (radius minus half the stroke), centred at left1 and
            // left2; the rectangle between those centres fills the middle of the pill.
            final int left = radius - r;
            final int left1 = radius + left;
            final int left2 = getMeasuredWidth() - left;
            final int centerx = (left1 + left2) / 2;
            final int bottom = getMeasuredHeight() - r;
            textPaint.getTextBounds("Skip", 0, "Skip".length(), textBounds);
            RectF rect0 = new RectF(left1 - left, r, left1 + left, bottom);
            RectF rect1 = new RectF(left2 - left, r, left2 + left, bottom);
            // Centres the font's top-to-bottom box vertically, then moves down by -top to reach
            // the baseline, plus a one-pixel upward nudge.
            final int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top - 1;
            // Sweeping -180 from the top draws the left half circle, and +180 draws the right one;
            // useCenter=true fills them as solid wedges.
            canvas.drawArc(rect0, -90, -180, true, backgroundPaint);
            canvas.drawArc(rect1, -90, 180, true, backgroundPaint);
            canvas.drawRect(left1, r, left2, bottom, backgroundPaint);
            canvas.drawText("Skip", centerx - textBounds.width() / 2 - 2, baseline, textPaint);
            countdownValue = -30000;
        } else {
            canvas.drawCircle(centerX, radius, radius, backgroundPaint);

            final int height = getMeasuredHeight();
            if (arcDirty) {
                final int r = strokeWidth / 2;
                // Insetting by half the stroke keeps the thick ring inside the disc instead of
                // clipping at the view edges.
                arcBounds = new RectF(centerX - radius + r, r, centerX + radius - r, height - r);
                arcDirty = false;
            }
            // Example: progress 25 gives angle 90, so drawAngle is 270 and the ring is drawn
            // counter-clockwise from twelve o'clock over three quarters of the circle.
            final float angle = progress / 100f * 360;
            final float drawAngle = 360 - angle;

            canvas.drawArc(arcBounds, -90, -drawAngle, false, progressPaint);

            final String text = String.valueOf(countdownValue);

            textPaint.getTextBounds(text, 0, text.length(), textBounds);

            final int baseline = (height - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top - 1;
            // Centres the text on centerX using its measured pixel width, shifted two pixels left.
            canvas.drawText(text, centerX - textBounds.width() / 2 - 2, baseline, textPaint);
        }
    }

    /**
     * Stores both values and requests a redraw; the ring and the number are read again in the next
     * onDraw.
     */
    public void setProgress(int progress, int countdownValue) {
        this.progress = progress;
        this.countdownValue = countdownValue;
        invalidate();
    }

    /**
     * Switches between the ring and the pill layout; onMeasure values are reused, so no re-layout
     * is requested.
     */
    public void setSkip(boolean skip) {
        skipMode = skip;
        invalidate();
    }
}
