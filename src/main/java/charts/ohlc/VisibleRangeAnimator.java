/*
 * Implements SciChart's IVisibleRangeAnimator by moving an axis visible range from its current
 * bounds to requested bounds with one 0-to-1 ValueAnimator. animate captures the start and target
 * bounds and posts the start through Scheduler. The listener callbacks then write the range: the
 * start bounds on start, interpolated bounds on each frame, and the target bounds on end. The
 * running flag rejects new animate calls until the animator ends or is cancelled. attachTo must
 * come first, since it supplies the axis.
 */
package charts.ohlc;

import scheduler.Scheduler;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.charting.visuals.axes.rangeAnimators.IVisibleRangeAnimator;
import com.scichart.core.IServiceContainer;
import com.scichart.data.model.IRange;

import java.util.concurrent.atomic.AtomicBoolean;

public class VisibleRangeAnimator implements IVisibleRangeAnimator, Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener {
    /**
     * Obtained in attachTo and set to null in detach; while it is null, applyRange skips writes.
     */
    private IAxis axis;
    private final ValueAnimator animator;
    private boolean attached = false;
    private double startMin;
    private double targetMin;
    private double startMax;
    private double targetMax;
    private final AtomicBoolean running = new AtomicBoolean();

    public VisibleRangeAnimator() {
        // No interpolator is set, so Android's default accelerate-decelerate curve shapes the
        // animated fraction.
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator.addUpdateListener(this);
        this.animator.addListener(this);
    }

    private void applyRange(double min, double max) {
        // Does nothing without an attached axis; detach sets it to null.
        if (this.axis == null) return;
        this.axis.getVisibleRange().setMinMaxDouble(min, max);
    }

    @Override
    public void animate(IRange range, long duration) {
        // A request made while an animation runs is dropped, not queued.
        if (running.get()) return;
        else {
            var visibleRange = axis.getVisibleRange();
            startMin = visibleRange.getMinAsDouble();
            startMax = visibleRange.getMaxAsDouble();
            targetMin = range.getMinAsDouble();
            targetMax = range.getMaxAsDouble();
            // An animation is posted only if a bound changes; a request for the current range
            // returns without starting anything.
            if (Double.compare(startMin, targetMin) != 0 || Double.compare(startMax, targetMax) != 0) {
                animator.setDuration(duration);
                // The duration applies at once, but the animator starts only when Scheduler runs
                // the posted task.
                Scheduler.post(animator::start);
            }
        }
    }

    @Override
    public void attachTo(@NonNull IServiceContainer serviceContainer) {
        this.axis = serviceContainer.getService(IAxis.class);
        this.attached = true;
    }

    @Override
    public void cancelAnimation() {
        if (running.get()) {
            Scheduler.runNow(animator::cancel);
            Scheduler.post(animator::cancel);
        }
    }

    @Override
    public void detach() {
        // Cancelling before the axis is cleared lets an end callback fired by the cancel still
        // write to the axis; later callbacks are dropped by applyRange.
        cancelAnimation();
        this.axis = null;
        this.attached = false;
    }

    @Override
    public final boolean isAnimating() {
        // With a duration of 300, a play time of 300 reports false even if onAnimationEnd has not
        // arrived yet.
        return running.get() && this.animator.getCurrentPlayTime() < this.animator.getDuration();
    }

    @Override
    public boolean isAttached() {
        return this.attached;
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
        // release yourself as ready to accept more requests
        running.set(false);
    }

    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        running.set(false);
        // Snaps to the exact target so interpolation rounding is not left on the axis. A cancel
        // also passes through here, so it jumps to the target.
        applyRange(targetMin, targetMax);
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        // no loops
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        running.set(true);
        // Writes the captured start bounds first, so the range jumps back if it changed between
        // animate and the posted start.
        applyRange(startMin, startMax);
    }

    // this is the animation updater
    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        // Start 0..100, target 50..150 and fraction 0.5 give 25..125.
        applyRange(startMin + (targetMin - startMin) * fraction, startMax + (targetMax - startMax) * fraction);
    }

    /**
     * Changes the target without restarting: later frames move from the original start toward the
     * new bounds, and onAnimationEnd applies them.
     */
    public void setTargetRange(IRange<?> range) {
        targetMin = range.getMinAsDouble();
        targetMax = range.getMaxAsDouble();
    }

}
