/*
 * Keeps reporting the latest low fractal, allowing equal lows earlier in the window.
 */
package renvoDex

class LowFractalIndicator(
    period: Int
) : FractalIndicator(
    LowFractal(period,true)
)
