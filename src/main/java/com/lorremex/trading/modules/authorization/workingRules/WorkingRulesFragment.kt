/*
 * Shows a tab with formatted working-rules text. The layout binding is created on demand by
 * FragmentViewBindingProperty through WorkingRulesBindingFunction. The tab title comes from a
 * string resource exposed as a flow. Once the view exists, the root text is filled with the
 * context's brand name.
 */
package com.lorremex.trading.modules.authorization.workingRules

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.stories.args.FragmentViewBindingProperty
import app.stories.args.ViewBindingInflater
import app.channel.brandName
import com.lorremex.trading.databinding.FragmentWorkingRulesBinding
import app.fragment.ktx.bindStringResource
import kotlinx.coroutines.flow.Flow
import app.navigation.EditableText
import app.navigation.TabItem
import com.lorremex.trading.R

public class WorkingRulesFragment : Fragment(R.layout.fragment_working_rules), TabItem {

  /**
   * The property hands the bound invoke of the binding function to the delegate as its factory.
   */
  private val binding: FragmentWorkingRulesBinding by FragmentViewBindingProperty(
    WorkingRulesBindingFunction(ViewBindingInflater(FragmentWorkingRulesBinding::class.java))::invoke
  )
  private val viewModel: EditableText = bindStringResource(R.string.workingRulesTab)
  override fun observeTitle(): Flow<String> = viewModel.textState

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // rulesFormat takes the brand name as its format argument; requireContext is attached here
    // because the view has been created.
    binding.workingRulesRoot.text = getString(R.string.rulesFormat, requireContext().brandName)
  }

  public companion object
}
