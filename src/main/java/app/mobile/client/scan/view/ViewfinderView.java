/*
 * Draws the scanning overlay on each onDraw. The scan square's side is five eighths of the view's
 * shorter edge, centred, and four mask rectangles dim everything outside it before a 6 px border
 * is stroked. drawViewfinder only invalidates, so a call triggers a fresh draw.
 */
package app.mobile.client.scan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the scan frame over the camera preview: a dim mask round a centred square and its border
 */
public final class ViewfinderView extends View {

    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF00C853;
    private static final int FRAME_WIDTH = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Multiplies before dividing in integers; for a 1080x1920 view, side = 675, left = 202,
        // top = 622, right = 877, bottom = 1297.
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        int right = left + side;
        int bottom = top + side;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // The four bands cover top, left, right and bottom without overlapping, so the translucent
        // mask is not doubled anywhere.
        canvas.drawRect(0, 0, width, top, paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, width, bottom, paint);
        canvas.drawRect(0, bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(FRAME_WIDTH);
        paint.setColor(FRAME_COLOR);
        // The stroke is centred on the square's edge, so half its width falls inside the clear
        // area.
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
