// Stand-in for the Microsoft Clarity SDK, which no served package holds: the settings that
// Clarity.initialize takes.
package com.microsoft.clarity

import com.microsoft.clarity.models.LogLevel

data class ClarityConfig(
    val projectId: String,
    val userId: String? = null,
    val logLevel: LogLevel = LogLevel.None,
)
