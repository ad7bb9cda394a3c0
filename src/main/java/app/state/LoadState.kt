/*
 * Names the three states of a load: in progress, failed, or data ready.
 */
package app.state

enum class LoadState { LOADING, ERROR, DATA }
