package renvoDex

import com.lorremex.trading.data.types.OhlcPrice
import evdeVia.Queue

/**
 * Fractal indicator
 *
 * Reports the latest fractal of [fractals] and keeps it until a newer one appears.
 *
 * @param fractals source of the fractal values
 */
abstract class FractalIndicator(
    private val fractals: FractalBase,
) : Queue<OhlcPrice, Double> {

    private var lastValue: Double? = null

    override fun add(value: OhlcPrice) {
        // Read before pushing, since the new value can remove the fractal, which would otherwise
        // be lost.
        lastValue = peek() ?: lastValue
        fractals.add(value)
    }

    /**
     * Null until a first fractal appears.
     */
    override fun peek(): Double? =
        fractals.peek() ?: lastValue

    override fun push(value: OhlcPrice) {
        fractals.push(value)
    }
}
