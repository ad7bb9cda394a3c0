/*
 * Exposes the mapper's balance formatting as a function value bound to that mapper.
 */
package accountpanel.ui

import app.account.AccountPanelMapper

internal fun balanceFormatter(mapper: AccountPanelMapper): (Long, Boolean, String) -> String = mapper::formatBalance
