/*
 * Shows a lootbox info screen inside a fragment that also acts as a tab item with a title flow.
 * Callers build it through newInstance, which stores the prize list under the "prizes" argument
 * key. onAttach injects the view-model factory provider. onCreateView then reads the prizes back
 * and renders lootboxInfoScreen with them inside the theme and the factory provider.
 */
package com.lorremex.trading.modules.marathon.lootboxes.info

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import ComposeViewBuilder.composeContent
import app.fragment.ktx.bindStringResource
import app.fragment.ktx.onFragmentCreate
import java.io.Serializable
import javax.inject.Inject
import kotlin.reflect.KClass
import app.events.di.EventsGraph
import ralvetia.lootboxInfoScreen
import com.lorremex.trading.R
import kotlinx.coroutines.flow.Flow
import app.navigation.EditableText
import app.navigation.TabItem
import app.text.TextSource
import IxmeVo.AppTheme
import viewmodel.ViewModelConfig

internal class MarathonLootboxInfoFragment : Fragment(), TabItem {

  /**
   * Set by the inject call in onAttach, which the fragment lifecycle runs before onCreateView
   * reads it; reading it earlier throws because it is lateinit.
   */
  @Inject internal lateinit var viewModelFactoryProvider: ViewModelConfig

  private val stateHolder: EditableText = bindStringResource(R.string.lootbox_info_title)

  /**
   * Taken once at construction, so observeTitle returns the same flow on every call.
   */
  private val titleFlow: Flow<String> = stateHolder.textState

  init {
    onFragmentCreate()
  }

  override fun getCurrentView(): View? = super.getCurrentView()

  override fun observeTitle(): Flow<String> = titleFlow

  override fun onAttach(context: Context) {
    super.onAttach(context)
    EventsGraph.get().inject(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = composeContent {
    ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
      AppTheme {
        val arguments = arguments
        // Reads the "prizes" argument by its declared type; a missing or null value is an error.
        val prizes: List<TextSource> = (if (arguments != null && arguments.containsKey("prizes")) {
          // The type is fixed to List, so the when below always takes the List branch, and the
          // other branches never match here.
          val argClass: KClass<*> = List::class
          @Suppress("UNCHECKED_CAST", "DEPRECATION")
          when (argClass) {
            Boolean::class -> arguments.getBoolean("prizes")
            Double::class -> arguments.getDouble("prizes")
            Float::class -> arguments.getFloat("prizes")
            Int::class -> arguments.getInt("prizes")
            Long::class -> arguments.getLong("prizes")
            Bundle::class -> arguments.getBundle("prizes")
            String::class -> arguments.getString("prizes")
            CharSequence::class -> arguments.getCharSequence("prizes")
            // The class-checked getSerializable overload exists only from API 33, so older
            // versions use the deprecated untyped call.
            List::class -> if (Build.VERSION.SDK_INT < 33) {
              arguments.getSerializable("prizes")
            } else {
              arguments.getSerializable("prizes", Serializable::class.java)
            }
            else -> when {
              Serializable::class.java.isAssignableFrom(List::class.java) -> if (Build.VERSION.SDK_INT < 33) {
                arguments.getSerializable("prizes")
              } else {
                arguments.getSerializable("prizes", Serializable::class.java)
              }
              Parcelable::class.java.isAssignableFrom(List::class.java) -> if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("prizes", Parcelable::class.java)
              } else {
                arguments.getParcelable<Parcelable>("prizes")
              }
              else -> error("Unsupported arg class ${List::class}")
            }
          } as List<TextSource>?
        } else {
          null
        }) ?: error("Missing arg prizes")
        lootboxInfoScreen(prizes)
      }
    }
  }

  companion object {
    fun newInstance(prizes: List<TextSource>): Fragment = MarathonLootboxInfoFragment()
      .apply { arguments = bundleOf("prizes" to prizes) }
  }
}
