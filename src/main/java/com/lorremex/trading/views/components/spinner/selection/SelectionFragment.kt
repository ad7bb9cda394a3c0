/*
 * Shows a list of options and reports the one the user taps back to the caller as a fragment
 * result. The arguments are read lazily from the bundle into an AccountTypeManager, which supplies
 * the view model's source, the option texts, the preselected index and the result key. onCreate
 * loads the view model from that source before any view exists. onViewCreated then builds one item
 * per option, and a tap goes through the adapter callback into setResult.
 */
package com.lorremex.trading.views.components.spinner.selection

import app.stories.args.ViewBindingInflater
import app.stories.args.FragmentViewBindingProperty

import fragmentresult.ResultHost
import fragmentresult.SelectionViewModel

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.fragment.app.Fragment

import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentSelectionBinding

import fragmentext.deliverResult
import fragmentext.selectionViewModel

import selectionlist.SelectionAdapter
import selectionlist.SelectionItem

import java.io.Serializable

import kotlin.reflect.KClass

import selectiondata.AccountTypeManager

import app.bonus2.SpacingDecoration

import kotlinx.coroutines.flow.Flow

import recyclerext.bindAdapter

import androidx.core.os.bundleOf

class SelectionFragment : Fragment(R.layout.fragment_selection), ResultHost {

    companion object

    private val binding by FragmentViewBindingProperty(ViewBindingInflater(FragmentSelectionBinding::class.java)::bind)
    private val viewModel: SelectionViewModel = selectionViewModel()
    override val resultEvents: Flow<String> = viewModel.resultEvents

    // Reads the spinner data from the fragment arguments by the type of the stored value
    @Suppress("DEPRECATION")
    private val args: AccountTypeManager by lazy {
        val key = "selection_spinner_field_data_key"
        val bundle = arguments
        var value: AccountTypeManager? = null
        if (bundle != null && bundle.containsKey(key)) {
            // argClass is always AccountTypeManager, so the earlier branches match only if it is
            // one of those classes. Otherwise the Serializable check and then the Parcelable check
            // decide how the value is read.
            val argClass: KClass<*> = AccountTypeManager::class
            value = when {
                argClass == Boolean::class -> bundle.getBoolean(key)
                argClass == Double::class -> bundle.getDouble(key)
                argClass == Float::class -> bundle.getFloat(key)
                argClass == Int::class -> bundle.getInt(key)
                argClass == Long::class -> bundle.getLong(key)
                argClass == Bundle::class -> bundle.getBundle(key)
                argClass == String::class -> bundle.getString(key)
                argClass == CharSequence::class -> bundle.getCharSequence(key)
                argClass == List::class ->
                    if (Build.VERSION.SDK_INT < 33) {
                        bundle.getSerializable(key)
                    } else {
                        bundle.getSerializable(key, Serializable::class.java)
                    }
                Serializable::class.java.isAssignableFrom(AccountTypeManager::class.java) ->
                    if (Build.VERSION.SDK_INT < 33) {
                        bundle.getSerializable(key)
                    } else {
                        bundle.getSerializable(key, Serializable::class.java)
                    }
                Parcelable::class.java.isAssignableFrom(AccountTypeManager::class.java) ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelable(key, Parcelable::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>(key)
                    }
                else -> error("Unsupported arg class ${AccountTypeManager::class}")
            } as AccountTypeManager?
        }
        // A missing bundle or key throws on first access. Since onCreate reads args, a fragment
        // created without this key fails there.
        value ?: error("Missing arg $key")
    }
    /**
     * The adapter receives setResult as its Int callback, so a tap delivers a result directly
     * without going through the view model.
     */
    private val adapter = SelectionAdapter(::setResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.load(args.source())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.addItemDecoration(SpacingDecoration(requireContext()))
        binding.recyclerView.bindAdapter(adapter)

        val options = args.options()
        submitItems(
            options.mapIndexed { index, text ->
                SelectionItem(
                    index = index,
                    text = text,
                    isSelected = index == args.selectedIndex()
                )
            }
        )
    }

    private fun submitItems(items: List<SelectionItem>) {
        adapter.submitList(items)
    }

    private fun setResult(selectedIndex: Int) {
        // Tapping the third option sends 2 under "selected_index_key" to whoever listens on
        // args.resultKey().
        deliverResult(
            requestKey = args.resultKey(),
            result = bundleOf(
                "selected_index_key" to selectedIndex
            )
        )
    }
}
