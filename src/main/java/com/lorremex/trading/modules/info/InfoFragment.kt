/*
 * Shows a titled block of text as a tab page, with the text colour picked for a day or night
 * theme. newInstance packs title, text and theme flag into the fragment's arguments, and lazy
 * properties read them back by the same keys. On view creation the title goes into viewModel,
 * whose textState observeTitle returns, and the text and colour go onto textLabel.
 */
package com.lorremex.trading.modules.info

import kotlinx.coroutines.flow.Flow
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lorremex.trading.databinding.FragmentInfoBinding
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.lorremex.trading.R
import app.navigation.EditableText
import app.navigation.TabItem
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

class InfoFragment : Fragment(R.layout.fragment_info), TabItem {

    companion object factory {
        /**
         * Keys here must match the ones the lazy properties read, or those reads throw on first
         * use.
         */
        fun newInstance(title: String, text: String, isDayTheme: Boolean): Fragment {
            return InfoFragment().apply {
                arguments = bundleOf(
                    "title" to title,
                    "text" to text,
                    "is_day_theme" to isDayTheme,
                )
            }
        }
    }

    private val binding by FragmentViewBindingProperty { fragment: Fragment -> ViewBindingInflater(FragmentInfoBinding::class.java).bind(fragment) }

    private val viewModel: EditableText = EditableText("")

    override fun observeTitle(): Flow<String> = viewModel.textState

    /**
     * Lazy, so arguments are first read in onViewCreated, after newInstance has set them; a
     * missing bundle or key throws IllegalStateException.
     */
    private val title by lazy {
        val arguments = arguments ?: error("Missing arg title")
        arguments.getString("title") ?: error("Missing arg title")
    }

    private val text by lazy {
        val arguments = arguments ?: error("Missing arg text")
        arguments.getString("text") ?: error("Missing arg text")
    }

    private val is_day_theme by lazy {
        val arguments = arguments
        // containsKey is checked because getBoolean returns false for an absent key, which would
        // silently pick the night colour.
        if (arguments == null || !arguments.containsKey("is_day_theme")) error("Missing arg is_day_theme")
        arguments.getBoolean("is_day_theme")
    }

    override fun getCurrentView(): View? = super.getCurrentView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.text = title
        binding.textLabel.text = text
        // For example, isDayTheme = true gives R.color.text_day, and false gives
        // R.color.text_night.
        val colorRes = if (is_day_theme) R.color.text_day else R.color.text_night
        binding.textLabel.setTextColor(ContextCompat.getColor(requireContext(), colorRes))
    }
}
