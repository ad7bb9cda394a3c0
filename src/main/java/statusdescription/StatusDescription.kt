package statusdescription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen

/** A sheet telling what a row of the statuses' terms means: its title and description. */
class StatusDescription(val title: String, val description: String) : FragmentScreen() {
    override fun createFragment(): Fragment =
        StatusDescriptionSheet().apply { arguments = bundleOf(KEY to this@StatusDescription) }

    class StatusDescriptionSheet : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            @Suppress("DEPRECATION")
            val screen = requireArguments().getSerializable(KEY) as StatusDescription
            return LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                addView(TextView(context).apply { text = screen.title })
                addView(TextView(context).apply { text = screen.description })
            }
        }
    }

    private companion object {
        const val KEY = "status_description"
    }
}
