package uniqueness

/**
 * An owner that registers with a [CallUniquenessController]. Written because no file holds it:
 * PopupsContainerPresenter is one.
 */
interface AccountState
