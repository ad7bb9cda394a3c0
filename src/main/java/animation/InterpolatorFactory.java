/*
 * Builds a cubic Bézier easing curve as a PathInterpolator from two control points given as four
 * floats.
 */
package animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public final class InterpolatorFactory {
    public static Interpolator create(float a, float b, float c, float d) { return new PathInterpolator(a, b, c, d);  }
}
