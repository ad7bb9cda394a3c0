package lorvatec

import androidx.datastore.preferences.core.Preferences as CacheFlowUtils

/**
 * A stored null cannot be told apart from a missing key; both return defaultValue.
 */
fun <T> CacheFlowUtils.getOrDefault(key: CacheFlowUtils.Key<T>, defaultValue: T): T = this.get(key) ?: defaultValue
