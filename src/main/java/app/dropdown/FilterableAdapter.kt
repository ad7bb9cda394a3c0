/*
 * Base adapter for text dropdowns that keeps a master list and a filtered subset, both guarded by
 * a lock on the master list. updateData and the Filter both run applyFilter, which keeps the items
 * accepted by the subclass's matchesItem, and the shown list is then replaced with that subset.
 * bindView fills each row's text.
 */
package app.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

abstract class FilterableAdapter<T : Any>(context: Context, resource: Int, objects: List<T>) :
    ArrayAdapter<T>(context, resource, objects.toMutableList()) {

    /**
     * Starts empty because the constructor's objects go only into the shown list, so filtering
     * finds nothing until updateData fills this.
     */
    protected val allItems = mutableListOf<T>()
    private val filteredItems = mutableListOf<T>()

    /**
     * The country argument is the filter text, so only matching items are shown right after
     * loading.
     */
    fun updateData(data: Collection<T>, country: String) {
        synchronized(allItems) {
            allItems.clear()
            allItems.addAll(data)
            applyFilter(country)
            clear()
            addAll(filteredItems)
        }
        notifyDataSetChanged()
    }

    override fun getFilter() = filter

    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, which
     * is why both lists are read under the lock.
     */
    private val filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) =
            FilterResults().apply {
                synchronized(allItems) {
                    // With a null constraint or no loaded items, values stays null, so
                    // publishResults leaves the shown list as it is.
                    if (constraint != null && allItems.isNotEmpty()) {
                        applyFilter(constraint)
                        values = ArrayList(filteredItems)
                        count = filteredItems.size
                    }
                }
            }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results?.values != null) {
                clear()
                // The cast holds because values is built as an ArrayList copy of filteredItems.
                addAll(results.values as ArrayList<T>)
            }
        }
    }

    /**
     * A recycled view must carry a ViewHolder tag from an earlier inflate. New rows use the
     * platform one-line dropdown layout.
     */
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View = (convertView
        ?.also { (it.tag as ViewHolder).apply { bindView(textView, requireNotNull(getItem(position))) } }
        ?: LayoutInflater.from(context).inflate(
            android.R.layout.simple_dropdown_item_1line,
            parent,
            false
        ).apply {
            tag = ViewHolder(this).apply { bindView(textView, requireNotNull(getItem(position))) }
        })

    fun applyFilter(constraint: CharSequence?) {
        synchronized(allItems) {
            if (constraint != null && allItems.isNotEmpty()) {
                filteredItems.clear()
                for (item in allItems) {
                    if (matchesItem(constraint, item)) {
                        filteredItems.add(item)
                    }
                }
            }
        }
    }

    protected abstract fun matchesItem(constraint: CharSequence, item: T): Boolean

    protected abstract fun bindView(view: TextView, item: T)

    class ViewHolder(view: View) {
        val textView: TextView = view.findViewById<TextView>(android.R.id.text1)!!
    }
}
