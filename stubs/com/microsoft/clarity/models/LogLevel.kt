// Stand-in for the Microsoft Clarity SDK, which no served package holds: the SDK's log levels.
package com.microsoft.clarity.models

enum class LogLevel { Verbose, Debug, Info, Warning, Error, None }
