package com.lorremex.trading.modules.trading.charts.timeframe

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.delegate.DelegateAdapter
import kotlin.reflect.KClass
import ui.selector.SelectorAdapterDelegate
import ui.selector.SelectorAdapterItem

/**
 * The rows of a selector sheet's list: [onEvent] sets what a tap on a row does, and [getSelector]
 * marks a row as the selected one.
 */
class SelectorItemsAdapter private constructor(private val clicks: Clicks) :
    DelegateAdapter(SelectorAdapterDelegate<Any?>({ clicks.handler(it) })) {

    constructor() : this(Clicks())

    @Suppress("UNCHECKED_CAST")
    fun <T> onEvent(handler: (SelectorAdapterItem<T>) -> Unit) {
        clicks.handler = handler as (SelectorAdapterItem<Any?>) -> Unit
    }

    /** The selector of the rows whose values are of [type]; this adapter holds one kind of rows. */
    fun getSelector(type: KClass<*>): Selector = Selector()

    class Selector {
        /** Marks the laid-out row at [index] selected and the others not. */
        fun selectItem(index: Int, recyclerView: RecyclerView) {
            recyclerView.children.forEachIndexed { position, row -> row.isSelected = position == index }
        }
    }

    private class Clicks {
        var handler: (SelectorAdapterItem<Any?>) -> Unit = {}
    }
}
