// Stand-in for the one annotation of Metro's runtime (dev.zacsweers.metro) that the served
// runtime-jvm 0.5.5 lacks: AssistedInject, which the sources put on assisted constructors.
// Without Metro's compiler plugin it only marks the code; the app's providers build the objects.
package dev.zacsweers.metro

@Target(AnnotationTarget.CONSTRUCTOR, AnnotationTarget.CLASS)
annotation class AssistedInject
