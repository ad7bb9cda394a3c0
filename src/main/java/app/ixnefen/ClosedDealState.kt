package app.ixnefen

/** The state of an active deal's row once its deal has closed: the row shows its closed overlay. */
object ClosedDealState : PredictionScreenState()
