/*
 * Needs the fragment's view to exist, or requireView throws. Callers get the binding only as
 * ViewBinding.
 */
package bindingutils

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.lorremex.trading.databinding.FragmentStatusDescriptionBinding

/** Binds the status description screen's view. */
object BindingUtils {
    fun bind(fragment: Fragment): ViewBinding = FragmentStatusDescriptionBinding.bind(fragment.requireView())
}
