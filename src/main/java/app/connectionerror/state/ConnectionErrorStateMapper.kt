package app.connectionerror.state

/** The panel view model's state mapper; its callers use none of its members yet. */
class ConnectionErrorStateMapper
