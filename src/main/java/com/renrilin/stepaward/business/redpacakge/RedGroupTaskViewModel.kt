/*
 * Reads red_group_withdraw.json from assets with Gson and publishes the result through a LiveData
 * that the screen observes. Only the read-only LiveData type is exposed.
 */
package com.renrilin.stepaward.business.redpacakge

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blizzard.tool.base.viewmodel.AbstractViewModel
import com.google.gson.Gson
import com.renrilin.stepaward.business.bean.RedGroupWithDrawListInfo

/** The red-group task screen's data: the withdraw panel's amounts, read from the app's data file. */
class RedGroupTaskViewModel : AbstractViewModel() {

    private val withdrawInfo = MutableLiveData<RedGroupWithDrawListInfo>()

    fun withdrawInfoLiveData(): LiveData<RedGroupWithDrawListInfo> = withdrawInfo

    fun loadWithdrawInfo(context: Context) {
        // Setting value has to happen on the main thread, and the file read here is synchronous.
        // use closes the reader even if parsing throws.
        withdrawInfo.value = context.assets.open(WITHDRAW_FILE).bufferedReader().use {
            Gson().fromJson(it, RedGroupWithDrawListInfo::class.java)
        }
    }

    companion object {
        private const val WITHDRAW_FILE = "red_group_withdraw.json"
    }
}
