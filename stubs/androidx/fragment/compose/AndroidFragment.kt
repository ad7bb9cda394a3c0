// Stand-in for androidx.fragment:fragment-compose's AndroidFragment, which the registries don't
// serve: shows a fragment of the given class, with its arguments, in a container view within the
// composition, added to the hosting activity's fragment manager and removed when it leaves.
package androidx.fragment.compose

import android.os.Bundle
import android.view.View
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

@Composable
inline fun <reified T : Fragment> AndroidFragment(
    modifier: Modifier = Modifier,
    arguments: Bundle = Bundle.EMPTY,
    noinline onUpdate: (T) -> Unit = {},
) = AndroidFragment(T::class.java, modifier, arguments, onUpdate)

@Composable
fun <T : Fragment> AndroidFragment(
    clazz: Class<T>,
    modifier: Modifier = Modifier,
    arguments: Bundle = Bundle.EMPTY,
    onUpdate: (T) -> Unit = {},
) {
    val activity = LocalActivity.current as FragmentActivity
    val viewId = rememberSaveable { View.generateViewId() }
    val container = remember { FragmentContainerView(activity).apply { id = viewId } }
    AndroidView({ container }, modifier)
    DisposableEffect(container) {
        val fragmentManager = activity.supportFragmentManager
        @Suppress("UNCHECKED_CAST")
        val fragment = (fragmentManager.findFragmentById(viewId) as T?) ?: fragmentManager.fragmentFactory
            .instantiate(clazz.classLoader!!, clazz.name)
            .apply { setArguments(arguments) }
            .also { fragmentManager.beginTransaction().setReorderingAllowed(true).add(container, it, null).commitNow() } as T
        onUpdate(fragment)
        onDispose {
            if (!fragmentManager.isStateSaved) fragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    }
}
