package composehost

import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent

/**
 * Written because no file holds it: a fragment's view as Compose content, living as long as the
 * fragment's view (the app's [composeContent]).
 */
object ComposeFragmentHost {
    fun createView(fragment: Fragment, content: @Composable () -> Unit): View = fragment.composeContent(content)
}
