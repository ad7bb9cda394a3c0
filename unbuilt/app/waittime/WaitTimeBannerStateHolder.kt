/*
 * Holds a state object that is built with its no-argument constructor by default.
 */
package app.waittime

import zendesk.ui.android.conversation.waittimebanner.Vz89vpo8YqJi1A0Ge5aKgE8f

class WaitTimeBannerStateHolder(val state: Vz89vpo8YqJi1A0Ge5aKgE8f = Vz89vpo8YqJi1A0Ge5aKgE8f())
