/*
 * Opens profile editing on the account tab, focusing the field named by the link's "field"
 * parameter.
 */
package app.deeplink

import app.navigation.TabNavigationController
import app.profile.screens.ProfileEditingScreen
import com.lorremex.trading.data.types.ParsedLink
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType

class FieldDeeplinkHandler(
    private val tabNavigationController: TabNavigationController,
) : DeeplinkHandler2 {
    /**
     * Keys this handler reads, derived from the Param entries, here just "field".
     */
    override val params: Set<String>
        get() = Param.entries.map { it.key }.toSet()

    override suspend fun isEnabled(): Boolean = true

    override suspend fun handle(parsedLink: ParsedLink) {
        // With no such parameter, field is null and the screen opens without a focused field.
        val field = parsedLink.parameters[Param.FIELD.key] as String?
        tabNavigationController.showScreen(
            ProfileEditingScreen(
                from = "deeplink",
                focusedField = field,
            ),
            TabType.ACCOUNT,
        )
    }

    enum class Param(override val key: String) : DeeplinkHandler2.ParamKey {
        FIELD("field")
    }
}
