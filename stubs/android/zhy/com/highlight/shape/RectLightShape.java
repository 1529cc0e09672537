/*
 * Stand-in for the Highlight guide library (zhy.com.highlight, not served on Maven Central):
 * a rounded-rectangle hole, grown by dx/dy on each side, with a soft edge of blurRadius.
 */
package zhy.com.highlight.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public class RectLightShape implements HighLight.LightShape {

    private final float dx;
    private final float dy;
    private final float blurRadius;
    private final float rx;
    private final float ry;

    public RectLightShape(float dx, float dy, float blurRadius, float rx, float ry) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
        this.rx = rx;
        this.ry = ry;
    }

    @Override
    public void shape(Canvas canvas, Paint paint, RectF rectF) {
        RectF hole = new RectF(rectF.left - dx, rectF.top - dy, rectF.right + dx, rectF.bottom + dy);
        paint.setMaskFilter(blurRadius > 0 ? new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.SOLID) : null);
        canvas.drawRoundRect(hole, rx, ry, paint);
        paint.setMaskFilter(null);
    }
}
