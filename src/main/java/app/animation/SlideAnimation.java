/*
 * Replaces TranslateAnimation's straight move with a curved one. The base class only gets the end
 * points, while applyTransformation computes each frame's offset from the six stored values.
 */
package app.animation;

import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

/**
 * Moves a view from (fromX, fromY) to (toX, toY) along a curve bent towards the control point
 * (controlX, controlY), all in pixels relative to where the view is.
 */
public class SlideAnimation extends TranslateAnimation {
    public final float fromX, toX, fromY, toY, controlX, controlY;

    public SlideAnimation(float fromX, float toX, float fromY, float toY, float controlX, float controlY) {
        super(fromX, toX, fromY, toY);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
        this.controlX = controlX;
        this.controlY = controlY;
    }

    /**
     * A quadratic Bezier curve: at t the point is (1-t)^2 from + 2t(1-t) control + t^2 to.
     */
    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        float u = 1 - t;
        // Example: fromX 0, controlX 100 and toX 0 give x = 0.25·0 + 2·0.5·0.5·100 + 0.25·0 = 50
        // at t = 0.5, so the view reaches only half the control offset.
        float x = u * u * fromX + 2 * t * u * controlX + t * t * toX;
        float y = u * u * fromY + 2 * t * u * controlY + t * t * toY;
        // setTranslate replaces the matrix instead of adding to it, so each frame sets the view's
        // full position on the curve.
        transformation.getMatrix().setTranslate(x, y);
    }
}
