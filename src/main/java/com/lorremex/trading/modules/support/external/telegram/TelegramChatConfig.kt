package com.lorremex.trading.modules.support.external.telegram

import android.net.Uri
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The Telegram support chats by country: the remote config's `telegram_chat_config`, read as a JSON
 * object from a country ISO to the chat's link (`{"US":"https://t.me/..."}`, a guess: no file shows
 * its shape). Read at each call, so a fetched config applies at once.
 */
class TelegramChatConfig(private val gson: Gson, private val remoteConfigLoader: RemoteConfig) {

    /** The chat's link for [countryIso], or null when the config names none. */
    fun getChatUri(countryIso: String): Uri? {
        val config = remoteConfigLoader.telegramChatConfig
        if (config.isEmpty()) return null
        val chats: Map<String, String> = gson.fromJson(config, object : TypeToken<Map<String, String>>() {}.type)
        return chats[countryIso]?.let(Uri::parse)
    }
}
