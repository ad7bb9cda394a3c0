package app.network.config

import com.google.gson.Gson

/** How a REST client reads its replies: the Gson (with the app's type adapters) of its converter. */
class ApiConfig(val gson: Gson)
