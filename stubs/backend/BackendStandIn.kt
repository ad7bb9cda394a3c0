// Stand-in for the app's backend, which can't be had: a small HTTP and websocket server on
// 127.0.0.1 that answers the REST paths of the app's Retrofit interfaces
// and the Phoenix messages of its socket clients, keeping its state in memory.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import javax.imageio.ImageIO
import kotlin.math.roundToLong

/**
 * The backend stand-in. [start] binds it to 127.0.0.1 on a free port (or the given one); [baseUrl]
 * is what the app's base URLs are set to. Every path is matched on its tail, so any base path the
 * app puts before it ("/api/", "/passport/") reaches the same routes.
 */
class BackendStandIn(
    private val clock: () -> Long = System::currentTimeMillis,
) {
    private val gson = Gson()
    private val server = MiniHttpServer(::route, ::upgrade)
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val ids = AtomicLong(1000)
    private val random = SecureRandom()

    val state = State()

    /** Users by email, sessions by token. */
    class State {
        val users = ConcurrentHashMap<String, User>()
        val sessions = ConcurrentHashMap<String, User>()
        val assets = ConcurrentHashMap<String, Asset>()
        val sockets = CopyOnWriteArrayList<Socket>()
        /** The traffic tracker's tokens, one issued to each install that asks. */
        val trackTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()
        /** The attestation nonces issued (`v2/nonce`), by the e-mail that each was asked for. */
        val nonces = ConcurrentHashMap<String, CopyOnWriteArrayList<String>>()
        /** The support contacts (`v2/contacts`): the e-mail, the channels and the social networks. */
        var contacts: JsonObject = JsonObject().apply {
            addProperty("email", "help@lorremex.test")
            add("channels", JsonArray().apply {
                add(JsonObject().apply { addProperty("title", "News"); addProperty("link", "https://t.me/lorremex_news"); addProperty("description", "Updates") })
            })
            add("socials", JsonArray().apply {
                add(JsonObject().apply { addProperty("title", "Telegram"); addProperty("link", "https://t.me/lorremex") })
            })
        }
        /** The platform's languages (`locales`), in the codes that the app picks its locale by, and the default one. */
        var locales: List<String> = listOf("en", "bn", "br", "es", "id", "in", "kz", "ru", "tr", "ua", "uz", "vn")
        var defaultLocale = "en"
        /** The platform config's deposit block (`blocking_settings.is_deposit_blocked`). */
        @Volatile
        var depositBlocked = false
        /** The platform config's country of the visitor (`geo`). */
        var geo = ""
        /** The auth config's sign-up (`sign_up.enabled`): off where the visitor's region takes no sign-ups. */
        var signUpEnabled = true
        /** The auth config's sign-up protection (`sign_up.protected`). */
        var signUpProtected = false
    }

    class User(
        val id: Long,
        var email: String,
        var password: String,
        var firstName: String = "",
        var lastName: String = "",
        var country: String = "US",
        var currency: String = "USD",
        var emailVerified: Boolean = false,
    ) {
        /** The passport profile's mode: 1 marks a store reviewer's account. */
        var mode = 0
        /** The phone number on the passport profile; none until the user gives one. */
        var phone: String? = null
        val balances = ConcurrentHashMap(mapOf("demo" to 1_000_000L, "real" to 0L))
        /** The install's track token that the sign-up carried, if the tracker issued it. */
        var trackToken: String? = null
        val balanceVersions = ConcurrentHashMap(mapOf("demo" to 1L, "real" to 1L))
        val deals = CopyOnWriteArrayList<Deal>()
        /** Lottery ids the user registered for, and the tickets issued to them. */
        val lotteries: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val lotteryTickets = CopyOnWriteArrayList<Long>()
        /** Verification request state (1 not requested, 2 requested, 3 approved) and the documents sent. */
        var verificationCode = 1
        /** Two-factor sign-in: on or off, and the user's backup codes left of those issued. */
        var twoFactorEnabled = false
        var backupCodesRemain = 0
        var backupCodesTotal = 0
        /** The key of the user's authenticator app, and the backup codes not yet used (BackendTwoFactor). */
        val twoFactorSecret = UUID.randomUUID().toString().toByteArray()
        val backupCodes = CopyOnWriteArrayList<String>()
        /** E-mail confirmation links sent to the user's address. */
        var confirmationMails = 0
        /** Password reset links sent to the user's address. */
        var passwordResetMails = 0
        /** Whether news go to the user's e-mail (the notification settings' switch). */
        var emailNotifications = true
        val documents = CopyOnWriteArrayList<JsonObject>()
        /** When the user signed up (the passport profile's registered_at). */
        var registeredAt = Date()
    }

    /** [isOpen] false: its trading hours are closed on every day. */
    class Asset(val id: Int, val ric: String, val name: String, var rate: Double, val precision: Int, var isOpen: Boolean = true)

    class Deal(
        val uuid: String,
        val id: String,
        val user: User,
        val kind: String,
        val ric: String,
        val assetName: String,
        val amount: Long,
        val accountType: String,
        val trend: String?,
        val optionType: String?,
        val openRate: Double,
        val createdAt: Date,
        val finishedAt: Date,
        val paymentRate: Long,
        val leverage: Int = 1,
        val radius: Double? = null,
    ) {
        var status: String = "open"
        var closeRate: Double? = null
        var win: Long = 0L
    }

    /** One connected websocket and the topics it joined. */
    class Socket(val webSocket: ServerWebSocket, val user: User?) {
        val topics: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val quoteRics: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    init {
        listOf(
            Asset(1, "EURUSD", "EUR/USD", 1.08500, 5),
            Asset(2, "GBPUSD", "GBP/USD", 1.27100, 5),
            Asset(3, "USDJPY", "USD/JPY", 151.200, 3),
            Asset(4, "BTCUSD", "Bitcoin", 64250.00, 2),
        ).forEach { state.assets[it.ric] = it }
    }

    /**
     * With [tls] it answers HTTPS with the certificate of stubs/backend/localhost.p12 (for
     * 127.0.0.1, localhost and api.localhost), as the education client and the app's API clients
     * ask for; a client trusts it with localhost-trust.p12. Started on [HTTPS_PORT] with [tls], it is
     * what the app reaches with the API host [API_HOST].
     */
    fun start(port: Int = 0, tls: Boolean = false): BackendStandIn {
        server.start(port, if (tls) tlsContext() else null)
        scheduler.scheduleAtFixedRate(::tickQuotes, 500, 500, TimeUnit.MILLISECONDS)
        return this
    }

    fun shutdown() {
        scheduler.shutdownNow()
        server.stop()
    }

    val baseUrl: String
        get() = "${if (server.isTls) "https" else "http"}://127.0.0.1:${server.port}/"

    val port: Int
        get() = server.port

    // ---------------------------------------------------------------- REST

    private fun upgrade(request: HttpRequest): ServerWebSocketListener =
        PhoenixSocket(userOf(request) ?: request.query["token"]?.let { state.sessions[it] })

    private val payments = BackendPayments({ baseUrl }, { clock() / 1000 })

    val support = BackendSupport()
    val twoFactor = BackendTwoFactor()
    private val social = BackendSocial(
        { key -> User(ids.incrementAndGet(), "", "").apply { registeredAt = Date(clock()) }.also { state.users[key] = it } },
        { email -> state.users[email.lowercase()] },
    )

    private val whatsNew = BackendWhatsNew(clock)

    private val stories = BackendStories(clock)

    private val calendar = BackendCalendar(clock) { baseUrl }

    /** The crypto posts' pictures that were asked for, by name, in order. */
    val calendarPictures: List<String> get() = calendar.servedPictures

    private val education = BackendEducation { baseUrl }

    private val marathon = BackendMarathon(clock) { state.users.values }

    private val abTests = BackendAbTests()

    private val predictions = BackendPredictions(clock)

    private val tournaments = BackendTournaments(clock)

    private val tradersWay = BackendTradersWay(clock)

    private val hallOfFame = BackendHallOfFame(clock) { state.users.values }

    private val promotions = BackendPromotions(clock)

    private val bonuses = BackendBonuses(ids::incrementAndGet)
    private val coupons = BackendCoupons(ids::incrementAndGet) { clock() }

    private val cashback = BackendCashback(clock) { user -> statusData(user).getAsJsonObject("user_status").get("name").asString }

    private val market = BackendMarket(clock)
    val chatbot = BackendChatbot(clock)
    private val assetRates = BackendAssetRates()

    private val signals = BackendSignals()

    /**
     * The signals' analysts publish a signal on [ric] (tests only): a "call" or "put" [trend] until [actualBefore], for a
     * deal expiring at [expireAt]; the sockets that joined the trading_signals topic get it. Its id.
     */
    fun publishSignal(ric: String, trend: String, actualBefore: Date, expireAt: Date): String {
        val signal = signals.publish(ric, trend, actualBefore, expireAt)
        val message = frame("trading_signals", "trading_signal", null, signal)
        state.sockets.filter { "trading_signals" in it.topics }.forEach { it.webSocket.send(message) }
        return signal.get("id").asString
    }

    /** The currency that the platform's config names as the user's (tests set it with the user's `currency`). */
    @Volatile
    var currentCurrency: String? = null

    private val inviteFriend = BackendInviteFriend { userId -> payments.transactions(userId, "deposit", null).size() > 0 }

    private fun route(request: HttpRequest): HttpReply {
        val path = request.path
        val method = request.method
        val body = request.body.takeIf { it.isNotBlank() }?.let { JsonParser.parseString(it) }
        return try {
            when {
                method == "POST" && path.endsWith("/v1/sign_up") -> signUp(body)
                method == "POST" && path.endsWith("/api/v2/requests.json") ->
                    support.createRequest(body)?.let { json(201, it) } ?: error(422, "invalid_request", "A request needs a subject and a comment", "request")
                method == "POST" && path.endsWith("/traffic-tracker/v1/track/mobile") -> ok(JsonObject().apply {
                    addProperty("track_token", UUID.randomUUID().toString().also { state.trackTokens += it })
                })
                method == "POST" && path.endsWith("/v2/sign_in") -> signIn(body)
                method == "POST" && path.endsWith("/v1/oauth/proceed") ->
                    social.userOf(body?.asJsonObject)?.let(::session)
                        ?: if (body?.asJsonObject?.get("password")?.isJsonPrimitive == true) error(422, "invalid_password", "The password is wrong", "password")
                        else error(422, "invalid_token", "The network gave no token", "token")
                method == "POST" && path.endsWith("/v1/2fa/validate/otp") ->
                    twoFactorProof(twoFactor.validateOtp(cookieOf(request, BackendTwoFactor.COOKIE), body?.asJsonObject?.string("code")))
                method == "POST" && path.endsWith("/v1/2fa/validate/backup") ->
                    twoFactorProof(twoFactor.validateBackupCode(cookieOf(request, BackendTwoFactor.COOKIE), body?.asJsonObject?.string("backup_code")))
                method == "POST" && path.endsWith("/v2/nonce") -> nonce(body)
                method == "POST" && path.endsWith("/v1/sign_out") -> authorized(request) { signOut(request) }
                method == "POST" && path.endsWith("/v1/user_profile/block") -> authorized(request) { blockProfile(it, body) }
                method == "POST" && path.endsWith("/v1/user_profile/sync") -> authorized(request) { it.confirmationMails++; ok(null) }
                method == "POST" && path.endsWith("/v1/user_profile/email") -> authorized(request) { changeEmail(it, body) }
                method == "GET" && path.endsWith("/countries") && !path.endsWith("/payments/countries") -> ok(JsonArray().apply {
                    COUNTRIES.forEach { (iso, name) -> add(JsonObject().apply { addProperty("iso", iso); addProperty("name", name) }) }
                })
                method == "GET" && path.endsWith("/locales") -> ok(JsonObject().apply {
                    add("locales", JsonArray().apply { state.locales.forEach { add(it) } })
                    addProperty("default", state.defaultLocale)
                })
                method == "POST" && path.endsWith("/v1/password/remind") -> remindPassword(body)
                method == "GET" && path.endsWith("/v1/config") -> ok(authAndBoConfig())
                method == "GET" && path.endsWith("/v1/education-tags/android") -> ok(education.tags())
                method == "GET" && path.endsWith("/v1/education-posts/android") -> ok(education.posts())
                method == "GET" && path.endsWith("/v3/config") -> ok(platformConfig())
                method == "GET" && path.endsWith("/v1/user_profile") -> authorized(request) { ok(passportProfile(it)) }
                method == "GET" && path.endsWith("/v1/2fa") -> authorized(request) {
                    ok(JsonObject().apply {
                        addProperty("enabled", it.twoFactorEnabled)
                        addProperty("backup_codes_remain", it.backupCodesRemain)
                        addProperty("backup_codes_total", it.backupCodesTotal)
                    })
                }
                method == "PATCH" && path.endsWith("/v1/user_profile") -> authorized(request) { updateProfile(it, body) }
                method == "GET" && path.endsWith("/v2/profile") -> authorized(request) { ok(monolithProfile(it)) }
                (method == "PATCH" || method == "PUT") && path.endsWith("/v2/profile/edit") ->
                    authorized(request) { updateProfile(it, body); ok(monolithProfile(it)) }
                method == "GET" && path.endsWith("/v1/read") -> authorized(request) { ok(accounts(it)) }
                method == "POST" && path.endsWith("/v1/reset_demo_balance") -> authorized(request) { resetDemo(it) }
                method == "GET" && path.endsWith("/v1/risk_free_trades") -> authorized(request) { ok(riskFreeTrades()) }
                method == "GET" && path.endsWith("/trading-signals/v1/trading_signals") ->
                    authorized(request) { ok(signals.list(request.query["data[filter][asset_ric]"])) }
                method == "GET" && path.contains("/assets") -> ok(assets(userOf(request)))
                method == "GET" && path.endsWith("/v1/status") -> authorized(request) { ok(statusData(it)) }
                method == "GET" && path.contains("/v1/status-grid/") -> ok(JsonObject().apply { add("statuses", statusSystem()) })
                method == "GET" && path.contains("/candles/") -> candles(path)
                method == "GET" && path.endsWith("/v3/deals/trade") -> authorized(request) { ok(boDeals(it, request.query["status"], false, request.query)) }
                method == "GET" && path.endsWith("/v3/deals/trade/active") -> authorized(request) { ok(boDeals(it, "open", false)) }
                method == "GET" && path.endsWith("/v1/ro_deals/trade") -> authorized(request) { ok(boDeals(it, request.query["status"], true, request.query)) }
                method == "GET" && path.endsWith("/v1/ro_deals/trade/active") -> authorized(request) { ok(boDeals(it, "open", true)) }
                method == "GET" && path.endsWith("/v2/deals/cfd") -> authorized(request) { ok(cfdDeals(it, request.query["status"], request.query)) }
                method == "GET" && path.endsWith("/v2/payments/countries") -> authorized(request) { ok(payments.countries()) }
                method == "GET" && path.endsWith("/v3/payments") ->
                    authorized(request) { ok(payments.paymentGroups(request.query["country_iso"])) }
                method == "GET" && path.contains("/v3/payments/") -> authorized(request) {
                    payments.paymentMethod(path.substringAfterLast('/'), request.query["country_iso"])?.let(::ok) ?: notFound()
                }
                method == "POST" && path.endsWith("/payments") -> authorized(request) {
                    payments.missingField(body)?.let { field -> error(422, "field_required", "This field is required", field) }
                        ?: ok(payments.deposit(it.id, body))
                }
                method == "GET" && path.endsWith("/coupons") -> authorized(request) { ok(coupons.list(it)) }
                method == "DELETE" && COUPON_RECEIVE.containsMatchIn(path) -> authorized(request) { user ->
                    if (coupons.decline(user, COUPON_RECEIVE.find(path)!!.groupValues[1])) ok(null)
                    else error(404, "coupon_unavailable", "This coupon is not available", null)
                }
                method == "PUT" && COUPON_RECEIVE.containsMatchIn(path) -> authorized(request) { user ->
                    val (outcome, coupon) = coupons.receive(user, COUPON_RECEIVE.find(path)!!.groupValues[1])
                    when (outcome) {
                        "unavailable" -> error(404, "coupon_unavailable", "This coupon is not available", null)
                        "used" -> error(422, "coupon_already_used", "This coupon is used", null)
                        else -> {
                            if (coupon!!.get("type").asString == "bonus") grantBonus(user, coupon.getAsJsonObject("data").get("amount").asLong, 0.5)
                            ok(coupon)
                        }
                    }
                }
                method == "GET" && path.endsWith("/coupons/check") -> authorized(request) {
                    payments.coupon(request.query["code"])?.let(::ok) ?: error(422, "coupon_not_found", "This coupon does not exist", "code")
                }
                method == "GET" && path.endsWith("/transactions") -> authorized(request) {
                    val query = request.query
                    ok(payments.transactions(it.id, query["type"], query["status"], query["date_from"], query["date_to"], query["page"], query["per"]))
                }
                method == "GET" && path.contains("/transactions/") ->
                    authorized(request) { payments.transaction(it.id, path.substringAfterLast('/'))?.let(::ok) ?: notFound() }
                method == "GET" && path.endsWith("/v1/lottery") -> authorized(request) { lottery(it, request.query["currency_iso"]) }
                method == "GET" && LOTTERY_TICKETS.containsMatchIn(path) -> authorized(request) {
                    lotteryTickets(it, LOTTERY_TICKETS.find(path)!!.groupValues[1])
                }
                method == "POST" && LOTTERY_REGISTER.containsMatchIn(path) -> authorized(request) {
                    registerForLottery(it, LOTTERY_REGISTER.find(path)!!.groupValues[1])
                }
                method == "GET" && LOTTERY_TEXTS.containsMatchIn(path) -> lotteryTexts(LOTTERY_TEXTS.find(path)!!.groupValues[1])
                method == "GET" && CALENDAR_PICTURE.containsMatchIn(path) -> calendar.picture(CALENDAR_PICTURE.find(path)!!.groupValues[1]) ?: notFound()
                method == "GET" && LOTTERY_ART.containsMatchIn(path) -> lotteryArt(LOTTERY_ART.find(path)!!.groupValues[1])
                method == "GET" && path.endsWith("/v2/posts/count/unseen") ->
                    authorized(request) { ok(JsonPrimitive(whatsNew.unseenCount(it.id, categories(request)))) }
                method == "GET" && path.endsWith("/v2/posts") -> authorized(request) {
                    val page = request.query["page"]?.toIntOrNull() ?: 1
                    val size = request.query["size"]?.toIntOrNull() ?: 20
                    ok(whatsNew.previews(it.id, page, size, categories(request)))
                }
                method == "PUT" && path.endsWith("/v2/posts/read") -> authorized(request) { whatsNew.markAllRead(it.id); ok(null) }
                method == "GET" && WHATS_NEW_POST.containsMatchIn(path) -> authorized(request) {
                    whatsNew.post(it.id, WHATS_NEW_POST.find(path)!!.groupValues[1])?.let(::ok) ?: notFound()
                }
                method == "PUT" && WHATS_NEW_REACTION.containsMatchIn(path) -> authorized(request) {
                    val (id, reaction) = WHATS_NEW_REACTION.find(path)!!.destructured
                    whatsNew.react(it.id, id, reaction)?.let(::ok) ?: notFound()
                }
                method == "POST" && path.endsWith("/v1/locale_posts/search") -> authorized(request) {
                    ok(calendar.searchPosts(request.query["page"]?.toInt() ?: 1, request.query["size"]?.toInt() ?: 20, body))
                }
                method == "GET" && CALENDAR_POST.containsMatchIn(path) -> authorized(request) {
                    calendar.post(CALENDAR_POST.find(path)!!.groupValues[1])?.let(::ok) ?: notFound()
                }
                method == "POST" && path.endsWith("/v1/locale_events/search") -> authorized(request) {
                    ok(calendar.search(request.query["page"]?.toInt() ?: 1, request.query["size"]?.toInt() ?: 20, body))
                }
                method == "GET" && path.endsWith("/v1/stories") ->
                    authorized(request) { ok(stories.previews(it.id, request.query["status"], categories(request))) }
                method == "POST" && STORY_SEEN.containsMatchIn(path) -> authorized(request) {
                    if (stories.markSeen(it.id, STORY_SEEN.find(path)!!.groupValues[1].toLong())) ok(null) else notFound()
                }
                method == "GET" && STORY.containsMatchIn(path) -> authorized(request) {
                    stories.story(it.id, STORY.find(path)!!.groupValues[1].toLong())?.let(::ok) ?: notFound()
                }
                // The predictions' events come under the predictions' base path, to a guest (no session) too; elsewhere the
                // marathon asks with a status and the traders' way without one.
                method == "GET" && path.endsWith("$PREDICTIONS/v1/events") -> ok(predictions.events())
                method == "GET" && path.startsWith("/${BackendPredictions.PICTURES}/") ->
                    predictions.picture(path.substringAfterLast('/')) ?: notFound()
                method == "GET" && path.endsWith("/v1/events") && request.query["status"] == null ->
                    authorized(request) { ok(tradersWay.activeEvents()) }
                method == "GET" && path.endsWith("/v1/events") -> authorized(request) { ok(marathon.events(it, request.query["status"])) }
                method == "GET" && path.endsWith("/v1/hof") -> authorized(request) { ok(hallOfFame.hallOfFame()) }
                method == "GET" && path.endsWith("/v1/promotions") -> authorized(request) { ok(promotions.promotions()) }
                method == "GET" && path.endsWith("/v1/balance") -> authorized(request) { ok(market.balance(it)) }
                method == "GET" && path.endsWith("/v2/balance/history") -> authorized(request) {
                    ok(market.history(it, request.query["pagination_anchor"], request.query["page_size"]?.toInt() ?: 20, request.query["event_type"]))
                }
                method == "GET" && path.endsWith("/v1/benefits") -> authorized(request) { ok(market.benefits()) }
                method == "GET" && path.endsWith("/chatbot/v2/generate_token") -> authorized(request) { ok(chatbot.generateToken(it.id)) }
                method == "POST" && path.endsWith("/v1/benefits/buy") -> authorized(request) {
                    if (market.buy(it, body?.asJsonObject?.string("benefit_id"))) ok(null)
                    else error(422, "not_enough_balance", "The coins do not cover this benefit", null)
                }
                method == "GET" && path.endsWith("/v1/strategies") -> authorized(request) { ok(market.strategies(it)) }
                method == "GET" && STRATEGY_DOWNLOAD.containsMatchIn(path) -> authorized(request) {
                    market.download(it, STRATEGY_DOWNLOAD.find(path)!!.groupValues[1])
                        ?.let { file -> HttpReply(200, file, mutableMapOf("Content-Type" to "text/plain; charset=utf-8")) } ?: notFound()
                }
                method == "GET" && path.endsWith("/bonuses/v1/bonuses/active_bonus") -> authorized(request) {
                    bonuses.activeBonus(it)?.let(::ok) ?: error(404, "not_found", "No active bonus", null)
                }
                method == "PUT" && BONUS_CANCEL.containsMatchIn(path) -> authorized(request) { user ->
                    bonuses.cancel(user, BONUS_CANCEL.find(path)!!.groupValues[1].toLong())?.let { bonus ->
                        val balance = user.balances.getValue("real")
                        user.balances["real"] = (balance * (1 - bonus.get("K").asDouble)).roundToLong()
                        push(user, "account", "bonus_changed", bonus)
                        pushBalance(user, "real")
                        ok(bonus)
                    } ?: error(422, "bonus_not_active", "No such active bonus", null)
                }
                method == "GET" && path.endsWith("/v1/cashbacks/percentages") -> authorized(request) { ok(cashback.percentages()) }
                method == "GET" && path.endsWith("/v1/cashbacks") -> authorized(request) { ok(cashback.cashbacks(it)) }
                method == "PUT" && CASHBACK_RECEIVE.containsMatchIn(path) -> authorized(request) { user ->
                    cashback.receive(user, CASHBACK_RECEIVE.find(path)!!.groupValues[1])?.let { amount ->
                        user.balances.merge("real", amount, Long::plus)
                        pushBalance(user, "real")
                        ok(null)
                    } ?: error(422, "cashback_not_available", "No cashback to receive", null)
                }
                method == "POST" && TRADERS_WAY_JOIN.containsMatchIn(path) -> authorized(request) {
                    tradersWay.join(it, TRADERS_WAY_JOIN.find(path)!!.groupValues[1])?.let(::ok) ?: notFound()
                }
                method == "GET" && TRADERS_WAY_EVENT.containsMatchIn(path) -> authorized(request) {
                    tradersWay.event(it, TRADERS_WAY_EVENT.find(path)!!.groupValues[1])?.let(::ok) ?: notFound()
                }
                method == "POST" && MARATHON_REGISTER.containsMatchIn(path) -> authorized(request) {
                    marathon.register(it, MARATHON_REGISTER.find(path)!!.groupValues[1])
                        ?.also { _ -> push(it, "marathon", "marathon_participation_changed", marathon.participationChanged()) }?.let(::ok) ?: notFound()
                }
                method == "GET" && MARATHON_STAGE.containsMatchIn(path) -> authorized(request) { user ->
                    val (event, stage, what) = MARATHON_STAGE.find(path)!!.destructured
                    val top = request.query["top"]?.toIntOrNull() ?: 10
                    (if (what == "progress") marathon.progress(user, event, stage) else marathon.leaderboard(event, stage, top))
                        ?.let(::ok) ?: notFound()
                }
                method == "GET" && MARATHON_BOXES.containsMatchIn(path) -> authorized(request) {
                    marathon.lootboxes(MARATHON_BOXES.find(path)!!.groupValues[1])?.let(::ok) ?: notFound()
                }
                method == "POST" && MARATHON_BUY.containsMatchIn(path) -> authorized(request) {
                    val (event, stage, box) = MARATHON_BUY.find(path)!!.destructured
                    marathon.buy(it, event, stage, box)?.let(::ok) ?: notFound()
                }
                method == "GET" && path.endsWith("/v1/verification_statuses") ->
                    authorized(request) { ok(JsonObject().apply { addProperty("code", it.verificationCode) }) }
                method == "GET" && path.endsWith("/v2/documents") -> authorized(request) { ok(JsonArray().apply { it.documents.forEach { doc -> add(doc) } }) }
                method == "GET" && path.endsWith("/v2/contacts") -> ok(state.contacts)
                method == "GET" && STATIC_PAGE.containsMatchIn(path) -> {
                    val (locale, page) = STATIC_PAGE.find(path)!!.destructured
                    STATIC_PAGES[page]?.let { ok(JsonPrimitive("<html lang=\"$locale\"><body>$it</body></html>")) } ?: notFound()
                }
                method == "GET" && path.endsWith("$PREDICTIONS/v1/positions") -> authorized(request) {
                    ok(predictions.positions(it.id, request.queryValues["statuses"].orEmpty()))
                }
                method == "GET" && path.contains("$PREDICTIONS/v1/positions/open/market/") -> authorized(request) {
                    ok(predictions.positions(it.id, listOf("OPEN"), path.substringAfterLast('/')))
                }
                method == "GET" && path.endsWith("$PREDICTIONS/v1/markets") -> authorized(request) { ok(predictions.markets(it.id)) }
                method == "GET" && path.endsWith("$PREDICTIONS/v1/orders") -> authorized(request) {
                    ok(predictions.orders(it.id, request.query["position_id"].orEmpty()))
                }
                method == "GET" && path.endsWith("$PREDICTIONS/v1/trading-settings") -> authorized(request) { ok(predictions.tradingSettings()) }
                method == "GET" && path.contains("$PREDICTIONS/v1/prediction-probabilities/") -> authorized(request) {
                    ok(predictions.probabilities(path.substringAfter("/v1/prediction-probabilities/").substringBefore('/')))
                }
                method == "GET" && path.endsWith("/v1/tests") -> authorized(request) { ok(abTests.tests("user:${it.id}")) }
                method == "GET" && path.endsWith("/v1/unreg/tests") -> ok(abTests.tests(deviceOf(request)))
                method == "POST" && path.endsWith("/v1/participation") && body?.asJsonObject?.has("ab_test_id") == true ->
                    authorized(request) { participate("user:${it.id}", body) }
                method == "POST" && path.endsWith("/v1/unreg/participation") -> participate(deviceOf(request), body)
                method == "GET" && path.endsWith("/v2/tournaments") -> authorized(request) { ok(tournaments.list(it)) }
                method == "GET" && TOURNAMENT.containsMatchIn(path) -> authorized(request) {
                    tournaments.one(it, TOURNAMENT.find(path)!!.groupValues[1].toLong())?.let(::ok) ?: notFound()
                }
                method == "GET" && TOURNAMENT_USERS.containsMatchIn(path) -> authorized(request) {
                    tournaments.leaderboard(it, TOURNAMENT_USERS.find(path)!!.groupValues[1].toLong())?.let(::ok) ?: notFound()
                }
                method == "POST" && TOURNAMENT_USERS.containsMatchIn(path) -> authorized(request) {
                    tournaments.register(it, TOURNAMENT_USERS.find(path)!!.groupValues[1].toLong(), clock())
                        ?.let { message -> error(422, "registration_failed", message, null) } ?: ok(null)
                }
                method == "POST" && TOURNAMENT_REBUY.containsMatchIn(path) -> authorized(request) {
                    val id = TOURNAMENT_REBUY.find(path)!!.groupValues[1].toLong()
                    tournaments.rebuy(it, id, clock())?.let { message -> error(422, "rebuy_failed", message, null) }
                        ?: ok(tournaments.account(it, id))
                }
                method == "GET" && path.endsWith("/v1/check_status") -> authorized(request) { ok(inviteFriend.status(it.id)) }
                method == "GET" && path.endsWith("/v1/rules/info") -> authorized(request) { ok(inviteFriend.rules()) }
                method == "GET" && path.endsWith("/v1/invite_code") -> authorized(request) { ok(inviteFriend.code(it.id)) }
                method == "GET" && path.endsWith("/v1/stat/referral") -> authorized(request) { ok(inviteFriend.referralStat(it.id)) }
                method == "GET" && path.endsWith("/v1/stat/referrer") -> authorized(request) { ok(inviteFriend.referrerStat(it.id)) }
                else -> notFound()
            }
        } catch (e: IllegalArgumentException) {
            error(422, "invalid_request", e.message ?: "Invalid request", null)
        }
    }

    private fun userOf(request: HttpRequest): User? {
        val token = request.header("Authorization")?.removePrefix("Bearer ")?.trim()
            ?: request.header("Authorization-Token")
            ?: request.header("authtoken")
            ?: request.header("Cookie")?.split(';')?.map { it.trim() }
                ?.firstOrNull { it.startsWith("authtoken=") }?.removePrefix("authtoken=")
        return token?.let { state.sessions[it] }
    }

    /** A participant before sign-in: the device that the app names in its Device-Id header. */
    private fun deviceOf(request: HttpRequest): String =
        "device:" + (request.header("Device-Id") ?: throw IllegalArgumentException("Device-Id header required"))

    private fun participate(participant: String, body: JsonElement?): HttpReply {
        val id = body?.asJsonObject?.get("ab_test_id")?.asLong ?: throw IllegalArgumentException("ab_test_id required")
        val test = abTests.participate(participant, id) ?: return error(404, "not_found", "No such A/B test", "ab_test_id")
        return ok(test)
    }

    private fun authorized(request: HttpRequest, block: (User) -> HttpReply): HttpReply {
        val user = userOf(request) ?: return error(401, "unauthorized", "Sign in required", null)
        return block(user)
    }

    private fun signUp(body: JsonElement?): HttpReply {
        val data = body?.asJsonObject ?: throw IllegalArgumentException("Empty body")
        val email = data.string("email")?.trim()?.lowercase()
        val password = data.string("password")
        if (email.isNullOrEmpty() || !email.contains('@')) return error(422, "invalid_email", "Enter a valid email", "email")
        if (password.isNullOrEmpty() || password.length < 6) return error(422, "incorrect_password", "The password is too short", "password")
        val user = User(ids.incrementAndGet(), email, password).apply {
            data.string("country")?.let { country = it }
            data.string("currency")?.let { currency = it }
            registeredAt = Date(clock())
        }
        if (state.users.putIfAbsent(email, user) != null) {
            return error(422, "email_already_exists", "This email is already registered", "email")
        }
        data.string("invite_code")?.let { inviteFriend.register(user.id, it) }
        user.trackToken = data.string("track_token")?.takeIf { it in state.trackTokens }
        return session(user)
    }

    /** A fresh nonce for each call (URL-safe Base64 of 24 random bytes, as a device attestation takes it). */
    private fun nonce(body: JsonElement?): HttpReply {
        val email = body?.asJsonObject?.string("email")?.trim()?.lowercase()
        if (email.isNullOrEmpty()) return error(422, "invalid_email", "Enter a valid email", "email")
        val nonce = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also(random::nextBytes))
        state.nonces.getOrPut(email) { CopyOnWriteArrayList() } += nonce
        return ok(JsonObject().apply { addProperty("nonce", nonce) })
    }

    private fun signIn(body: JsonElement?): HttpReply {
        val data = body?.asJsonObject ?: throw IllegalArgumentException("Empty body")
        val email = data.string("email")?.trim()?.lowercase()
        val user = email?.let { state.users[it] }
        if (user == null || user.password != data.string("password")) {
            return error(422, "invalid_credentials", "Wrong email or password", "email")
        }
        if (!twoFactor.admits(user, data.string("2fa_token"))) {
            return error(422, "2fa_required", "Enter the code of your authenticator app", null)
                .addHeader("Set-Cookie", "${BackendTwoFactor.COOKIE}=${twoFactor.wait(user)}; Path=/; HttpOnly")
        }
        return session(user)
    }

    /** The second factor's proof (`authtoken`), or `invalid_2fa` where the code did not hold. */
    private fun twoFactorProof(proof: String?): HttpReply =
        proof?.let { ok(JsonObject().apply { addProperty("authtoken", it) }) } ?: error(422, "invalid_2fa", "Wrong code", "code")

    private fun cookieOf(request: HttpRequest, name: String): String? =
        request.header("Cookie")?.split(';')?.map { it.trim() }?.firstOrNull { it.startsWith("$name=") }?.removePrefix("$name=")

    private fun session(user: User): HttpReply {
        val token = UUID.randomUUID().toString().replace("-", "")
        state.sessions[token] = user
        val data = JsonObject().apply {
            addProperty("authtoken", token)
            addProperty("user_id", user.id.toString())
        }
        return ok(data).addHeader("Set-Cookie", "authtoken=$token; Path=/; HttpOnly")
    }

    private fun signOut(request: HttpRequest): HttpReply {
        state.sessions.entries.removeIf { it.value == userOf(request) }
        return ok(null)
    }

    /** Closes the user's profile for good once the password is confirmed: the user and all sessions go. */
    private fun blockProfile(user: User, body: JsonElement?): HttpReply {
        if (body?.asJsonObject?.string("password") != user.password) {
            return error(422, "password_invalid", "Wrong password", "password")
        }
        state.users.remove(user.email)
        state.sessions.entries.removeIf { it.value == user }
        return ok(null)
    }

    /** A new address replaces the old one unconfirmed, and a confirmation link goes to it. */
    private fun changeEmail(user: User, body: JsonElement?): HttpReply {
        val email = body?.asJsonObject?.string("email")?.trim()?.lowercase()
        if (email.isNullOrEmpty() || !email.contains('@')) return error(422, "invalid_email", "Enter a valid email", "email")
        if (email != user.email && state.users.putIfAbsent(email, user) != null) {
            return error(422, "email_cannot_be_used", "This email is already registered", "email")
        }
        if (email != user.email) state.users.remove(user.email)
        user.email = email
        user.emailVerified = false
        user.confirmationMails++
        return ok(null)
    }

    private fun remindPassword(body: JsonElement?): HttpReply {
        val email = body?.asJsonObject?.string("email")?.trim()?.lowercase()
        if (email == null || !state.users.containsKey(email)) {
            return error(422, "email_not_exist", "No account with this email", "email")
        }
        state.users.getValue(email).passwordResetMails++
        return ok(null)
    }

    private fun updateProfile(user: User, body: JsonElement?): HttpReply {
        val data = body?.asJsonObject ?: throw IllegalArgumentException("Empty body")
        data.string("first_name")?.let { user.firstName = it }
        data.string("last_name")?.let { user.lastName = it }
        data.string("country")?.let { user.country = it }
        data.get("email_notifications")?.takeIf { it.isJsonPrimitive }?.let { user.emailNotifications = it.asBoolean }
        return ok(passportProfile(user))
    }

    // ---------------------------------------------------------------- lottery

    /** One lottery a currency; its id names the currency, and it runs a week from the stand-in's start. */
    private val lotteryStart = Date(clock())

    /** The lottery's rules: a ticket for each [lotteryTicketPrice] deposited (minor units), issued for six days from the start. */
    private val lotteryTicketPrice = 1_000L
    private val lotteryIssueEnd = Date(lotteryStart.time + TimeUnit.DAYS.toMillis(6))

    /** The lottery's pictures (backend/BackendLotteryArt.kt). */
    val lotteryPictures = BackendLotteryArt()

    private fun lottery(user: User, currencyIso: String?): HttpReply {
        val currency = currencyIso?.uppercase() ?: return error(422, "invalid_request", "currency_iso is required", "currency_iso")
        if (currency != user.currency) return error(404, "not_found", "No lottery for $currency", null)
        val id = "lottery-$currency"
        val day = TimeUnit.DAYS.toMillis(1)
        val at = { days: Int -> formatDate(Date(lotteryStart.time + days * day)) }
        val registered = id in user.lotteries
        return ok(JsonObject().apply {
            addProperty("id", id)
            addProperty("registration_start_at", at(0))
            addProperty("ticket_activation_start_at", at(0))
            addProperty("ticket_issue_end_at", formatDate(lotteryIssueEnd))
            addProperty("ticket_activation_end_at", at(6))
            addProperty("prize_draw_at", at(7))
            addProperty("ticket_price", lotteryTicketPrice)
            addProperty("ticket_activation_turnover", 10_000L)
            addProperty("registered", registered)
            add("tickets", JsonObject().apply {
                addProperty("issued", if (registered) user.lotteryTickets.size else 0)
                addProperty("activated", 0)
                addProperty("deactivated", 0)
                addProperty("won", 0)
            })
            add("rewards", JsonArray().apply {
                add(JsonObject().apply { addProperty("name", "Main prize"); addProperty("amount", 100_000L); addProperty("image_url", "main_prize.png"); addProperty("main_prize", true) })
            })
        })
    }

    private fun lotteryTickets(user: User, id: String): HttpReply {
        if (id !in user.lotteries) return ok(JsonArray())
        return ok(JsonArray().apply {
            user.lotteryTickets.forEach { number ->
                add(JsonObject().apply { addProperty("number", number); addProperty("status", "issued"); addProperty("turnover", 0L) })
            }
        })
    }

    private fun registerForLottery(user: User, id: String): HttpReply {
        if (id != "lottery-${user.currency}") return error(404, "not_found", "No such lottery", null)
        // The first registration issues the user's ticket; registering again changes nothing.
        if (user.lotteries.add(id)) user.lotteryTickets.add(ids.incrementAndGet())
        return ok(null)
    }

    /** A settled deposit of [amount] gives a user who took part in their currency's lottery a ticket for each ticket price in it, while tickets are issued. */
    private fun issueLotteryTickets(user: User, amount: Long) {
        if ("lottery-${user.currency}" !in user.lotteries || clock() >= lotteryIssueEnd.time) return
        repeat((amount / lotteryTicketPrice).toInt()) { user.lotteryTickets.add(ids.incrementAndGet()) }
    }

    /** The lottery screens' texts in English and Russian, as the static host gives them; other languages are not there. */
    private fun lotteryTexts(locale: String): HttpReply {
        val texts = LOTTERY_TRANSLATIONS[locale] ?: return notFound()
        return ok(JsonObject().apply { add("translations", JsonObject().apply { texts.forEach { (key, text) -> addProperty(key, text) } }) })
    }

    /** The lottery's art on the static host: its tab's icons, a plain circle each (grey, and gold when selected), and its pictures. */
    private fun lotteryArt(name: String): HttpReply {
        val colour = LOTTERY_TAB_ICONS[name] ?: return lotteryPictures.picture(name) ?: notFound()
        val svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"24\" height=\"24\"><circle cx=\"12\" cy=\"12\" r=\"10\" fill=\"$colour\"/></svg>"
        return HttpReply(200, svg).addHeader("Content-Type", "image/svg+xml")
    }

    private fun resetDemo(user: User): HttpReply {
        user.balances["demo"] = 1_000_000L
        pushBalance(user, "demo")
        return ok(null)
    }

    private fun authAndBoConfig() = JsonObject().apply {
        add("currencies", JsonArray().apply {
            add(JsonObject().apply { addProperty("iso", "USD"); addProperty("is_default", true) })
            add(JsonObject().apply { addProperty("iso", "EUR"); addProperty("is_default", false) })
        })
        add("countries", JsonArray())
        addProperty("trading_enabled", true)
        add("sign_in", JsonObject().apply { addProperty("enabled", true); addProperty("protected", false) })
        add("sign_up", JsonObject().apply { addProperty("enabled", state.signUpEnabled); addProperty("protected", state.signUpProtected) })
        add("oauth_providers", JsonArray().apply {
            add(JsonObject().apply { addProperty("id", "1"); addProperty("name", "Facebook"); addProperty("code", "facebook") })
            add(JsonObject().apply { addProperty("id", "2"); addProperty("name", "Google"); addProperty("code", "gp") })
            add(JsonObject().apply { addProperty("id", "3"); addProperty("name", "LINE"); addProperty("code", "line") })
        })
    }

    /** The platform's config; a [currentCurrency] is the current one, listed beside the dollar. */
    private fun platformConfig() = JsonObject().apply {
        add("trading_tools", JsonArray().apply { add("option"); add("drt"); add("cfd") })
        add("currencies", JsonObject().apply {
            addProperty("default", "USD")
            addProperty("current", currentCurrency)
            add("list", JsonArray().apply {
                listOf("USD", currentCurrency ?: "USD").distinct().forEach { iso -> add(JsonObject().apply {
                    addProperty("iso", iso); addProperty("unit", if (iso == "USD") "$" else iso); addProperty("is_default", iso == "USD")
                    add("limits", JsonObject().apply {
                        add("standard_trade", JsonObject().apply { addProperty("min", 100); addProperty("max", 500_000) })
                    })
                    add("summs", JsonObject().apply {
                        add("standard_trade", JsonArray().apply { listOf(100, 500, 1_000, 2_500, 5_000, 10_000).forEach { add(it) } })
                    })
                }) }
            })
        })
        add("blocking_settings", JsonObject().apply { addProperty("is_deposit_blocked", state.depositBlocked) })
        addProperty("geo", state.geo)
        // The prediction streams' socket host (the app puts wss:// before it): this stand-in.
        addProperty("ws_endpoint", "127.0.0.1:${server.port}")
        // The quotes socket's host: this stand-in too.
        addProperty("as_endpoint", "127.0.0.1:${server.port}")
    }

    private fun passportProfile(user: User) = JsonObject().apply {
        addProperty("id", user.id)
        addProperty("email", user.email)
        addProperty("first_name", user.firstName)
        addProperty("last_name", user.lastName)
        addProperty("email_verified", user.emailVerified)
        addProperty("docs_verified", false)
        addProperty("email_notifications", user.emailNotifications)
        addProperty("mode", user.mode)
        addProperty("phone", user.phone)
        addProperty("registered_at", formatDate(user.registeredAt))
        addProperty("registration_country_iso", user.country)
    }

    private fun monolithProfile(user: User) = JsonObject().apply {
        addProperty("id", user.id)
        addProperty("country", user.country)
        addProperty("country_name", user.country)
        addProperty("currency", user.currency)
        addProperty("status_group", "free")
        addProperty("deposits_sum", payments.transactions(user.id, "deposit", "success").sumOf { it.asJsonObject.get("amount").asLong })
    }

    private fun account(user: User, type: String) = JsonObject().apply {
        addProperty("balance", user.balances[type] ?: 0L)
        addProperty("currency", user.currency)
        addProperty("account_type", type)
        addProperty("balance_version", user.balanceVersions[type] ?: 0L)
    }

    private fun accounts(user: User) = JsonArray().apply {
        user.balances.keys.sorted().forEach { add(account(user, it)) }
        tournaments.played(user).forEach { add(tournaments.account(user, it)) }
    }

    private fun riskFreeTrades() = JsonObject().apply {
        addProperty("amount", 0); addProperty("limit", 0); addProperty("left", 0)
    }

    /** The loyalty statuses in rising order, each with the deposits and turnover (cents) that reach it. */
    private val statusDeposits = listOf("free" to 0L, "standard" to 10_000L, "gold" to 50_000L, "vip" to 500_000L)

    private fun statusSystem() = JsonArray().apply {
        statusDeposits.forEach { (name, deposits) ->
            add(JsonObject().apply {
                addProperty("name", name)
                add("criteria", JsonObject().apply { addProperty("deposits", deposits); addProperty("turnover", 0L) })
            })
        }
    }

    /** The user's status is the highest that their successful deposits (cents) reach; the status system is the same for all. */
    private fun statusData(user: User) = JsonObject().apply {
        val deposited = payments.transactions(user.id, "deposit", "success").sumOf { it.asJsonObject.get("amount").asLong }
        add("user_status", JsonObject().apply {
            addProperty("name", statusDeposits.last { (_, deposits) -> deposited >= deposits }.first)
            addProperty("type", "permanent")
            add("new_status_progress", JsonObject().apply {
                addProperty("deposits", deposited); addProperty("total_deposits", deposited); addProperty("turnover", 0L)
            })
        })
        add("status_system", statusSystem())
    }

    /** Crypto is traded from the gold status up; the other assets by every status. */
    private fun Asset.forStatus(status: String) = ric != "BTCUSD" || status == "gold" || status == "vip"

    private fun assets(user: User?) = JsonObject().apply {
        add("assets", JsonArray().apply { state.assets.values.sortedBy { it.id }.forEach { add(assetJson(it, user)) } })
    }

    /** An asset with its settings and payout rates, and the personal rates of [user] on it. */
    private fun assetJson(asset: Asset, user: User?) = JsonObject().apply {
        addProperty("id", asset.id)
        addProperty("name", asset.name)
        addProperty("ric", asset.ric)
        addProperty("type", 1)
        add("personal_user_payment_rates", assetRates.personalRatesJson(user?.id, asset.id, clock()))
        add("trading_tools_settings", JsonObject().apply {
            add("ftt", JsonObject().apply {
                add("schedule", allDaySchedule(asset.isOpen))
                add("enabled_account_types", JsonArray().apply { add("demo"); add("real"); add("tournament") })
                add("enabled_trading_types", JsonArray().apply { add("binary"); add("turbo"); add("blitz") })
                addProperty("base_payment_rate_turbo", assetRates.ratesOf(asset.ric).turbo)
                addProperty("base_payment_rate_standard", assetRates.ratesOf(asset.ric).standard)
                add("user_statuses", JsonObject().apply {
                    listOf("free", "standard", "gold", "vip").forEach { status ->
                        add(status, JsonObject().apply {
                            addProperty("active", asset.forStatus(status))
                            addProperty("payment_rate_blitz", 75)
                            addProperty("payment_rate_turbo", assetRates.ratesOf(asset.ric).turbo)
                            addProperty("payment_rate_standard", assetRates.ratesOf(asset.ric).standard)
                        })
                    }
                })
            })
            add("ro", JsonObject().apply {
                add("schedule", allDaySchedule(asset.isOpen))
                add("enabled_trading_types", JsonArray().apply { add("range") })
                add("enabled_account_types", JsonArray().apply { add("demo"); add("real") })
                add("user_statuses", JsonObject().apply {
                    listOf("free", "standard", "gold", "vip").forEach { status ->
                        add(status, JsonObject().apply {
                            addProperty("active", asset.forStatus(status))
                            addProperty("payment_rate_range", 70)
                        })
                    }
                })
            })
        })
    }

    /** Trading all day on every weekday (none when not [open]), in the form ScheduleDeserializer reads. */
    private fun allDaySchedule(open: Boolean) = JsonObject().apply {
        listOf("mon", "tue", "wed", "thu", "fri", "sat", "sun").forEach { day ->
            add(day, JsonArray().apply { if (open) add(JsonArray().apply { add("00:00"); add("24:00") }) })
        }
    }

    /**
     * /candles/v1/{ric}/{datetime}/{frame}: the candles of frame seconds from datetime (the start of
     * the block that the app asks for, UTC) to now, each stamped at its end, the last closing at the
     * asset's rate.
     */
    private fun candles(path: String): HttpReply {
        val parts = path.substringAfter("/candles/v1/").split('/')
        val asset = state.assets[parts.getOrNull(0)] ?: return error(404, "unknown_asset", "Unknown asset", "ric")
        val frameSeconds = parts.getOrNull(2)?.toLongOrNull() ?: 60L
        val frameMs = frameSeconds * 1000
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val start = parts.getOrNull(1)?.let { runCatching { format.parse(java.net.URLDecoder.decode(it, "UTF-8")) }.getOrNull() }?.time
            ?: (clock() - 60 * frameMs)
        val count = ((clock() - start) / frameMs).coerceIn(0L, 2_000L).toInt()
        val random = java.util.Random(asset.id * 31L + start / frameMs)
        var close = asset.rate
        val list = ArrayList<JsonObject>()
        for (i in 0 until count) {
            val open = close * (1 + (random.nextGaussian() * 0.0005))
            val high = maxOf(open, close) * (1 + random.nextDouble() * 0.0003)
            val low = minOf(open, close) * (1 - random.nextDouble() * 0.0003)
            list.add(JsonObject().apply {
                addProperty("open", open); addProperty("high", high)
                addProperty("low", low); addProperty("close", close)
                addProperty("created_at", formatDate(Date(start + (count - i) * frameMs)))
            })
            close = open
        }
        return ok(JsonArray().apply { list.asReversed().forEach { add(it) } })
    }

    private fun boDeals(user: User, status: String?, range: Boolean, query: Map<String, String> = emptyMap()) = JsonObject().apply {
        val deals = user.deals.filter { it.kind == (if (range) "ro" else "bo") }
            .filter { status == null || (status == "open") == (it.status == "open") }
        val (batch, next) = batch(deals, query)
        add(if (range) "range_deals" else "standard_trade_deals", JsonArray().apply { batch.forEach { add(boDealJson(it)) } })
        addProperty("batch_key", next)
    }

    // The app asks for the open CFD deals as "active" and for the closed ones as "completed".
    private fun cfdDeals(user: User, status: String?, query: Map<String, String>) = JsonObject().apply {
        val deals = user.deals.filter { it.kind == "cfd" }
            .filter { status == null || (status == "open" || status == "active") == (it.status == "open") }
        val (batch, next) = batch(deals, query)
        add("cfd_deals", JsonArray().apply { batch.forEach { add(cfdDealJson(it)) } })
        addProperty("batch_key", next)
    }

    /** A list's batch: `limit` deals from the one that `batch_key` names (the first without it), and the next batch's key (none after the last). */
    private fun batch(deals: List<Deal>, query: Map<String, String>): Pair<List<Deal>, String?> {
        val from = query["batch_key"]?.toIntOrNull() ?: 0
        val to = query["limit"]?.toIntOrNull()?.let { minOf(deals.size, from + it) } ?: deals.size
        return deals.subList(minOf(from, to), to) to (if (to < deals.size) to.toString() else null)
    }

    private fun boDealJson(deal: Deal) = JsonObject().apply {
        addProperty("uuid", deal.uuid)
        addProperty("id", deal.id)
        addProperty("asset_ric", deal.ric)
        addProperty("asset_name", deal.assetName)
        addProperty("amount", deal.amount)
        addProperty("status", deal.status)
        addProperty("deal_type", deal.accountType)
        addProperty("created_at", formatDate(deal.createdAt))
        addProperty("open_quote_created_at", formatDate(deal.createdAt))
        addProperty("close_quote_created_at", formatDate(deal.finishedAt))
        addProperty("open_rate", deal.openRate)
        deal.closeRate?.let { addProperty("close_rate", it) }
        addProperty("payment", deal.amount + deal.amount * deal.paymentRate / 100)
        addProperty("payment_rate", deal.paymentRate)
        addProperty("win", deal.win)
        deal.trend?.let { addProperty("trend", it) }
        deal.optionType?.let { addProperty("option_type", it) }
        deal.radius?.let {
            addProperty("radius", it)
            addProperty("asset_id", state.assets[deal.ric]?.id ?: 0)
            addProperty("range_started_at", formatDate(deal.createdAt))
        }
    }

    private fun cfdDealJson(deal: Deal) = JsonObject().apply {
        addProperty("uuid", deal.uuid)
        addProperty("asset_ric", deal.ric)
        addProperty("asset_name", deal.assetName)
        addProperty("amount", deal.amount)
        addProperty("status", deal.status)
        addProperty("deal_type", deal.accountType)
        addProperty("created_at", formatDate(deal.createdAt))
        addProperty("open_quote_created_at", formatDate(deal.createdAt))
        addProperty("close_quote_created_at", formatDate(deal.finishedAt))
        addProperty("trend", deal.trend)
        addProperty("revenue", deal.win)
        addProperty("open_bid", deal.openRate)
        addProperty("open_ask", deal.openRate)
        addProperty("stop_loss_pct", 100.0)
        addProperty("take_profit_pct", 100.0)
        addProperty("leverage", deal.leverage)
    }

    // ---------------------------------------------------------------- websocket (Phoenix)

    private inner class PhoenixSocket(private val user: User?) : ServerWebSocketListener {
        private var socket: Socket? = null

        override fun onOpen(webSocket: ServerWebSocket) {
            socket = Socket(webSocket, user).also { state.sockets.add(it) }
        }

        override fun onMessage(webSocket: ServerWebSocket, text: String) {
            val socket = socket ?: return
            val frame = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
            // The quotes socket speaks {"action": ..., "rics": [...]}.
            frame.string("action")?.let { action ->
                val rics = frame.getAsJsonArray("rics")?.map { it.asString }.orEmpty()
                if (action == "subscribe") socket.quoteRics.addAll(rics) else socket.quoteRics.removeAll(rics.toSet())
                return
            }
            val topic = frame.string("topic") ?: return
            val event = frame.string("event") ?: return
            val ref = frame.get("ref")?.takeIf { !it.isJsonNull }?.asLong
            val payload = frame.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            // Every topic is joined at once with an empty ok reply, whatever the join's payload.
            // An event on a topic that the socket never joined is handled as if the topic were
            // joined, where a Phoenix server answers it with an "unmatched topic" error. A
            // heartbeat is answered on any topic and carries the server time, where Phoenix
            // answers one only on its phoenix topic, with an empty response. A leave gets its
            // reply but no phx_close push after it, unlike a Phoenix channel.
            when (event) {
                "phx_join" -> { socket.topics.add(topic); reply(socket, topic, ref, "ok", JsonObject()); pushDrtRadius(socket, topic) }
                "phx_leave" -> { socket.topics.remove(topic); reply(socket, topic, ref, "ok", JsonObject()) }
                // The socket's heartbeat and the user topic's ping are answered with the server time.
                "heartbeat", "ping" -> reply(socket, topic, ref, "ok", JsonObject().apply { addProperty("now", formatDate(Date(clock()))) })
                "create" -> createDeal(socket, topic, ref, payload)
                "close" -> closeCfdDeal(socket, topic, ref, payload)
                "subscribe" -> reply(socket, topic, ref, "ok", JsonObject())
                "order_create" -> predictionOrder(socket, topic, ref, payload)
                else -> reply(socket, topic, ref, "error", reasons("unknown_event", "Unknown event $event"))
            }
        }

        override fun onClosed(webSocket: ServerWebSocket) {
            socket?.let { state.sockets.remove(it) }
        }
    }

    /** A joined asset's range topic gets the asset's DRT radius (0.05% of its rate, as a range deal's) and precision. */
    private fun pushDrtRadius(socket: Socket, topic: String) {
        val asset = state.assets[topic.substringAfter("range_stream:", "")] ?: return
        socket.webSocket.send(frame(topic, "quotes_range", null, JsonObject().apply {
            addProperty("ric", asset.ric)
            addProperty("radius", asset.rate * 0.0005)
            addProperty("precision", asset.precision)
        }))
    }

    private fun createDeal(socket: Socket, topic: String, ref: Long?, payload: JsonObject) {
        val user = socket.user ?: return reply(socket, topic, ref, "error", reasons("unauthorized", "Sign in required"))
        val asset = state.assets[payload.string("ric") ?: payload.string("asset")]
            ?: return reply(socket, topic, ref, "error", reasons("unknown_asset", "Unknown asset"))
        val amount = payload.get("amount")?.asLong ?: 0L
        val accountType = payload.string("deal_type") ?: "demo"
        if (amount <= 0) return reply(socket, topic, ref, "error", reasons("invalid_amount", "The amount must be positive"))
        val balance = user.balances[accountType] ?: 0L
        if (balance < amount) return reply(socket, topic, ref, "error", reasons("not_enough_money", "Not enough money"))
        val now = clock()
        val expireAt = payload.get("expire_at")?.asLong?.let { if (it < 10_000_000_000L) it * 1000 else it } ?: (now + 60_000)
        // A "bo" request without a trend is a range (DRT) deal: its range lies a radius (the
        // request's, else 0.05% of the rate) either side of the open rate.
        val kind = when (topic) { "cfd_zero_spread" -> "cfd"; else -> if (payload.has("radius") || !payload.has("trend")) "ro" else "bo" }
        val radius = payload.get("radius")?.asDouble ?: if (kind == "ro") asset.rate * 0.0005 else null
        val deal = Deal(
            uuid = UUID.randomUUID().toString(),
            id = ids.incrementAndGet().toString(),
            user = user,
            kind = kind,
            ric = asset.ric,
            assetName = asset.name,
            amount = amount,
            accountType = accountType,
            trend = if (kind == "ro") null else payload.string("trend") ?: "call",
            optionType = payload.string("option_type") ?: "turbo",
            openRate = asset.rate,
            createdAt = Date(now),
            finishedAt = Date(maxOf(expireAt, now + 1000)),
            paymentRate = if (kind == "ro") 70 else 80,
            leverage = payload.get("leverage")?.asInt ?: 1,
            radius = radius,
        )
        user.balances[accountType] = balance - amount
        user.deals.add(deal)
        reply(socket, topic, ref, "ok", if (kind == "cfd") cfdDealJson(deal) else boDealJson(deal))
        push(user, topic, "opened", if (kind == "cfd") cfdDealJson(deal) else boDealJson(deal))
        pushBalance(user, accountType)
        if (accountType == "real") push(user, "promo", "traders_way_user_progress_updated", tradersWay.progressUpdated(user))
        if (kind != "cfd") {
            scheduler.schedule({ expireDeal(deal) }, maxOf(0L, deal.finishedAt.time - clock()), TimeUnit.MILLISECONDS)
        }
    }

    /** A prediction order from the predictions socket: the reply, then the order and the position as pushes. */
    private fun predictionOrder(socket: Socket, topic: String, ref: Long?, payload: JsonObject) {
        val user = socket.user ?: return reply(socket, topic, ref, "error", reasons("unauthorized", "Sign in required"))
        val (order, position) = predictions.order(user.id, payload)
            ?: return reply(socket, topic, ref, "error", reasons("unknown_position", "No such market or open position"))
        reply(socket, topic, ref, "ok", JsonObject())
        push(user, topic, "order_created", order)
        push(user, topic, "position_updated", position)
    }

    /** Buys [amount] of [option] in a prediction market for the user [email]; the position's id (tests only). */
    fun buyPrediction(email: String, marketId: String, option: String, amount: Long): String =
        predictions.buy(checkNotNull(state.users[email]).id, marketId, option, amount)

    /**
     * The prediction event [eventId] settles (tests only): it leaves the open events, and the
     * predictions topics hear `event_settled`; with [resolvedMarketId], its open positions settle and
     * their users hear `position_updated`.
     */
    fun settlePredictionEvent(eventId: String, resolvedMarketId: String? = null) {
        val settled = predictions.settle(eventId, resolvedMarketId)
        val payload = JsonObject().apply { addProperty("event_id", eventId); add("expiration_value", null); addProperty("resolved_market_id", resolvedMarketId) }
        state.sockets.forEach { socket ->
            socket.topics.filter { it.startsWith("predictions") }.forEach { topic ->
                socket.webSocket.send(frame(topic, "event_settled", null, payload))
                settled.filter { (userId, _) -> socket.user?.id == userId }
                    .forEach { (_, position) -> socket.webSocket.send(frame(topic, "position_updated", null, position)) }
            }
        }
    }

    /** Sells the whole prediction position [positionId] at the market's price (tests only). */
    fun sellPrediction(positionId: String) = predictions.sell(positionId)

    /**
     * The prediction event [eventId] gets the picture [name] (tests only): the events and the positions name it as their
     * image_url, a path that the app asks for on the web host (remote config web_rotator_host).
     */
    fun showPredictionPicture(eventId: String, name: String) {
        predictions.pictures[eventId] = name
    }

    /** The prediction events' pictures' names in the order they were asked for. */
    val predictionPictures: List<String> get() = predictions.servedPictures

    /** The topics that the user [email]'s sockets have joined (tests only). */
    fun joinedTopics(email: String): Set<String> =
        state.sockets.filter { it.user?.email == email }.flatMap { it.topics }.toSet()

    /**
     * The payment provider settles the deposit [guid] as "success" or "rejected" (tests only); a
     * successful one is credited to the user's real balance. The account channel reports either.
     */
    fun settleDeposit(guid: String, status: String): Boolean {
        val (userId, amount) = payments.settle(guid, status) ?: return false
        if (status == "success") state.users.values.firstOrNull { it.id == userId }?.let { user ->
            user.balances.merge("real", amount, Long::plus)
            pushBalance(user, "real")
            issueLotteryTickets(user, amount)
        }
        state.users.values.firstOrNull { it.id == userId }?.let { user ->
            push(user, "account", "payment", JsonObject().apply {
                addProperty("status", status)
                addProperty("amount", amount)
                addProperty("reason", "deposit")
            })
        }
        return true
    }

    /** How many "What's new" posts [email]'s user hasn't seen (tests only). */
    fun unseenPostCount(email: String): Int = whatsNew.unseenCount(state.users.getValue(email).id, emptyList())

    /** The invite-a-friend reward for the referral [email] is paid (tests only). */
    fun payInviteReward(email: String) = inviteFriend.payReward(state.users.getValue(email).id)

    /** The back office issues [email]'s user a trading coupon ("bonus" or "free_deals") worth [amount] for a day (tests only). Gives its id. */
    fun issueCoupon(email: String, type: String, amount: Long, leverage: Long = 1): String =
        coupons.issue(state.users.getValue(email), type, amount, leverage, 24 * 3600_000L).get("id").asString

    /**
     * The back office grants [email]'s user a deposit bonus of [amount], credited to the real balance, which it
     * then makes up [coefficient] of (tests only); the account channel reports the bonus and the balance. Gives the bonus's id.
     */
    fun grantBonus(email: String, amount: Long, coefficient: Double): Long = grantBonus(state.users.getValue(email), amount, coefficient)

    private fun grantBonus(user: User, amount: Long, coefficient: Double): Long {
        val bonus = bonuses.grant(user, amount, coefficient)
        user.balances.merge("real", amount, Long::plus)
        push(user, "account", "bonus_changed", bonus)
        pushBalance(user, "real")
        return bonus.get("id").asLong
    }

    /** The back office approves the verification of [email]'s user (tests only); the user channel reports it. */
    fun approveVerification(email: String) {
        val user = state.users.getValue(email)
        user.verificationCode = 3
        push(user, "user", "user_verified", JsonObject())
    }

    /**
     * The back office decides on the document [id] of [email]'s user (tests only): its status becomes [statusId], and the
     * user channel reports the change, green for a verified document (7), red for any other.
     */
    fun decideDocument(email: String, id: Long, statusId: Int) {
        val user = state.users.getValue(email)
        user.documents.single { it.get("id").asLong == id }.addProperty("status_id", statusId)
        push(user, "user", "document_verification_status_changed", JsonObject().apply { addProperty("status", if (statusId == 7) "green" else "red") })
    }

    /**
     * The back office sets the asset's turbo and standard payout rates (tests only); each socket that
     * joined the asset topic hears the asset's new settings.
     */
    fun setPaymentRates(ric: String, turbo: Int, standard: Int) {
        val asset = state.assets.getValue(ric)
        assetRates.setRates(ric, turbo, standard)
        state.sockets.filter { "asset" in it.topics }
            .forEach { it.webSocket.send(frame("asset", "asset_trading_settings_changed_v2", null, assetJson(asset, it.user))) }
    }

    /** The back office grants [email]'s user a personal payout rate on the asset from [from] to [to] (tests only); the user's sockets hear it. */
    fun grantPersonalRate(email: String, ric: String, turbo: Int, standard: Int, from: Date, to: Date) {
        val user = state.users.getValue(email)
        val rate = BackendAssetRates.PersonalRate(turbo, standard, from, to)
        push(user, "asset", "user_personal_payment_rate_changed", assetRates.grant(user.id, state.assets.getValue(ric).id, rate))
    }

    /**
     * Settles a binary or range deal at the asset's rate of its expiry, with the user's other open ones
     * of the asset expiring in that second. One `close_deal_batch` closes them: the app closes every deal
     * of the asset expiring at the batch's second, a won one with its own payment, so only a batch of
     * one deal names it and gives its win.
     */
    fun expireDeal(deal: Deal) {
        if (deal.status != "open") return
        val rate = state.assets[deal.ric]?.rate ?: deal.openRate
        val batch = deal.user.deals.filter {
            it.status == "open" && it.kind != "cfd" && it.ric == deal.ric && it.finishedAt.time / 1000 == deal.finishedAt.time / 1000
        }
        batch.forEach { settle(it, rate) }
        push(deal.user, "bo", "close_deal_batch", JsonObject().apply {
            addProperty("ric", deal.ric)
            addProperty("end_rate", rate)
            addProperty("finished_at", formatDate(deal.finishedAt))
            batch.singleOrNull()?.let {
                addProperty("uuid", it.uuid)
                addProperty("win", it.win)
                addProperty("status", it.status)
            }
        })
        batch.map { it.accountType }.distinct().forEach { pushBalance(deal.user, it) }
    }

    private fun settle(deal: Deal, rate: Double) {
        deal.closeRate = rate
        val won = when {
            deal.radius != null -> kotlin.math.abs(rate - deal.openRate) <= deal.radius
            deal.trend == "put" -> rate < deal.openRate
            else -> rate > deal.openRate
        }
        deal.status = when {
            rate == deal.openRate && deal.radius == null -> "tie"
            won -> "won"
            else -> "lost"
        }
        deal.win = when (deal.status) {
            "won" -> deal.amount + deal.amount * deal.paymentRate / 100
            "tie" -> deal.amount
            else -> 0L
        }
        deal.user.balances.merge(deal.accountType, deal.win, Long::plus)
    }

    private fun closeCfdDeal(socket: Socket, topic: String, ref: Long?, payload: JsonObject) {
        val user = socket.user ?: return reply(socket, topic, ref, "error", reasons("unauthorized", "Sign in required"))
        val deal = user.deals.firstOrNull { it.uuid == payload.string("uuid") && it.status == "open" }
            ?: return reply(socket, topic, ref, "error", reasons("deal_not_found", "No open deal with this uuid"))
        val rate = state.assets[deal.ric]?.rate ?: deal.openRate
        val change = if (deal.trend == "put") 1 - rate / deal.openRate else rate / deal.openRate - 1
        val profit = kotlin.math.floor(change * deal.leverage * deal.amount).toLong()
        deal.closeRate = rate
        deal.win = maxOf(0L, deal.amount + profit)
        deal.status = "closed"
        user.balances.merge(deal.accountType, deal.win, Long::plus)
        reply(socket, topic, ref, "ok", JsonObject().apply { addProperty("uuid", deal.uuid) })
        push(user, topic, "closed", cfdDealJson(deal))
        pushBalance(user, deal.accountType)
    }

    private fun pushBalance(user: User, accountType: String) {
        user.balanceVersions.merge(accountType, 1L, Long::plus)
        push(user, "account", "balance_changed", account(user, accountType))
    }

    private fun tickQuotes() {
        val random = java.util.Random()
        val now = Date(clock())
        state.assets.values.forEach { asset ->
            val step = asset.rate * 0.0002 * random.nextGaussian()
            val factor = Math.pow(10.0, asset.precision.toDouble())
            asset.rate = ((asset.rate + step) * factor).roundToLong() / factor
            val quote = JsonObject().apply {
                addProperty("ric", asset.ric)
                addProperty("rate", asset.rate)
                addProperty("created_at", formatDate(now))
                addProperty("precision", asset.precision)
            }
            // The quotes socket's message: {"success": true, "data": [{"action": "assets", "field": ric, "assets": [quote]}]}.
            val message = JsonObject().apply {
                addProperty("success", true)
                add("data", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("action", "assets")
                        addProperty("field", asset.ric)
                        add("assets", JsonArray().apply { add(quote) })
                    })
                })
            }
            state.sockets.filter { asset.ric in it.quoteRics }.forEach { it.webSocket.send(message.toString()) }
        }
    }

    private fun reply(socket: Socket, topic: String, ref: Long?, status: String, response: JsonElement) {
        socket.webSocket.send(frame(topic, "phx_reply", ref, JsonObject().apply {
            addProperty("status", status)
            add("response", response)
        }))
    }

    private fun push(user: User, topic: String, event: String, payload: JsonElement) {
        state.sockets.filter { it.user == user }.forEach { it.webSocket.send(frame(topic, event, null, payload)) }
    }

    private fun frame(topic: String, event: String, ref: Long?, payload: JsonElement) = JsonObject().apply {
        addProperty("topic", topic)
        addProperty("event", event)
        if (ref != null) addProperty("ref", ref) else add("ref", null)
        add("payload", payload)
    }.toString()

    private fun reasons(code: String, message: String) = JsonObject().apply {
        add("reasons", JsonArray().apply {
            add(JsonObject().apply { addProperty("code", code); addProperty("message", message) })
        })
    }

    // ---------------------------------------------------------------- helpers

    /** The server side of TLS, on the stand-in's own key and certificate. */
    private fun tlsContext(): javax.net.ssl.SSLContext {
        val keys = java.security.KeyStore.getInstance("PKCS12")
        java.io.File("stubs/backend/localhost.p12").inputStream().use { keys.load(it, "standin".toCharArray()) }
        val managers = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm())
        managers.init(keys, "standin".toCharArray())
        return javax.net.ssl.SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
    }

    private fun ok(data: JsonElement?): HttpReply = json(200, JsonObject().apply {
        addProperty("success", true)
        if (data != null) add("data", data)
        add("errors", JsonArray())
    })

    private fun error(code: Int, errorCode: String, message: String, field: String?): HttpReply =
        json(code, JsonObject().apply {
            addProperty("success", false)
            add("errors", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("code", errorCode)
                    addProperty("message", message)
                    if (field != null) addProperty("field", field)
                })
            })
        })

    private fun notFound() = error(404, "not_found", "No such path", null)

    /** The "categories[]" query parameter (the last one, where the app repeats it), or none. */
    private fun categories(request: HttpRequest): List<String> = listOfNotNull(request.query["categories[]"])

    private fun json(code: Int, body: JsonObject) =
        HttpReply(code, gson.toJson(body), mutableMapOf("Content-Type" to "application/json; charset=utf-8"))

    private fun JsonObject.string(name: String): String? =
        get(name)?.takeIf { !it.isJsonNull && it.isJsonPrimitive }?.asString

    companion object {
        /** The standard HTTPS port, where the app asks for its API host's URLs. */
        const val HTTPS_PORT = 443

        /**
         * The API host that points the app at a stand-in started on [HTTPS_PORT] with TLS (remote
         * config `api_host_config`): the app asks for https://api.<host>/ and its static files on
         * https://<host>/, which the tests' hosts file (stubs/backend/hosts) points at this machine.
         * It has no port, as the app's icon and image URLs take none.
         */
        const val API_HOST = "localhost"

        /** The predictions' base path under the API host (its socket's path on the socket host has the same name). */
        private const val PREDICTIONS = "/prediction-streams"

        private val BONUS_CANCEL = Regex("/bonuses/v2/bonuses/(\\d+)/cancel$")
        private val COUPON_RECEIVE = Regex("/coupons/(\\d+)$")
        private val CASHBACK_RECEIVE = Regex("/v1/cashbacks/([^/]+)/receive$")
        private val STRATEGY_DOWNLOAD = Regex("/v1/strategies/download/([^/]+)$")
        private val TOURNAMENT = Regex("/v2/tournaments/(\\d+)$")
        private val TOURNAMENT_USERS = Regex("/v2/tournaments/(\\d+)/tournament_users$")
        private val TOURNAMENT_REBUY = Regex("/trading_accounts/tournament_(\\d+)/rebuy$")
        private val LOTTERY_TICKETS = Regex("/v1/lottery/([^/]+)/tickets$")
        private val LOTTERY_REGISTER = Regex("/v1/lottery/([^/]+)/register$")
        private val LOTTERY_ART = Regex("/uploads/texp/lottery/[^/]+/[^/]+/android/bin/([^/]+)$")
        private val LOTTERY_TAB_ICONS = mapOf("tab_icon_unselected.svg" to "#9E9E9E", "tab_icon_selected.svg" to "#FFC107")
        private val LOTTERY_TEXTS = Regex("/uploads/texp/lottery/[^/]+/[^/]+/android/translations/([a-z]+)\\.json$")
        private val LOTTERY_TRANSLATIONS = mapOf(
            "en" to mapOf(
                "lottery_all_tickets" to "All tickets",
                "lottery_ticket_title" to "Ticket #%1${'$'}d",
                "lottery_ticket_info_lottery_ended" to "The lottery has ended",
                "lottery_ticket_text" to "Make the turnover to activate these tickets",
                "lottery_all_tickets_active_text" to "These tickets take part in the draw",
                "lottery_all_tickets_inactive_text" to "These tickets no longer take part",
                "lottery_all_tickets_activation_empty_title" to "No tickets to activate",
                "lottery_all_tickets_active_empty_title" to "No active tickets",
                "lottery_all_tickets_inactive_empty_title" to "No deactivated tickets",
                "lottery_all_tickets_activation_empty_text_ph" to "Deposit %1${'$'}s to get a ticket",
                "lottery_all_tickets_active_empty_text" to "Activate a ticket to take part in the draw",
                "lottery_all_tickets_inactive_empty_text" to "Tickets that miss the draw show here",
                "lottery_get_tickets_button" to "Get tickets",
                "lottery_rules_text_1_ph" to "The lottery runs from %1${'$'}s to %2${'$'}s.",
                "lottery_rules_text_2_ph" to "Deposit %1${'$'}s to get a ticket and make a turnover of %2${'$'}s to activate it. Tickets are issued until %3${'$'}s and activated until %4${'$'}s; the prize draw is on %5${'$'}s.",
                "lottery_header" to "Weekly lottery",
                "cashier_lottery_title_ph" to "Lottery tickets for this deposit (one for each %1${'$'}s)",
                "cashier_lottery_text_ph" to "Each %1${'$'}s deposited gives a ticket to the weekly lottery",
                "lottery_description_1" to "Join for free and get a ticket with each deposit",
                "lottery_description_2" to "Activate your tickets with turnover to take part in the draw",
                "lottery_total_tickets_ph" to "Tickets: %1${'$'}s",
                "lottery_dates_start" to "Start",
                "lottery_dates_activation_start" to "Activation starts",
                "lottery_dates_issue_end" to "Tickets issued until",
                "lottery_dates_activation_end" to "Activation ends",
                "lottery_activations_starts_soon_text" to "Activation starts in",
                "lottery_issue_end_soon_text" to "Tickets are issued for",
                "lottery_activation_end_soon_text" to "Activation ends in",
                "lottery_activation_ended_text" to "The prize draw is in",
                "lottery_issue_ended_not_registered_text" to "Tickets are no longer issued",
            ),
            "ru" to mapOf(
                "cashier_lottery_title_ph" to "Лотерейные билеты за депозит (по одному за каждые %1${'$'}s)",
                "cashier_lottery_text_ph" to "Каждые %1${'$'}s депозита дают билет еженедельной лотереи",
                "lottery_all_tickets" to "Все билеты",
                "lottery_ticket_title" to "Билет №%1${'$'}d",
                "lottery_ticket_info_lottery_ended" to "Лотерея завершена",
                "lottery_ticket_text" to "Наберите оборот, чтобы активировать билеты",
                "lottery_all_tickets_active_text" to "Эти билеты участвуют в розыгрыше",
                "lottery_all_tickets_inactive_text" to "Эти билеты больше не участвуют",
                "lottery_all_tickets_activation_empty_title" to "Нет билетов для активации",
                "lottery_all_tickets_active_empty_title" to "Нет активных билетов",
                "lottery_all_tickets_inactive_empty_title" to "Нет деактивированных билетов",
                "lottery_all_tickets_activation_empty_text_ph" to "Пополните счёт на %1${'$'}s, чтобы получить билет",
                "lottery_all_tickets_active_empty_text" to "Активируйте билет, чтобы участвовать в розыгрыше",
                "lottery_all_tickets_inactive_empty_text" to "Здесь будут билеты, не попавшие в розыгрыш",
                "lottery_get_tickets_button" to "Получить билеты",
                "lottery_rules_text_1_ph" to "Лотерея проходит с %1${'$'}s по %2${'$'}s.",
                "lottery_rules_text_2_ph" to "Пополните счёт на %1${'$'}s, чтобы получить билет, и наберите оборот %2${'$'}s, чтобы его активировать. Билеты выдаются до %3${'$'}s и активируются до %4${'$'}s; розыгрыш призов %5${'$'}s.",
                "lottery_header" to "Еженедельная лотерея",
                "lottery_description_1" to "Участвуйте бесплатно и получайте билет за каждое пополнение",
                "lottery_description_2" to "Активируйте билеты оборотом, чтобы участвовать в розыгрыше",
                "lottery_total_tickets_ph" to "Билетов: %1${'$'}s",
                "lottery_dates_start" to "Начало",
                "lottery_dates_activation_start" to "Начало активации",
                "lottery_dates_issue_end" to "Билеты выдаются до",
                "lottery_dates_activation_end" to "Конец активации",
                "lottery_activations_starts_soon_text" to "Активация начнётся через",
                "lottery_issue_end_soon_text" to "Билеты выдаются ещё",
                "lottery_activation_end_soon_text" to "Активация закончится через",
                "lottery_activation_ended_text" to "Розыгрыш через",
                "lottery_issue_ended_not_registered_text" to "Билеты больше не выдаются",
            ),
        )
        private val MARATHON_REGISTER = Regex("/v1/events/([^/]+)/register$")
        private val MARATHON_STAGE = Regex("/v1/events/([^/]+)/stages/([^/]+)/(progress|leaderboard)$")
        private val MARATHON_BOXES = Regex("/v1/events/([^/]+)/boxes$")
        private val TRADERS_WAY_EVENT = Regex("/v1/events/([^/]+)$")
        private val TRADERS_WAY_JOIN = Regex("/v1/events/([^/]+)/join$")
        private val MARATHON_BUY = Regex("/v1/events/([^/]+)/stages/([^/]+)/boxes/([^/]+)/buy$")
        private val COUNTRIES = mapOf("US" to "United States", "DE" to "Germany", "IN" to "India")
        private val STATIC_PAGE = Regex("/([a-z]{2})/static/([^/]+)$")
        private val STATIC_PAGES = mapOf(
            "terms" to "<h1>Terms and conditions</h1>",
            "privacy" to "<h1>Privacy policy</h1>",
            "aml" to "<h1>AML policy</h1>",
        )
        private val WHATS_NEW_POST = Regex("/v2/posts/([^/]+)$")
        private val CALENDAR_POST = Regex("/v1/locale_posts/([^/]+)$")
        private val CALENDAR_PICTURE = Regex("/calendar/pictures/([^/]+)$")
        private val STORY = Regex("/v1/stories/(\\d+)$")
        private val STORY_SEEN = Regex("/v1/stories/(\\d+)/seen$")
        private val WHATS_NEW_REACTION = Regex("/v2/posts/([^/]+)/(like|dislike)$")


        fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(date)

        /** Runs the stand-in alone: `BackendStandIn.main [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = BackendStandIn().start(args.firstOrNull()?.toIntOrNull() ?: 8080)
            println("Backend stand-in at ${backend.baseUrl}")
            Thread.currentThread().join()
        }
    }
}

// ---------------------------------------------------------------- minimal HTTP/1.1 and websocket server

/** One HTTP request as read from the socket. */
class HttpRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String,
    /** Every value of each query parameter, for parameters that repeat (statuses=A&statuses=B). */
    val queryValues: Map<String, List<String>> = emptyMap(),
) {
    fun header(name: String): String? = headers[name.lowercase()]
}

