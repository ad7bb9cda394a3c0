/*
 * Immutable bundle of two optional click callbacks and a ConversationHeaderState, made through its
 * nested Builder. A Builder either starts from defaults or copies an existing rendering through
 * toBuilder. Its fluent setters and updateState then change only that Builder. build hands the
 * Builder to the primary constructor, which copies each value into read-only properties, so later
 * Builder changes do not reach an already built rendering.
 */
package app.conversation.header

/**
 * Handy class encapsulating and delivering information to be rendered by the conversation header.
 *
 * It uses [ConversationHeaderState] to toggle rendered data & style.
 *
 * @property [state] The state of the conversation header
 *
 * @see [ConversationHeaderState]
 */
class ConversationHeaderRendering(builder: Builder) {

  val onBackButtonClicked: (() -> Unit)? = builder.onBackButtonClicked
  val onDownloadTranscriptClicked: (() -> Unit)? = builder.onDownloadTranscriptClicked
  val state: ConversationHeaderState = builder.state

  /**
   * Same as building a fresh Builder: both callbacks are null and the state is a default
   * ConversationHeaderState.
   */
  constructor() : this(Builder())

  class Builder() {
    var onDownloadTranscriptClicked: (() -> Unit)? = null
      private set
    var state: ConversationHeaderState = ConversationHeaderState()
      private set
    var onBackButtonClicked: (() -> Unit)? = null
      private set

    constructor(rendering: ConversationHeaderRendering) : this() {
      onBackButtonClicked = rendering.onBackButtonClicked
      onDownloadTranscriptClicked = rendering.onDownloadTranscriptClicked
      state = rendering.state
    }

    fun setOnDownloadTranscriptClicked(onDownloadTranscriptClicked: (() -> Unit)?): Builder {
      this.onDownloadTranscriptClicked = onDownloadTranscriptClicked
      return this
    }

    fun setOnBackButtonClicked(onBackButtonClicked: (() -> Unit)?): Builder {
      this.onBackButtonClicked = onBackButtonClicked
      return this
    }

    fun updateState(
        stateUpdate: ConversationHeaderState.() -> ConversationHeaderState
    ): Builder {
      // The lambda gets the current state as receiver and returns its replacement, e.g. {
      // copy(title = "Chat") } keeps every other field unchanged.
      state = state.stateUpdate()
      return this
    }

    fun build(): ConversationHeaderRendering = ConversationHeaderRendering(this)
  }

  fun toBuilder(): Builder = Builder(this)
}
