package unnamed

/** A one-argument function: Kotlin callers pass lambdas, Java callers see `kotlin.jvm.functions.Function1`. */
typealias DescriptorFilter<P, R> = (P) -> R
