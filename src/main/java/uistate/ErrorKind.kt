package uistate

/** What went wrong, for a screen's error notice. Written because no file holds it: CashierDepositPresenter shows NETWORK. */
enum class ErrorKind { NETWORK }
