package app.dormeno.detailed

import kotlin.jvm.internal.Lambda

// Callback that ignores the fragment it receives.
class FragmentNoOpCallback : Lambda<Unit>(1),
    Function1<androidx.fragment.app.Fragment, Unit> {
    override fun invoke(p1: androidx.fragment.app.Fragment) {
    }

    companion object {
        /**
         * Stateless, so one shared instance serves every caller.
         */
        @JvmField
        val instance = FragmentNoOpCallback()
    }
}
