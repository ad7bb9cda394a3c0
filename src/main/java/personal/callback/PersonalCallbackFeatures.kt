/*
 * Exposes a single paywall restriction, built from "personal_callback" and "feature", through the
 * RestrictionProvider restrictions set.
 */
package personal.callback

import app.paywall.StandardPaywallRestrictionData
import SetHolder.PaywallRestriction
import restrictions.RestrictionProvider

internal class PersonalCallbackFeatures : RestrictionProvider {

    override val restrictions = setOf<PaywallRestriction>(
        StandardPaywallRestrictionData("personal_callback", "feature"),
    )

    companion object
}
