package com.elravo.yangwang

import com.elravo.yangwang.bean.YangWang

/** The ads the app reports on, one entry per ad id (made on first ask; none for an empty id). */
object YangWangManager {
    private val entries = HashMap<String, YangWang>()

    fun getYangWang(adId: String?): YangWang? =
        if (adId.isNullOrEmpty()) null else synchronized(entries) { entries.getOrPut(adId) { YangWang(adId) } }
}
