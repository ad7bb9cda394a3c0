/*
 * Builds FormModelState through chained transforms in a Builder, then keeps the result in a
 * read-only FormModel.
 */
package app.form

class FormModel(builder: Builder) {

    public val state: FormModelState = builder.state

    public constructor() : this(Builder())

    class Builder {

        var state = FormModelState()
            private set

        // Replaces the state with the transform's result and returns the builder for chaining.
        fun updateState(stateUpdate: (FormModelState) -> FormModelState) = this.apply {
            state = stateUpdate.invoke(state)
        }

        fun build() = FormModel(this)
    }
}
