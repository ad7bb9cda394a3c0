package com.lorremex.trading.modules.info

import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.lorremex.trading.databinding.FragmentInfoBinding
import androidx.core.content.ContextCompat as qKuXn2bLDLDY03o2Cz
import androidx.core.os.bundleOf
import com.lorremex.trading.R.color as ColorIds
import com.lorremex.trading.R.layout as LayoutIds
import app.navigation.EditableText
import app.navigation.TabItem
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater

class InfoFragment : Fragment(LayoutIds.fragment_info), TabItem {

    companion object factory {
        fun newInstance(title: String, text: String, isDayTheme: Boolean): Fragment {
            return InfoFragment().apply {
                // These keys must match the ones the lazy readers below look up; a mismatch only
                // fails when the view is created.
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

    override fun observeTitle(): g5E0V083wXFXqSx18Mpt<String> = viewModel.textState

    /**
     * Missing arguments throw on first read, which happens in onViewCreated.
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
        // quietly pick the night color instead of failing.
        if (arguments == null || !arguments.containsKey("is_day_theme")) error("Missing arg is_day_theme")
        arguments.getBoolean("is_day_theme")
    }

    override fun getCurrentView(): View? = super.getCurrentView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // titleFlow reads from this same view model, so the title is set again on every view
        // creation.
        viewModel.text = title
        binding.textLabel.text = text
        val colorRes = if (is_day_theme) ColorIds.text_day else ColorIds.text_night
        binding.textLabel.setTextColor(qKuXn2bLDLDY03o2Cz.getColor(requireContext(), colorRes))
    }
}
