/*
 * Declares an injector for the bottom sheet fragment and a nested factory that builds it from a
 * LyC6ir6cieHbM45lSxz owner. Callers first get a component from Factory.create, then pass the
 * fragment to inject.
 */
package messaging.extension.sheet

import RxMQ5XuUu3gh.LyC6ir6cieHbM45lSxz
import android.os.Bundle
import zendesk.messaging.android.internal.conversationscreen.velvelor.VelveLorBottomSheetFragment

/**
 * Each factory-built component injects one VelveLorBottomSheetFragment; defaultArgs
 * may be null.
 */
internal interface VelveLorSheetComponent {
    public interface Factory {
        public fun create(
            savedStateRegistryOwner: LyC6ir6cieHbM45lSxz,
            defaultArgs: Bundle?,
        ): VelveLorSheetComponent
    }

    public fun inject(extensionBottomSheetFragment: VelveLorBottomSheetFragment)
}
