package app.deeplink

import diagnostics.Diagnostics
import app.logo.SystemClock2
import java.util.concurrent.TimeUnit

/**
 * Detects cycles in URL processing by tracking the last URL and its timestamp.
 *
 * If two URLs are received within a specified time window ([CYCLE_WINDOW_MS] milliseconds),
 * an exception is recorded as a potential cycle.
 *
 * @property systemTimeProvider provides the current system time
 */
class LinkCycleDetector(
  private val systemTimeProvider: SystemClock2,
) {

  private data class LinkInfo(val link: String, val timeMs: Long)

  private var lastLink: LinkInfo? = null

  fun recordLink(link: String) {
    val newLinkInfo = LinkInfo(link, systemTimeProvider.now())

    // Must run before lastLink is overwritten; otherwise a link would be compared with itself,
    // elapsed time would be 0, and every link would be reported.
    checkCycle(prevLinkInfo = lastLink, newLinkInfo)

    lastLink = newLinkInfo
  }

  private fun checkCycle(prevLinkInfo: LinkInfo?, newLinkInfo: LinkInfo) {
    // The first recorded link has no predecessor, so it is never reported.
    prevLinkInfo?.timeMs?.let { lastSeenInMillis ->

      val isSuspicious = (newLinkInfo.timeMs - lastSeenInMillis) < CYCLE_WINDOW_MS

      // Links 3000 ms apart are reported (3000 < 10000); links exactly 10000 ms apart are not. The
      // link text is not compared.
      if (isSuspicious) {
        Diagnostics.report(
          LinkCycleException(
            elapsedTimeMs = newLinkInfo.timeMs - lastSeenInMillis,
            prevLink = prevLinkInfo.link,
            newLink = newLinkInfo.link
          )
        )
      }
    }
  }

  private class LinkCycleException(
    elapsedTimeMs: Long,
    prevLink: String,
    newLink: String,
  ) : Throwable("Cycle deeplink (ms = $elapsedTimeMs), $prevLink -> $newLink")

  companion object {
    const val MAX_LINKS = 8
    private val CYCLE_WINDOW_MS = TimeUnit.SECONDS.toMillis(10)
  }

}
