/*
 * Two callbacks, one to advance and one to signal completion.
 */
package stories.presentation

interface StoryCallback {
    fun onNext()
    fun onComplete()
}
