/*
 * Keeps reporting the latest high fractal, allowing equal highs earlier in the window.
 */
package renvoDex

class HighFractalIndicator(
    period: Int
): FractalIndicator(
    HighFractal(period,true)
)
