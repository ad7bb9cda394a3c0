// Stand-in for the AppsFlyer SDK's log levels (see AppsFlyerLib).
package com.appsflyer

object AFLogger {
    enum class LogLevel { NONE, ERROR, WARNING, INFO, DEBUG, VERBOSE }
}
