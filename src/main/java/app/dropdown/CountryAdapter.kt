/*
 * Shows countries by name in a filterable dropdown. Typed text matches as a case-insensitive
 * prefix, and a country can be looked up by its exact name, ignoring case.
 */
package app.dropdown

import android.content.Context
import android.widget.TextView
import com.lorremex.trading.data.types.Country
import java.util.Locale

class CountryAdapter(context: Context, resource: Int, objects: List<Country>) :
    FilterableAdapter<Country>(context, resource, objects) {

    override fun bindView(view: TextView, item: Country) {
        view.text = item.name
    }

    /**
     * Searches all loaded items, not only the filtered ones, and returns null when no name
     * matches.
     */
    fun findCountryByName(title: String): Country? {
        return allItems.find { it.name.equals(title, ignoreCase = true) }
    }

    override fun matchesItem(constraint: CharSequence, item: Country): Boolean {
        return item.name.lowercase(Locale.ROOT).startsWith(constraint.toString().lowercase(Locale.ROOT))
    }
}
