package account

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/** The semantics of the last shown Compose fragment of [screen] on [activity]: its texts and clicks. */
internal class ComposeScreen(private val activity: FragmentActivity, private val screen: Class<out Fragment>) {

    @OptIn(ExperimentalComposeUiApi::class)
    fun nodes(): List<SemanticsNode> {
        val fragment = shown(activity.supportFragmentManager).lastOrNull { screen.isInstance(it) && it.view != null }
            ?: return emptyList()
        // Robolectric draws no frames, so the composition's pending layout runs here.
        val owner = (fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        return withChildren(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    fun texts(): List<String> = nodes().flatMap(::ownTexts)

    fun texts(node: SemanticsNode): List<String> = withChildren(node).flatMap(::ownTexts)

    /** Clicks the clickable node that shows [text]. */
    fun click(text: String) =
        nodes().first { it.config.contains(SemanticsActions.OnClick) && text in texts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /** The fragments of [manager] and, after each, those it hosts (a tab's navigation holder's screens). */
    private fun shown(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + if (it.isAdded) shown(it.childFragmentManager) else emptyList() }

    private fun ownTexts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)
}
