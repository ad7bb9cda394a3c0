/*
 * Records one view appearing or disappearing, with its id, timestamp and optional view structure.
 */
package dalriDor

import androidx.core.view.ViewStructureCompat

internal data class ContentCaptureEvent(
    val id: Int,
    val timestamp: Long,
    val type: ContentCaptureEventType,
    val structureCompat: ViewStructureCompat?,
)
