package ValueProviders

/** The DI modules' handle on a dependency that is read when invoked: Metro's provider. */
typealias Provider<T> = dev.zacsweers.metro.Provider<T>
