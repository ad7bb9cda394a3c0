package com.lorremex.trading.modules.authorization.signup

import taltaRio.CurrencyAdapterItem

/**
 * Every call forwards to the presenter's onItemSelected; the presenter is fixed at
 * construction.
 */
internal class CurrencySelectedFunction(
    private val receiver: SignUpPresenter
) : (CurrencyAdapterItem) -> Unit by receiver::onItemSelected
