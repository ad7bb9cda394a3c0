package com.lorremex.trading.models.push

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private const val KEY_TARGET_DATA = "target_data"

// Parses the JSON object stored under "target_data" into a string map; empty when absent
fun extractTargetData(remoteData: Map<String, String>?): Map<String, String> {
    val targetDataJson = remoteData?.get(KEY_TARGET_DATA) ?: return emptyMap()
    // Malformed JSON makes Gson throw; the elvis only covers a null result.
    return Gson().fromJson(targetDataJson, object : TypeToken<Map<String, String>>() {}.type)
        ?: emptyMap()
}

// Builds a lorremex://<target>?<target_data entries> link from the push payload
internal fun buildDeepLink(remoteData: Map<String, String>): String {
    val scheme = "lorremex"
    val target = remoteData["target"]
    val targetDataMap = extractTargetData(remoteData)

    val builder = Uri.Builder()
        .scheme(scheme)
        .authority(target)

    // Query parameters are percent-encoded by Uri.Builder and follow the map's iteration order.
    targetDataMap.forEach { (key, value) ->
        builder.appendQueryParameter(key, value)
    }

    return builder.build().toString()
}
