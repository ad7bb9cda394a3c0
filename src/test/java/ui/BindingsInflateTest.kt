/*
 * Finds the generated view-binding classes on the test classpath and, in a context themed with
 * AppTheme, inflates each one into a FrameLayout and binds its root a second time. Every failure
 * is collected rather than thrown, so a single run lists all the bindings that break. A second
 * test binds one fixed binding against an empty layout and checks the message given for a missing
 * view.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.lorremex.trading.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every view binding of the build inflates its own layout and binds each view it looks up.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * Lists the databinding package's directory through the class loader. File(URI) accepts only a
     * file URI, so the compiled classes must sit on disk. Names that end in "Binding.class" and
     * have no '$' are the top-level bindings: "ActivityTradingBinding.class" is kept and
     * "ActivityTradingBinding$1.class" is dropped. Sorting by name keeps the failure report in a
     * fixed order.
     */
    private fun bindingClasses(): List<Class<*>> {
        val pkg = "com/lorremex/trading/databinding"
        val dir = File(javaClass.classLoader!!.getResource(pkg)!!.toURI())
        return dir.listFiles()!!.map { it.name }
            .filter { it.endsWith("Binding.class") && !it.contains('$') }
            .map { Class.forName("com.lorremex.trading.databinding." + it.removeSuffix(".class")) }
            .sortedBy { it.name }
    }

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val classes = bindingClasses()
        // Stops a lookup that finds nothing from passing with an empty failure list.
        assertTrue("no bindings found", classes.size > 100)
        val failures = mutableListOf<String>()
        for (cls in classes) {
            try {
                // The generated static inflate takes a primitive boolean, hence javaPrimitiveType.
                // Invoking it with null as the receiver calls it statically.
                val inflate = cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                val parent = FrameLayout(context)
                val binding = inflate.invoke(null, inflater, parent, true) as ViewBinding
                // attached to the parent and bound again from its root: the same views are found
                val rebound = cls.getMethod("bind", android.view.View::class.java).invoke(null, binding.root) as ViewBinding
                assertEquals(binding.root, rebound.root)
                // With attachToParent set to true, the root becomes the parent's first child.
                assertEquals(binding.root, parent.getChildAt(0))
            } catch (e: Throwable) {
                // Reflection wraps errors in InvocationTargetException. The last cause in the
                // chain is the inflate or bind error itself, and its message is cut to 160
                // characters.
                val cause = generateSequence(e) { it.cause }.last()
                failures += "${cls.simpleName}: ${cause.javaClass.simpleName}: ${cause.message?.take(160)}"
            }
        }
        assertTrue("bindings that fail:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun bindReportsTheFirstMissingView() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val empty = FrameLayout(context)
        val error = runCatching {
            com.lorremex.trading.databinding.ActivityTradingBinding.bind(empty)
        }.exceptionOrNull()
        assertTrue(error is NullPointerException)
        // bind throws on the first required view it cannot find, and for ActivityTradingBinding
        // that view is asyncProgressBar.
        assertEquals("Missing required view with ID: com.lorremex.trading:id/asyncProgressBar", error!!.message)
    }
}
