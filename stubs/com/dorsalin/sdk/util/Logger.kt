// Stand-in for the Dorsalin SDK's logger levels (see com.dorsalin.sdk.Dorsalin).
package com.dorsalin.sdk.util

object Logger {
    enum class Level { OFF, ERROR, WARN, INFO, DEBUG, VERBOSE }
}
