package injection

/** Marks a fragment's static injector; the injector's companion does the injecting. */
interface InstanceInjector<T>