/** The answer to one request. */
class HttpReply(val code: Int, val body: String, val headers: MutableMap<String, String> = mutableMapOf(), val bytes: ByteArray = body.toByteArray(Charsets.UTF_8)) {
    /**
     * Setting a header a second time replaces its earlier value, so a reply carries at most one
     * Set-Cookie, where HTTP lets a response carry several.
     */
    fun addHeader(name: String, value: String): HttpReply = apply { headers[name] = value }

    companion object {
        /** A picture: a PNG of [width] by [height] pixels in the one colour [colour]. */
        fun png(colour: Color, width: Int, height: Int): HttpReply {
            val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            image.createGraphics().apply { color = colour; fillRect(0, 0, width, height); dispose() }
            val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
            return HttpReply(200, "", bytes = png).addHeader("Content-Type", "image/png")
        }
    }
}

/** The server's side of one websocket: text frames out, and a listener for what comes in. */
class ServerWebSocket internal constructor(private val output: java.io.OutputStream) {
    @Synchronized
    fun send(text: String): Boolean = try {
        val bytes = text.toByteArray(Charsets.UTF_8)
        output.write(0x81)
        when {
            bytes.size < 126 -> output.write(bytes.size)
            bytes.size < 65536 -> { output.write(126); output.write(bytes.size shr 8); output.write(bytes.size and 0xff) }
            else -> { output.write(127); for (i in 7 downTo 0) output.write(((bytes.size.toLong() shr (8 * i)) and 0xff).toInt()) }
        }
        output.write(bytes)
        output.flush()
        true
    } catch (e: java.io.IOException) {
        false
    }
}

