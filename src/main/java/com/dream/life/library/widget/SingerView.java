/*
 * Collects the current finger stroke in a Path. On up or cancel it paints the stroke onto an
 * off-screen bitmap and empties the path. onDraw paints the background colour, then that bitmap,
 * then the live path, so finished and current strokes show together. save() composes the same
 * first two layers into a new bitmap, may crop it to the drawn area and writes it out.
 */
package com.dream.life.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: draws finger strokes in the pen colour over the background colour and saves
 * the signature as a PNG file.
 */
public class SingerView extends View {

    /**
     * Strokes are 4dp wide with round caps and joins, e.g. 12 px at density 3.
     */
    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** Finished strokes on a transparent bitmap; the background colour is drawn under it. */
    private Bitmap strokes;
    /**
     * Canvas over the stroke bitmap; it is replaced together with that bitmap on each size change.
     */
    private Canvas strokesCanvas;
    private int backColor = Color.WHITE;
    /**
     * Set by any move or up event, so a gesture cancelled before it moves leaves it false.
     */
    private boolean touched;
    /**
     * Last touch point, used as the control point of the next curve segment.
     */
    private float lastX, lastY;

    public SingerView(Context context) {
        this(context, null);
    }

    public SingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        penPaint.setColor(Color.BLACK);
        penPaint.setStyle(Paint.Style.STROKE);
        penPaint.setStrokeCap(Paint.Cap.ROUND);
        penPaint.setStrokeJoin(Paint.Join.ROUND);
        penPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    /** False until something has been drawn (again false after {@link #clear()}). */
    public boolean getTouched() {
        return touched;
    }

    public void setPenColor(int color) {
        penPaint.setColor(color);
    }

    public void setBackColor(int color) {
        backColor = color;
        invalidate();
    }

    /** Wipes the drawing. */
    public void clear() {
        if (strokes != null) {
            strokes.eraseColor(Color.TRANSPARENT);
        }
        path.reset();
        touched = false;
        invalidate();
    }

    /**
     * Writes the signature as a PNG to path. With clearBlank the picture is cropped to the drawn
     * part plus a margin of blank pixels on each side.
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        // A minimum size of 1 px keeps createBitmap from failing before layout. The background is
        // painted first, so transparent pixels of the stroke bitmap come out in the background
        // colour.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backColor);
        if (strokes != null) {
            canvas.drawBitmap(strokes, 0, 0, null);
        }
        if (clearBlank) {
            bitmap = cropBlank(bitmap, blank);
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            // compress reports failure by returning false, which is turned into an IOException
            // here; the finally closes the stream in either case.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + path);
            }
        } finally {
            out.close();
        }
    }

    /** The bounding box of the pixels that differ from the background, widened by blank. */
    private Bitmap cropBlank(Bitmap bitmap, int blank) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] row = new int[width];
        // The box starts inverted (left = width, right = -1), so the first differing pixel sets
        // all four edges.
        int left = width, right = -1, top = height, bottom = -1;
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                // Whole ARGB values are compared, so any pixel not exactly equal to the
                // background, antialiased edges included, counts as drawn.
                if (row[x] != backColor) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // No differing pixel was found, so the uncropped picture is returned.
        if (right < 0) {
            return bitmap;
        }
        // The margin is clamped to the bitmap. E.g. width 100, drawn x 10..50, blank 20: left 0,
        // right 70, crop width 71.
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(width - 1, right + blank);
        bottom = Math.min(height - 1, bottom + blank);
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        // Copies the old strokes into the new bitmap at the top-left; when the view shrinks, the
        // part outside the new size is lost.
        Bitmap old = strokes;
        strokes = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        strokesCanvas = new Canvas(strokes);
        if (old != null) {
            strokesCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture partway through a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint of the last and current points, using the last point as
                // control, which smooths the line. E.g. last (10,10), now (20,30): control
                // (10,10), end (15,20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                // Ends at the lift point, then bakes the stroke into the bitmap and empties the
                // path so onDraw stops drawing it live.
                path.lineTo(x, y);
                touched = true;
                if (strokesCanvas != null) {
                    strokesCanvas.drawPath(path, penPaint);
                }
                path.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (strokesCanvas != null) {
                    strokesCanvas.drawPath(path, penPaint);
                }
                path.reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backColor);
        if (strokes != null) {
            canvas.drawBitmap(strokes, 0, 0, null);
        }
        canvas.drawPath(path, penPaint);
    }
}
