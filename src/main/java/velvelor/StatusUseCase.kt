package velvelor

import zendesk.logger.Logger

/**
 * The rendering of a conversation extension, holding its callbacks and [VelveLorState].
 */
class StatusUseCase(builder: Builder) {
  /**
   * Each property is copied from the builder once, at construction, so later changes to that
   * builder do not reach this instance.
   */
  val onRetryButtonClicked: () -> Unit = builder.onRetryButtonClicked
  val onCloseButtonClicked: () -> Unit = builder.onCloseButtonClicked
  val onPageLoadingComplete: () -> Unit = builder.onPageLoadingComplete
  val onWebViewError: () -> Unit = builder.onWebViewError
  val onWebSdkClose: () -> Unit = builder.onWebSdkClose
  val onWebSdkUpdateTitle: (String) -> Unit = builder.onWebSdkUpdateTitle
  val onUrlUpdated: (String) -> Unit = builder.onUrlUpdated
  val onBackButtonClicked: () -> Unit = builder.onBackButtonClicked
  val state: VelveLorState = builder.state

  /**
   * Creates a default instance of [StatusUseCase]
   */
  constructor() : this(Builder())

  /**
   * Round-tripping through toBuilder() keeps the state but resets every callback to its logging
   * default, so callbacks must be set again before build().
   */
  fun toBuilder(): Builder = Builder(this)

  private companion object {
    // Private to the outer class, yet still reachable from the nested Builder's default callbacks.
    private const val LOG_TAG = "VelveLorRendering"
  }

  class Builder {
    /**
     * Setters are private so callbacks can only change through the chainable set methods, each of
     * which returns this builder.
     */
    var onRetryButtonClicked: () -> Unit = ::defaultOnRetryButtonClicked
      private set
    var onCloseButtonClicked: () -> Unit = ::defaultOnCloseButtonClicked
      private set
    var onPageLoadingComplete: () -> Unit = ::defaultOnPageLoadingComplete
      private set
    var onWebViewError: () -> Unit = ::defaultOnWebViewError
      private set
    var onUrlUpdated: (String) -> Unit = ::defaultOnUrlUpdated
      private set
    var onWebSdkClose: () -> Unit = ::defaultOnWebSdkClose
      private set
    var onWebSdkUpdateTitle: (String) -> Unit = ::defaultOnWebSdkUpdateTitle
      private set
    var onBackButtonClicked: () -> Unit = ::defaultOnBackButtonClicked
      private set
    /**
     * Rendering starts from a default VelveLorState() unless updateState is applied.
     */
    var state: VelveLorState = VelveLorState()
      private set

    constructor()

    // Only the state is carried over; the callbacks start from their defaults.
    constructor(rendering: StatusUseCase) : this() {
        this.state = rendering.state
    }

    /**
     * The lambda receives the current state as its receiver, and its result replaces it. Repeated
     * calls therefore build on each other in call order.
     */
    fun updateState(
            stateUpdate: VelveLorState.() -> VelveLorState
    ) = apply {
        state = stateUpdate(state)
    }

    /**
     * Sets the callback which will be invoked when the retry button got clicked by user. Defaults
     * to a callback that only logs.
     *
     * @param onRetryButtonClicked called if the retry button got clicked by the user.
     */
    fun setOnRetryButtonClicked(onRetryButtonClicked: () -> Unit) = apply {
        this.onRetryButtonClicked = onRetryButtonClicked
    }

    /**
     * Sets the callback which will be invoked when the close button got clicked by user. Defaults
     * to a callback that only logs.
     *
     * @param onCloseButtonClicked called if the close button got clicked by the user.
     */
    fun setOnCloseButtonClicked(onCloseButtonClicked: () -> Unit) = apply {
        this.onCloseButtonClicked = onCloseButtonClicked
    }

    /**
     * Sets the callback which will be invoked when the back button got clicked by user. Defaults
     * to a callback that only logs.
     *
     * @param onBackButtonClicked called if the back button got clicked by the user.
     */
    fun setOnBackButtonClicked(onBackButtonClicked: () -> Unit) = apply {
        this.onBackButtonClicked = onBackButtonClicked
    }

    /**
     * Sets the callback which will be invoked when the page finished loading. Defaults
     * to a callback that only logs.
     *
     * @param onPageLoadingComplete called when the page finished loading.
     */
    fun setOnPageLoadingComplete(onPageLoadingComplete: () -> Unit) = apply {
        this.onPageLoadingComplete = onPageLoadingComplete
    }

    /**
     *  Sets the callback called when an error occurred in the webpage.
     * @param onWebViewError called when there is an error with the webpage
     */
    fun setOnWebViewError(onWebViewError: () -> Unit) = apply {
        this.onWebViewError = onWebViewError
    }

    /**
     * Sets the callback called when the web SDK asks to close.
     * @param onWebSdkClose called when the web SDK asks to close.
     */
    fun setOnWebSdkClose(onWebSdkClose: () -> Unit) = apply {
        this.onWebSdkClose = onWebSdkClose
    }

    /**
     * Called by SDK to set the title of the page.
     * @param onWebSdkUpdateTitle called to set the title of the page.
     */
    fun setOnWebSdkUpdateTitle(onWebSdkUpdateTitle: (String) -> Unit) = apply {
        this.onWebSdkUpdateTitle = onWebSdkUpdateTitle
    }

    /**
     * Called by SDK when the URL of the page got updated.
     * @param onUrlUpdated called with the updated URL of the page.
     */
     fun setOnUrlUpdated(onUrlUpdated: (String) -> Unit) = apply {
         this.onUrlUpdated = onUrlUpdated
     }

    /**
     * Every call yields a new rendering that captures the builder's current values. Setting more
     * values afterwards leaves earlier results unchanged.
     */
    fun build() = StatusUseCase(this)

    /**
     * The default callbacks pass LOG_TAG and the callback's name to the logger and nothing else,
     * so an unset callback leaves the screen's behaviour unchanged.
     */
    private fun defaultOnRetryButtonClicked() {
        Logger.w(LOG_TAG, "onRetryButtonClicked == null")
    }

    private fun defaultOnBackButtonClicked() {
        Logger.w(LOG_TAG, "onBackButtonClicked == null")
    }

    private fun defaultOnCloseButtonClicked() {
        Logger.w(LOG_TAG, "onCloseButtonClicked == null")
    }

    private fun defaultOnPageLoadingComplete() {
        Logger.w(LOG_TAG, "onPageLoadingComplete == null")
    }

    private fun defaultOnWebViewError() {
        Logger.w(LOG_TAG, "onWebViewError == null")
    }

    private fun defaultOnWebSdkClose() {
        Logger.w(LOG_TAG, "onWebSdkClose == null")
    }

    private fun defaultOnWebSdkUpdateTitle(text: String) {
        Logger.w(LOG_TAG, "onWebSdkUpdateTitle == null")
    }

    private fun defaultOnUrlUpdated(url: String) {
        Logger.w(LOG_TAG, "onUrlUpdated == null")
    }
}
}
