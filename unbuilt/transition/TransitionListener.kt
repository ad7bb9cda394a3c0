/*
 * Listener that transitions hand a request's success or error to.
 */
package transition

import target.Listener

interface TransitionListener : Listener
