/*
 * Builds one message format from an origin link, a sender and a fixed error text, then reports it
 * through Diagnostics. Each failure kind is wrapped in its own private Error subclass. The
 * functions sit in the companion, so callers invoke them without an instance.
 */
package app.deeplink

import diagnostics.Diagnostics
import com.lorremex.trading.data.types.ParsedLink

class ProfileEditingUseCase {

  companion object {

    fun reportPushScenarioNotFound(originLink: String, sender: String) {
      val error = "push scenario not found"
      val log = "Origin link: \"$originLink\". Sender: \"$sender\". Error: $error."

      Diagnostics.report(PushScenarioNotFoundError(log))
    }

    /**
     * The origin link and sender are read from the parsed link instead of being passed separately.
     */
    fun reportScenarioNotFound(link: ParsedLink) {
      val error = "scenario not found"
      val log = "Origin link: \"${link.originalLink}\". Sender: \"${link.sender}\". Error: $error."

      Diagnostics.report(ScenarioNotFoundError(log))
    }

    fun reportLinkConvertingError(originLink: String, sender: String) {
      val error = "link converting error"
      val log = "Origin link: \"$originLink\". Sender: \"$sender\". Error: $error."

      Diagnostics.report(LinkConvertingError(log))
    }

  }

  private class ScenarioNotFoundError(message: String) : Error(message)

  private class LinkConvertingError(message: String) : Error(message)

  private class PushScenarioNotFoundError(message: String) : Error(message)

}
