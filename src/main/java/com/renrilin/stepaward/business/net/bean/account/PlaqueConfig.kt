package com.renrilin.stepaward.business.net.bean.account

/** A plaque (interstitial) config item from the server. */
class PlaqueConfig {
    var moduleType: Int = 0
    var functionType: Int = 0
}
