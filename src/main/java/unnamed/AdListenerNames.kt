package unnamed

/** The other names the code gives the ad listener and the handler's callback. */
typealias AdListener = AdListener3
typealias AdEventListener = AdListener3
typealias SimpleAdListener = AdListener3
typealias AdRequestCallback = AdCallback
