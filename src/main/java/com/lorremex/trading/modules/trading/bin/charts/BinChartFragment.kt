/*
 * Hosts the option chart: its presenter comes from TradingGraph through a PresenterFactory,
 * createChartSurface supplies a TradingChartView and createChartView a BinMiriLioSurface.
 * showExpiration passes an expiration view object straight to that chart surface. A private lazy
 * delegate reads typed fragment arguments by key, falling back to a default or failing on the
 * first read.
 */
package com.lorremex.trading.modules.trading.bin.charts

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.trading.deals.TradingChartView
import app.trading.di.TradingGraph
import chartsurface.ChartSurfaceBase
import chartviews.BinMiriLioSurface
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.trading.charts.BaseStockChart
import com.lorremex.trading.modules.trading.charts.ChartFragment
import com.scichart.charting.visuals.SciChartSurface
import expiration.annotation.ExpirationAnnotationVO
import java.io.Serializable
import kotlin.reflect.KClass
import mvp.PresenterFactory

/**
 * The option chart: the selected option's candles with its deals' forecast marks and the
 * expiration line (a [TradingChartView]), the overlay with the tournament timer laid over it.
 */
open class BinChartFragment : ChartFragment<BinChartFragment, BinChartPresenter>(
    PresenterFactory { TradingGraph.get(MainApplication.instance).binChartPresenter() }
) {

    /** The surface that the deals' forecast marks are drawn on. */
    val surface: SciChartSurface get() = chartSurface

    // Must stay a TradingChartView, because showExpiration casts chartSurface back to that type.
    override fun createChartSurface(): BaseStockChart = TradingChartView(requireContext(), 0.1, 0.1)

    override fun createChartView(): ChartSurfaceBase<*, *> = BinMiriLioSurface(requireContext())

    // The cast throws ClassCastException if createChartSurface is overridden to return any other
    // chart type.
    fun showExpiration(vo: ExpirationAnnotationVO) = (chartSurface as TradingChartView).bindViewObject(vo)

    // Reads a fragment argument of the given class, falling back to the default value.
    private inner class argDelegate<T : Any>(
        private val key: String,
        private val default: T?,
        private val argClass: KClass<T>
    ) : Lazy<T> {
        // Computed once on first access without locking, so it assumes reads from a single thread
        // such as the main thread.
        private val lazyValue = lazy(LazyThreadSafetyMode.NONE) {
            @Suppress("UNCHECKED_CAST")
            val arg = arguments?.takeIf { it.containsKey(key) }?.let {
                when (argClass) {
                    Boolean::class -> it.getBoolean(key) as T
                    Double::class -> it.getDouble(key) as T
                    Float::class -> it.getFloat(key) as T
                    Int::class -> it.getInt(key) as T
                    Long::class -> it.getLong(key) as T
                    Bundle::class -> it.getBundle(key) as T
                    String::class -> it.getString(key) as T
                    CharSequence::class -> it.getCharSequence(key) as T
                    // Lists are read as Serializable, with the typed getSerializable on API 33 and
                    // later; both paths cast to T unchecked, so element types are not verified.
                    List::class -> when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> it.getSerializable(
                            key,
                            Serializable::class.java
                        ) as T

                        else -> it.getSerializable(key) as? T
                    }

                    else -> when {
                        // Other classes are matched by interface, Serializable first, so a class
                        // implementing both Serializable and Parcelable is read as Serializable.
                        Serializable::class.java.isAssignableFrom(argClass.java) ->
                            when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                                    it.getSerializable(key, Serializable::class.java) as T

                                else -> it.getSerializable(key) as? T
                            }
                        Parcelable::class.java.isAssignableFrom(argClass.java) ->
                            when {
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                                    it.getParcelable(key, Parcelable::class.java) as T
                                else -> it.getParcelable<Parcelable>(key) as? T
                            }
                        else -> throw IllegalStateException("Unsupported arg class $argClass")
                    }
                }
            }

            when {
                // A stored non-null value wins, then the default; with neither, the read throws
                // IllegalStateException naming the key. Example: key absent and default false
                // yields false, and a stored null string also falls back to the default.
                arg != null -> arg
                default != null -> default
                else -> error("Missing arg $key")
            }
        }

        override val value: T
            get() = lazyValue.value

        // True only after the first read of value has run the lookup.
        override fun isInitialized(): Boolean = lazyValue.isInitialized()
    }
}
