package unnamed

/** A function without arguments. */
typealias VoidCallback<R> = () -> R
