package com.lorremex.trading.modules.dashboard.contacts

import androidx.compose.runtime.Composable
import app.contacts2.ContactsComposableSingletons

/** The contacts screen in the app's theme. */
@Composable
internal fun ContactsScreen() = ContactsComposableSingletons.themedContent()
