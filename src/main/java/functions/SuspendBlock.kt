package functions

/** A two-argument Kotlin function, implemented from Java (ResolutionFailureHandler). */
interface SuspendBlock<R, A, B> : (A, B) -> R
