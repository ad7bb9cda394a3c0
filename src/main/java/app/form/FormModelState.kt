package app.form

/**
 * The state that a form model is built with (`FormModel.Builder` starts from a default one and replaces it through
 * `updateState`). Written: no file holds it, and no line reads a member of it yet.
 */
class FormModelState
