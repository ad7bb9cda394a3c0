/*
 * Base for chart elements that redraw while a linear 0-to-1 ValueAnimator runs. Each animation
 * frame stores the animated fraction and invalidates millisIds so that the subclass's drawSeries
 * can render the in-between state. The start and end callbacks set the fraction to 0 and 1 and
 * invalidate as well. scheduleStart resets state and posts a restart through MainThread, and the
 * constructor calls it, so an animation is requested as soon as an element exists. Subclasses can
 * test values against the axis visible range and push ranges to the registered SeriesListeners.
 */
package charts.ohlc;

import Scheduler.MainThread;

import chartseries.TimeFrameRenderableSeries;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.lorremex.trading.modules.trading.charts.SeriesListener;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.charting.visuals.rendering.RenderPassState;
import com.scichart.drawing.common.IAssetManager2D;

import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.candles.RealtimeCandleCache;
import app.candles.TimeFrame;

public abstract class AnimatedChartElement implements Animator.AnimatorListener {
    /**
     * A CopyOnWriteArraySet ignores a listener registered twice and lets notifyObservers iterate
     * while listeners are being added or removed.
     */
    private final CopyOnWriteArraySet<SeriesListener> listeners = new CopyOnWriteArraySet<>();
    protected final RealtimeCandleCache tickIds;
    protected final TimeFrameRenderableSeries millisIds;
    protected final ValueAnimator animator;
    private final IAxis axis;
    protected final String name;
    @NonNull
    protected TimeFrame series;
    // animated fraction of the current transition
    float fraction;
    /**
     * Set by onAnimationStart and cleared by scheduleStart; onAnimationEnd and onAnimationCancel
     * leave it unchanged.
     */
    protected final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Runs on every animator frame; with the linear interpolator, 100 ms into the 200 ms run gives
     * a fraction of 0.5.
     */
    private void onFractionUpdate(@NonNull ValueAnimator animation) {
        this.fraction = animation.getAnimatedFraction();
        millisIds.invalidateElement();
    }

    protected void restartAnimation() {
        // Cancelling first makes a new request start over from zero. Android's cancel also fires
        // onAnimationEnd, so the fraction briefly becomes 1 before onAnimationStart resets it to
        // 0.
        stopAnimation();
        animator.setDuration(200L);
        animator.start();
    }

    public void addObserver(@NonNull SeriesListener listener) {
        this.listeners.add(listener);
    }

    public void setSeries(@NonNull TimeFrame candleSeries) {
        this.series = candleSeries;
    }

    /**
     * The fraction and running are reset at once on the calling thread, while the restart itself
     * runs later from the task posted to MainThread.
     */
    public void scheduleStart() {
        this.fraction = 0.0F;
        this.running.set(false);
        MainThread.post(this::restartAnimation);
    }

    AnimatedChartElement(@NonNull TimeFrameRenderableSeries millisIds, @NonNull RealtimeCandleCache tickIds,
                         @NonNull String name, @NonNull TimeFrame series, @NonNull IAxis axis) {
        this.axis = axis;
        this.name = name;
        this.series = series;
        this.tickIds = tickIds;
        this.millisIds = millisIds;
        // A 0-to-1 range with a linear interpolator keeps the animated value equal to the
        // elapsed-time fraction.
        this.animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener((ValueAnimator animation) -> onFractionUpdate(animation));
        this.animator.addListener(this);
        // All fields are assigned above this call because scheduleStart touches fraction and
        // running, and the posted restart uses animator and millisIds.
        scheduleStart(); // start this thing
    }

    /**
     * Both ends are inclusive: with a visible range of 10..20, the values 10 and 20 return true
     * and 20.5 returns false.
     */
    protected final boolean isInVisibleRange(double value) {
        return axis.getVisibleRange().getMinAsDouble() <= value && axis.getVisibleRange().getMaxAsDouble() >= value;
    }

    @Override
    public void onAnimationCancel(@NonNull Animator animation) {
        // do nothing
    }

    @Override
    public void onAnimationRepeat(@NonNull Animator animation) {
        // do nothing
    }

    /**
     * Also runs after stopAnimation, because Android's cancel ends the animator as well.
     */
    @Override
    public void onAnimationEnd(@NonNull Animator animation) {
        // transition finished, draw the final state
        this.fraction = 1f;
        millisIds.invalidateElement();
    }

    @Override
    public void onAnimationStart(@NonNull Animator animation) {
        running.set(true);
        fraction = 0f;
        millisIds.invalidateElement();
    }

    public void removeObserver(@NonNull SeriesListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Sends the same bounds and flag to every registered listener; with no listeners it does
     * nothing.
     */
    final void notifyObservers(double min, double max, boolean animated) {
        for (var observer : listeners) {
            observer.updatePosition(min, max, animated);
        }
    }

    public abstract void drawSeries(@NonNull IAssetManager2D assetManager, @NonNull RenderPassState renderPassState);

    public final void stopAnimation() {
        if (animator.isRunning()) {
            animator.cancel();
        }
    }
}
