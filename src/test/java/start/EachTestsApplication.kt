package start

import com.bumptech.glide.Glide
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Runs before each test's application is set up (Robolectric finds it through
 * META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin). The tests share one
 * JVM: Glide's singleton keeps the application of the test that first loaded an image, which is gone
 * in later tests, so it goes here and the new application's first image builds Glide anew.
 */
class EachTestsApplication : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = Glide.tearDown()
}
