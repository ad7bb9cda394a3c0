/*
 * Parses restrictionsKey as JSON mapping strings to string sets, evaluates it against the user
 * attributes with RestrictionEvaluator and passes the result to setRestricted. A call is skipped
 * when both inputs equal those of the last completed evaluation.
 */
package com.lorremex.trading.modules.feature.restriction

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import restrictions.FeatureRestriction
import restrictions.RestrictionEvaluator

abstract class JsonFeatureRestriction(
    private val gson: Gson
) : FeatureRestriction {

    /**
     * Both start null, and restrictionsKey is non-null, so the first call always evaluates.
     */
    private var lastUserAttributes: Map<String, String>? = null
    private var lastRestrictionsKey: String? = null

    abstract val restrictionsKey: String

    private fun parseRestrictions(json: String): Map<String, Set<String>> {
        // An empty string gives an empty map without calling Gson.
        return if (json.isNotEmpty()) {
            gson.fromJson(json, object : TypeToken<Map<String, Set<String>>>() {}.type)
        } else {
            emptyMap()
        }
    }

    final override fun updateRestrictions(userAttributes: Map<String, String>) {
        val restrictionsKey = this.restrictionsKey

        // Nothing to re-evaluate when neither the restrictions nor the attributes changed
        if (lastRestrictionsKey == restrictionsKey && lastUserAttributes == userAttributes) {
            return
        }

        val restrictions = parseRestrictions(restrictionsKey)
        val matchedSegment = RestrictionEvaluator.evaluate(userAttributes, restrictions)
        setRestricted(matchedSegment)

        // Saved only after setRestricted returns, so if parsing or evaluation throws, the next
        // call tries again.
        lastRestrictionsKey = restrictionsKey
        lastUserAttributes = userAttributes
    }
}