interface ServerWebSocketListener {
    fun onOpen(socket: ServerWebSocket)
    fun onMessage(socket: ServerWebSocket, text: String)
    fun onClosed(socket: ServerWebSocket)
}

/**
 * A small blocking server: one thread per connection, HTTP/1.1 with Content-Length bodies and
 * "Connection: close", and RFC 6455 websockets (text frames, ping, close) on an Upgrade request.
 */
class MiniHttpServer(
    private val handler: (HttpRequest) -> HttpReply,
    private val upgrade: (HttpRequest) -> ServerWebSocketListener?,
) {
    private var serverSocket: java.net.ServerSocket? = null

    var isTls = false
        private set
    private val pool = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }

    val port: Int
        get() = serverSocket?.localPort ?: -1

    fun start(port: Int, tls: javax.net.ssl.SSLContext? = null) {
        val address = java.net.InetAddress.getByName("127.0.0.1")
        isTls = tls != null
        // A fixed port (the standard HTTPS one) is bound again by the next stand-in while the last one's connections close.
        val socket = (tls?.serverSocketFactory?.createServerSocket() ?: java.net.ServerSocket()).apply {
            reuseAddress = true
            bind(java.net.InetSocketAddress(address, port), 50)
        }
        serverSocket = socket
        pool.execute {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: java.io.IOException) { break }
                pool.execute { serve(client) }
            }
        }
    }

    fun stop() {
        serverSocket?.close()
        pool.shutdownNow()
    }

    private fun serve(client: java.net.Socket) = client.use {
        val input = java.io.BufferedInputStream(client.getInputStream())
        val output = client.getOutputStream()
        val requestLine = readLine(input) ?: return
        val parts = requestLine.split(' ')
        if (parts.size < 2) return
        val headers = LinkedHashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: return
            if (line.isEmpty()) break
            val colon = line.indexOf(':')
            if (colon > 0) headers[line.substring(0, colon).trim().lowercase()] = line.substring(colon + 1).trim()
        }
        // Only a Content-Length body is read. A request body sent with Transfer-Encoding: chunked,
        // which HTTP/1.1 allows, arrives here empty, and its chunks stay unread on the connection.
        val length = headers["content-length"]?.toIntOrNull() ?: 0
        val body = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = input.read(body, read, length - read)
            if (n < 0) break
            read += n
        }
        val target = parts[1]
        val pairs = target.substringAfter('?', "").split('&').filter { it.contains('=') }.map {
            java.net.URLDecoder.decode(it.substringBefore('='), "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val request = HttpRequest(
            parts[0], target.substringBefore('?'), pairs.toMap(), headers, String(body, 0, read, Charsets.UTF_8),
            pairs.groupBy({ it.first }, { it.second }),
        )
        // The Upgrade header alone starts the handshake. Connection and Sec-WebSocket-Version go
        // unchecked, where RFC 6455 has a server answer a version other than 13 with 426. No
        // subprotocol or extension is negotiated.
        if (headers["upgrade"].equals("websocket", ignoreCase = true)) {
            val listener = upgrade(request) ?: return
            val accept = java.util.Base64.getEncoder().encodeToString(
                java.security.MessageDigest.getInstance("SHA-1")
                    .digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            )
            output.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            output.flush()
            webSocketLoop(input, output, listener)
            return
        }
        val reply = handler(request)
        val bytes = reply.bytes
        val head = StringBuilder("HTTP/1.1 ${reply.code} ${if (reply.code < 400) "OK" else "Error"}\r\n")
        reply.headers.forEach { (k, v) -> head.append("$k: $v\r\n") }
        // Every reply closes its connection, so each connection carries a single request. HTTP/1.1
        // keeps connections open by default, and this header tells the client not to reuse this
        // one.
        head.append("Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n")
        output.write(head.toString().toByteArray())
        output.write(bytes)
        output.flush()
    }

    private fun webSocketLoop(input: java.io.InputStream, output: java.io.OutputStream, listener: ServerWebSocketListener) {
        val socket = ServerWebSocket(output)
        listener.onOpen(socket)
        try {
            val message = java.io.ByteArrayOutputStream()
            while (true) {
                val finAndOpcode = input.read()
                if (finAndOpcode < 0) break
                val maskAndLength = input.read()
                var len = (maskAndLength and 0x7f).toLong()
                if (len == 126L) len = ((input.read() shl 8) or input.read()).toLong()
                else if (len == 127L) { len = 0; repeat(8) { len = (len shl 8) or input.read().toLong() } }
                // An unmasked client frame is accepted and read as it is, where RFC 6455 has the
                // server close the connection on receiving one.
                val mask = if (maskAndLength and 0x80 != 0) ByteArray(4) { input.read().toByte() } else null
                val data = ByteArray(len.toInt())
                var read = 0
                while (read < data.size) {
                    val n = input.read(data, read, data.size - read)
                    if (n < 0) return
                    read += n
                }
                if (mask != null) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (finAndOpcode and 0x0f) {
                    0x8 -> { synchronized(socket) { output.write(byteArrayOf(0x88.toByte(), 0)); output.flush() }; break }
                    0x9 -> synchronized(socket) { output.write(0x8a); output.write(data.size); output.write(data); output.flush() }
                    0x1, 0x0 -> {
                        message.write(data)
                        if (finAndOpcode and 0x80 != 0) {
                            listener.onMessage(socket, message.toString("UTF-8"))
                            message.reset()
                        }
                    }
                }
            }
        } catch (e: java.io.IOException) {
            // The peer went away.
        } finally {
            listener.onClosed(socket)
        }
    }

    private fun readLine(input: java.io.InputStream): String? {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }
}
