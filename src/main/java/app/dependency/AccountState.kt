package app.dependency

/**
 * Marks a class of the DI graph that stands for one dependency of type [T]; the instances come
 * from its nested Factory.
 */
interface AccountState<T>
