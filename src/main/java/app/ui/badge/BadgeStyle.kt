/*
 * Defines the closed set of badge kinds: Count carries a number, and the other four are
 * singletons. Count, Dot, New and Attention each offer an of factory that turns a notification
 * count into that style, or into null when nothing should show.
 */
package app.ui.badge

sealed interface BadgeStyle {
    data class Count(val count: Int) : BadgeStyle {
        companion object {
            /**
             * A count must be positive to yield a badge: of(3) gives Count(3), while of(0) and
             * of(-2) both give null.
             */
            fun of(notificationCount: Int): Count? =
                if (notificationCount > 0) {
                    Count(notificationCount)
                } else {
                    null
                }
        }
    }

    data object Dot : BadgeStyle {
        /**
         * This factory sits on the object itself, not in a companion, so it is still called as
         * BadgeStyle.Dot.of(n).
         */
        fun of(notificationCount: Int): Dot? =
            if (notificationCount > 0) {
                Dot
            } else {
                null
            }
    }

    data object New : BadgeStyle {
        fun of(notificationCount: Int): New? =
            if (notificationCount > 0) {
                New
            } else {
                null
            }
    }

    /**
     * Done has no count-based factory and is used directly.
     */
    data object Done : BadgeStyle

    data object Attention : BadgeStyle {
        fun of(notificationCount: Int): Attention? =
            if (notificationCount > 0) {
                Attention
            } else {
                null
            }
    }
}
