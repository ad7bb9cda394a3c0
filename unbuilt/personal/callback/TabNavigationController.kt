/*
 * Maps each MoneyFormatter state to a CallbackViewState for the callback popup, and also supplies
 * one InfoPopupData. The loading and default states never change, so each is built lazily from
 * string and drawable resources on first use and then reused. The request state is rebuilt on
 * every call because it depends on the state's number and flags. The number is placed into a
 * resource format pattern, then colored with a lazily resolved color. All resources are read
 * through the Context given at construction.
 */
package personal.callback

import android.content.Context
import channel.getBrandName
import app.channel.getTintedDrawable
import app.channel.lazyColor
import app.common2.InfoPopupData
import app.common2.TimeoutConfig
import app.logo.colorStrings
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5

internal class TabNavigationController(private val context: Context) {

    /**
     * Built the first time a DefaultState is mapped; every later call returns this same instance.
     */
    private val defaultState by lazy {
        createDefaultState()
    }

    private val loadingState by lazy {
        createLoadingState()
    }

    private val formatPattern by lazy {
        createFormatPattern()
    }
    /**
     * Color read lazily from ResIdsGroupE.digitColor and applied to the number inside the
     * formatted subtitle.
     */
    private val digitCount by lazyColor(context, ResIdsGroupE.digitColor)

    val infoData: InfoPopupData by lazy {
        createInfoData()
    }

    private fun createFormatPattern(): String {
        return context.getString(ResourceIds5.formatPattern)
    }

    private fun createDefaultState(): CallbackViewState {
        val icon = context.getTintedDrawable(ResourceIds4.defaultIcon)
        val title = context.getString(ResourceIds5.defaultTitle)
        val subtitle = context.getString(ResourceIds5.defaultDescription)

        // Everything is switched off: no progress, no request button, button disabled, spinner
        // hidden and isVisible false.
        return CallbackViewState(
            icon = icon,
            title = title,
            subtitle = subtitle,
            showProgress = false,
            isRequestButton = false,
            isButtonEnabled = false,
            isSpinnerVisible = false,
            isVisible = false,
        )
    }

    private fun createInfoData(): InfoPopupData {
        val autohideTimeoutMs = TimeoutConfig.mediumTimeout
        val icon = context.getTintedDrawable(ResourceIds4.infoIcon, ResIdsGroupE.tintColor)
        val description = context.getString(ResourceIds5.infoText)

        return InfoPopupData(
            key = "PersonalCallbackInfoPopupData",
            autohideTimeoutMs = autohideTimeoutMs,
            isClickable = true,
            elementResId = icon,
            description = description
        )
    }

    private fun createLoadingState(): CallbackViewState {
        val icon = context.getTintedDrawable(
            resId = ResourceIds4.callbackIcon,
        )
        val title = context.getString(ResourceIds5.requestButtonText)
        val description = context.getString(
            ResourceIds5.requestCallbackFormat,
            getBrandName(context)
        )

        // Matches the default state's flags except that showProgress is true. The subtitle has the
        // brand name inserted into its format string.
        return CallbackViewState(
            icon = icon,
            title = title,
            subtitle = description,
            showProgress = true,
            isRequestButton = false,
            isButtonEnabled = false,
            isSpinnerVisible = false,
            isVisible = false,
        )
    }

    private fun formatNumber(number: String): CharSequence {
        // The pattern needs a placeholder for the number: with a pattern "Call %s" and number
        // "555", the result is "Call 555". colorStrings then colors the "555" substring.
        val formattedNumber = String.format(formatPattern, number)
        return formattedNumber.colorStrings(digitCount, listOf(number))
    }

    private fun createRequestState(state: MoneyFormatter.RequestAvailable): CallbackViewState {
        val icon = context.getTintedDrawable(ResourceIds4.callbackIcon)
        val title = context.getString(ResourceIds5.requestStateTitle)
        val description = formatNumber(state.number)
        // isButtonEnabled and isSpinnerVisible are always opposite. While isLoading is true, the
        // button is disabled and the spinner shows. isVisible follows isError.
        return CallbackViewState(
            icon = icon,
            title = title,
            subtitle = description,
            showProgress = false,
            isRequestButton = true,
            isButtonEnabled = !state.isLoading,
            isSpinnerVisible = state.isLoading,
            isVisible = state.isError,
        )
    }

    /**
     * Converts the current state to UI-ready popup data.
     *
     * @param state current MoneyFormatter
     * @return CallbackViewState representing the popup visuals
     */
    fun toPopupData(state: MoneyFormatter): CallbackViewState {
        // The when is exhaustive over the sealed interface, so it needs no else, and adding a new
        // state will not compile until a branch is added here.
        return when (state) {
            is MoneyFormatter.LoadingState -> loadingState
            is MoneyFormatter.RequestAvailable -> createRequestState(state)
            is MoneyFormatter.DefaultState -> defaultState
        }
    }

    companion object
}
