package com.elravo.yangwang.bean

/** An ad the app reports on: its id. */
class YangWang(val adId: String)
