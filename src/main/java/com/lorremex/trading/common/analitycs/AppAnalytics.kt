package com.lorremex.trading.common.analitycs

import android.content.Context
import android.net.Uri
import android.provider.Settings
import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName.*
import com.lorremex.trading.common.analitycs.AnalyticsEventSender.PropertyName.*
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.models.push.extractTargetData
import failures.ErrorCode
import app.locales.LocaleUseCases
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import navigation.tabName
import diagnostics.Diagnostics

/**
 * Maps app scenarios to analytics events. Events without params go through track, events with
 * params go through send, and user properties go through trackProperty.
 */
class AppAnalytics(
    private val context: Context,
    private val userEventCatcher: AnalyticsEventSender,
    private val analyticsPrefs: AnalyticsPreferences,
    private val localeUseCase: LocaleUseCases,
    private val transactionEventParamsMapper: TransactionEventParamsMapper,
    private val appLoadingFailEventMapper: AppLoadingErrorReporter,
    private val pushPermissionAnalyticsProvider: PushPermissionAnalyticsProvider
) {

    /**
     * Scenario: *Detail info* expanded or collapsed
     */
    fun trackTransactionDetailInfo(transaction: Transaction, collapsed: Boolean) {
        // Both branches send identical transaction params; only the event name depends on the
        // collapsed state.
        if (collapsed) {
            userEventCatcher.send(
                TRANSACTION_HISTORY_DETAILED_INFO_COLLAPSED,
                transactionEventParamsMapper.buildAnalyticsParams(transaction)
            )
        } else {
            userEventCatcher.send(
                TRANSACTION_HISTORY_DETAILED_INFO_EXPANDED,
                transactionEventParamsMapper.buildAnalyticsParams(transaction)
            )
        }
    }

    /**
     * Scenario: a screen is shown
     * Params: screen
     */
    fun trackScreenView(screenName: String) {
        userEventCatcher.send(APP_SCREEN_VIEW, mapOf("screen" to screenName))
    }

    /**
     * Scenario: *Upgrade* click
     * Params: from
     */
    fun trackUpgradeClick(from: String) {
        userEventCatcher.send(APP_UPGRADE_CLICK, mapOf("from" to from))
    }

    /**
     * Scenario: *App go to background*
     */
    fun trackAppSessionBackground() {
        userEventCatcher.track(APP_SESSION_BACKGROUND)
    }

    /**
     * Scenario: *Open help center* click
     * Params: from
     */
    fun trackHelpCenterOpen(from: String) {
        // The source screen is passed through verbatim as "from".
        val params = mapOf("from" to from)
        userEventCatcher.send(HELP_CENTER_OPEN, params)
    }

    /**
     * Scenario: *Open contact support* click
     */
    fun trackContactSupportStepOpened(transaction: Transaction) {
        userEventCatcher.send(
            TRANSACTION_HISTORY_CONTACT_SUPPORT_STEP_OPENED,
            transactionEventParamsMapper.buildAnalyticsParams(transaction)
        )
    }

    /**
     * Scenario: *App loading fail*
     */
    fun trackAppLoadingFail(cause: Throwable, errorCode: ErrorCode) {
        // Building the event params from the cause and error code is delegated entirely to the
        // mapper.
        val params = appLoadingFailEventMapper.buildParams(cause, errorCode)
        userEventCatcher.send(APP_LOADING_FAIL, params)
    }

    /**
     * Scenario: Soft update is shown
     */
    fun trackUpdateSoftUpdateBanner() {
        userEventCatcher.track(UPDATE_SHOW_SOFT_UPDATE_BANNER)
    }

    fun trackChatOpen(openFrom: String) {
        userEventCatcher.send(CHAT_OPEN, mapOf("from" to openFrom))
    }

    fun trackSilentPushReceived(campaignId: String?) {
        // A null campaign id is replaced by the literal "undefined", so the campaign_id key is
        // always present in the event.
        val params = mapOf("campaign_id" to (campaignId ?: "undefined"))
        userEventCatcher.send(SILENT_PUSH_RECEIVED, params)
    }

    /**
     * Scenario: Update screen is shown
     */
    fun trackUpdateScreenShown(isForce: Boolean) {
        // The flag is sent as the strings "yes" or "no" rather than as a boolean.
        val params = mapOf("force" to if (isForce) "yes" else "no")
        userEventCatcher.send(UPDATE_SHOW_UPDATE_SCREEN, params)
    }

    /**
     * Scenario: *Contact support* (button) click
     */
    fun trackContactSupportButtonClick(transaction: Transaction) {
        userEventCatcher.send(
            TRANSACTION_HISTORY_CLICK_CONTACT_SUPPORT_BUTTON,
            transactionEventParamsMapper.buildAnalyticsParams(transaction)
        )
    }

    /**
     * Scenario: *Copy transaction id* (button) click
     */
    fun trackCopyTransactionIdClick(transaction: Transaction) {
        userEventCatcher.send(
            TRANSACTION_HISTORY_CLICK_COPY_TRANSACTION_ID_BUTTON,
            transactionEventParamsMapper.buildAnalyticsParams(transaction)
        )
    }

    /**
     * Scenario: Logout from app
     */
    fun trackAppLogout() {
        userEventCatcher.track(APP_LOGOUT)
    }

    /**
     * Scenario: Get current font scale of OS and append it to user properties
     */
    fun trackFontScale() {
        // A missing FONT_SCALE setting is reported and swallowed. The user property is then left
        // untouched rather than set to a default.
        try {
            val scale = Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE)
            userEventCatcher.trackProperty(UI_FONT_SCALE, scale.toString())
        } catch (e: Settings.SettingNotFoundException) {
            Diagnostics.report(e)
        }
    }

    /**
     * Scenario: Balance — Open transaction history
     */
    fun trackBalanceOpenTransactionHistory() {
        userEventCatcher.track(BALANCE_OPEN_TRANSACTION_HISTORY)
    }

    /**
     * Scenario: App — Delete account
     */
    fun trackAppDeleteAccount() {
        userEventCatcher.track(APP_DELETE_ACCOUNT)
    }

    /**
     * Params: type
     */
    fun trackSignIn(type: String) {
        val params = mapOf("type" to type)
        userEventCatcher.send(APP_SING_IN, params)
    }

    /**
     * Scenario: Article — Link in Article - Click
     * Params: article_id, locale
     */
    fun trackEducationArticleLinkClick(articleId: Int) {
        // article_id is sent as an Int, not a String. The locale is read at the moment the event
        // is sent, so it reflects any locale change made since the screen opened.
        userEventCatcher.send(
            EDUCATION_IN_ARTICLE_LINK_CLICK,
            mapOf(
                "article_id" to articleId,
                "locale" to localeUseCase.getCurrentLocale()
            )
        )
    }

    /**
     * Scenario: Bonus Free Deals activated
     */
    fun trackBonusFreeDealsActivated() {
        userEventCatcher.track(BONUS_FREE_DEALS_ACTIVATED)
    }

    /**
     * Scenario: In-app review completed succesfully
     */
    fun trackInAppReviewCompleted() {
        userEventCatcher.track(IN_APP_REVIEW_COMPLETED)
    }

    /**
     * Scenario: Education — Open screen
     * Params: locale
     */
    fun trackEducationOpened() {
        // The locale is taken from localeUseCase at call time.
        userEventCatcher.send(EDUCATION_OPENED, mapOf("locale" to localeUseCase.getCurrentLocale()))
    }

    /**
     * Scenario: Silent push toast — Tap
     * Params: campaign_id, string, “undefined” for events without campaign_id; deeplink
     */
    fun trackSilentPushToastTap(campaignId: String?, deeplink: String) {
        // The campaign_id fallback matches the other silent push events. The deeplink is passed
        // through unchanged.
        val params = mapOf(
            "campaign_id" to (campaignId ?: "undefined"),
            "deeplink" to deeplink
        )
        userEventCatcher.send(SILENT_PUSH_TOAST_TAP, params)
    }

    /**
     * Scenario: Silent push — Rejected
     * Params: campaign_id, string, "undefined" for events without campaign_id
     */
    fun trackSilentPushRejected(campaignId: String?) {
        val params = mapOf("campaign_id" to (campaignId ?: "undefined"))
        userEventCatcher.send(SILENT_PUSH_REJECTED, params)
    }

    /**
     * Scenario: App is foreground
     */
    fun trackAppSessionForeground() {
        userEventCatcher.track(APP_SESSION_FOREGROUND)
    }

    /**
     * Params: type
     */
    fun trackSignUp(type: String) {
        val params = mapOf("type" to type)
        userEventCatcher.send(APP_SIGN_UP, params)
    }

    /**
     * Scenario: Mobile - telegram chat click
     * Params: country_code
     */
    fun trackTelegramChatClick(countryCode: String) {
        val params = mapOf("country_code" to countryCode)
        userEventCatcher.send(TELEGRAM_CHAT_CLICK, params)
    }

    /**
     * Scenario: Active screen is opened
     */
    fun trackTabOpen(navigationTab: TabType) {
        // The tab is reported by its tabName() string, not by the TabType value itself.
        val params = mapOf("tab" to navigationTab.tabName())
        userEventCatcher.send(TAB_OPEN, params)
    }

    /**
     * Scenario: Silent push toast — Shown
     * Params: campaign_id, string, “undefined” for events without campaign_id
     */
    fun trackSilentPushToastShown(campaignId: String?) {
        val params = mapOf("campaign_id" to (campaignId ?: "undefined"))
        userEventCatcher.send(SILENT_PUSH_TOAST_SHOWN, params)
    }

    /**
     * Scenario: Email — Confirmation toast closed
     */
    fun trackEmailConfirmationToastClosed() {
        userEventCatcher.track(EMAIL_CONFIRMATION_TOAST_CLOSED)
    }

    /**
     * Scenario: Article — Education — Open Chapter
     * Params: chapter_id, locale
     */
    fun trackEducationChapterOpened(chapterId: String) {
        userEventCatcher.send(
            EDUCATION_CHAPTER_OPENED,
            mapOf(
                "chapter_id" to chapterId,
                "locale" to localeUseCase.getCurrentLocale()
            )
        )
    }

    /**
     * Scenario: *Another question* click
     */
    fun trackAnotherQuestionClick(transaction: Transaction) {
        userEventCatcher.send(
            TRANSACTION_HISTORY_CLICK_ANOTHER_QUESTION_BUTTON,
            transactionEventParamsMapper.buildAnalyticsParams(transaction)
        )
    }

    /**
     * Scenario: *Keep on waiting* click
     */
    fun trackKeepOnWaitingClick(transaction: Transaction) {
        userEventCatcher.send(
            TRANSACTION_HISTORY_CLICK_KEEP_ON_WAITING_BUTTON,
            transactionEventParamsMapper.buildAnalyticsParams(transaction)
        )
    }

    /**
     * Scenario: New app is installed by user
     */
    fun trackUpdateNewVersionInstalled(how: String) {
        userEventCatcher.send(UPDATE_NEW_VERSION_INSTALLED, mapOf("how" to how))
    }

    /**
     * Scenario: Article — Open video in full screen
     * Params: article_id, locale
     */
    fun trackVideoToFullScreen(articleId: Int) {
        userEventCatcher.send(
            EDUCATION_VIDEO_TO_FULL_SCREEN,
            mapOf(
                "article_id" to articleId,
                "locale" to localeUseCase.getCurrentLocale()
            )
        )
    }

    /**
     * Scenario: Banner is shown
     */
    fun trackBonusShowBanner(kind: String) {
        userEventCatcher.send(BONUS_SHOW_BANNER, mapOf("kind" to kind))
    }

    /**
     * Scenario: Silent push toast — Dismissed
     * Params: campaign_id, string, “undefined” for events without campaign_id
     */
    fun trackSilentPushToastDismiss(campaignId: String?) {
        val params = mapOf("campaign_id" to (campaignId ?: "undefined"))
        userEventCatcher.send(SILENT_PUSH_TOAST_DISMISS, params)
    }

    /**
     * Scenario: App — AppsFlyer data received
     */
    fun trackAppsFlyerData(installData: Map<String, Any>) {
        val name = APP_APPSFLYER_DATA_RECEIVED
        // This is a one-shot event gated by a stored flag named after the event. The flag is
        // recorded only after send returns, so if sending throws, the flag stays missing and a later
        // call tries again.
        if (analyticsPrefs.isMissing(name.name)) {
            userEventCatcher.send(name, installData)
            analyticsPrefs.remove(name.name)
        }
    }

    /**
     * Scenario: App was launched
     */
    fun trackAppLaunch() {
        val name = APP_LAUNCH
        // Same gating as the AppsFlyer event. Launch is reported only while the APP_LAUNCH flag is
        // missing, and the flag is recorded after tracking.
        if (analyticsPrefs.isMissing(name.name)) {
            userEventCatcher.track(name)
            analyticsPrefs.remove(name.name)
        }
    }

    /**
     * Scenario: Article — Scrolled by 80 %
     * Params: article_id, locale
     */
    fun trackEducationArticleScroll80(articleId: Int) {
        userEventCatcher.send(
            EDUCATION_ARTICLE_SCROLL_80,
            mapOf(
                "article_id" to articleId,
                "locale" to localeUseCase.getCurrentLocale()
            )
        )
    }

    /**
     * Scenario: Email — Confirmation toast shown
     */
    fun trackEmailConfirmationToastShown() {
        userEventCatcher.track(EMAIL_CONFIRMATION_TOAST_SHOWN)
    }

    /**
     * Scenario: Append push notification permission state to user properties
     */

    fun trackPushPermission() {
        // The permission status is read on every call, so each call reports the state current at
        // that moment.
        userEventCatcher.trackProperty(PUSH_PERMISSION, pushPermissionAnalyticsProvider.getPermissionStatus())
    }

    /**
     * Scenario: Click on install GMS message
     * Params: type
     */
    fun trackGmsInstallMessageClick(type: String) {
        userEventCatcher.send(GMS_INSTALL_MESSAGE_CLICK, mapOf("type" to type))
    }

    /**
     * Scenario: Screen is opened
     */
    fun trackContactsOpened() {
        userEventCatcher.track(CONTACTS_OPENED)
    }

    /**
     * Scenario: User opens the platform by clicking on push message
     */
    fun trackPushNotificationOpened(pushData: Map<String, String>) {
        // The raw target_data entry is dropped, then the map from extractTargetData is merged back
        // under prefixed keys, so a key "screen" arrives as "target_data_screen". Because +=
        // overwrites, an extracted key whose prefixed name already exists in pushData replaces
        // that value.
        val map = pushData.toMutableMap()
        map.remove(TARGET_DATA)
        map += extractTargetData(pushData).mapKeys { (key, _) -> targetKey(key) }

        userEventCatcher.send(APP_PUSH_NOTIFICATION_OPENED, map)
    }

    /**
     * Scenario: Click on any contact button on contact info screen
     * Params: contact_type
     */
    fun onContactClick(type: String) {
        userEventCatcher.send(CONTACT_CLICK, mapOf("contact_type" to type))
    }

    companion object {
        /**
         * Prefix shared by push target data and deeplink query parameters, so both events report
         * them under the same key names.
         */
        private const val TARGET_DATA = "target_data"
        /**
         * For example, targetKey("id") returns "target_data_id".
         */
        private fun targetKey(key: String) = "${TARGET_DATA}_$key"
    }

    /**
     * Scenario: User taps on the banner
     */
    fun trackBonusTapBanner(kind: String) {
        userEventCatcher.send(BONUS_TAP_BANNER, mapOf("kind" to kind))
    }

    /**
     * Scenario: *Learn more link* click
     */
    fun trackLearnMoreLinkClick(transaction: Transaction) {
        userEventCatcher.send(
            TRANSACTION_HISTORY_CLICK_LEARN_MORE_LINK,
            transactionEventParamsMapper.buildAnalyticsParams(transaction)
        )
    }

    /**
     * Scenario: Screen is opened
     */
    fun trackTransactionDetailOpened(transaction: Transaction) {
        userEventCatcher.send(
            TRANSACTION_HISTORY_DETAIL_OPENED,
            transactionEventParamsMapper.buildAnalyticsParams(transaction)
        )
    }

    /**
     * Scenario: Bonus Money activated
     */
    fun trackBonusMoneyActivated() {
        userEventCatcher.track(BONUS_MONEY_ACTIVATED)
    }

    /**
     * Scenario: Article — Open Article Screen
     * Params: article_id, locale
     */
    fun trackEducationArticleOpened(articleId: Int) {
        userEventCatcher.send(
            EDUCATION_ARTICLE_OPENED,
            mapOf("article_id" to articleId, "locale" to localeUseCase.getCurrentLocale())
        )
    }

    /**
     * Scenario: Deeplink is opened
     */
    fun trackDeeplinkOpened(url: String) {
        val uri = Uri.parse(url)
        userEventCatcher.send(APP_DEEPLINK_OPENED, uri.queryParameterNames.asSequence().associate {
            targetKey(it) to uri.getQueryParameter(it)
        }.toMutableMap().also { params ->
            uri.host?.let {
                params.put("target", it)
            }
        }.toMap())
    }

    /** Sets the user properties that the app knows at its start: the font scale and the push permission. */
    fun initialize() {
        trackFontScale()
        trackPushPermission()
    }

    /**
     * Scenario: *App start*
     */
    fun trackAppSessionStart() {
        userEventCatcher.track(APP_SESSION_START)
    }

    fun trackSplashScreenTryAgain() {
        userEventCatcher.track(SPLASH_SCREEN_TRY_AGAIN)
    }

    // Scenario: Reset password
    fun trackAppPasswordReset() {
        userEventCatcher.track(APP_PASSWORD_RESET)
    }
}
