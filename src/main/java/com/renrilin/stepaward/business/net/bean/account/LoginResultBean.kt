package com.renrilin.stepaward.business.net.bean.account

/** The backend's login answer. */
class LoginResultBean {
    var token: String? = null
}
