/*
 * Receives the plaque config load result and stores one function type in Prefs, then runs the
 * Runnable from loadPlaqueConfigThen. On success, the stored value is first reset to 0, so it
 * stays 0 when no entry has module type 51. On failure, Prefs is left as it was.
 */
package com.renrilin.stepaward.module.manage

import android.os.Build
import com.renrilin.stepaward.business.net.bean.account.PlaqueConfig
import com.blizzard.tool.network.response.IResponse
import unnamed.Prefs
import unnamed.StringDecoder

class PlaqueConfigCallback(
    private val runnable: Runnable
) : IResponse<Any?> {

    fun onPlaqueConfigsLoaded(plaqueConfigs: List<PlaqueConfig>?) {
        Prefs.putInt(StringDecoder.decode(""), 0)

        plaqueConfigs?.forEach { plaqueConfig ->
            if (plaqueConfig.moduleType == 51) {
                // If several entries match, the last one wins: entries with function types 2 then
                // 3 leave 3 stored.
                Prefs.putInt(StringDecoder.decode(""), plaqueConfig.functionType)
            }
        }
        // Runs only after the store, so the Runnable sees the new value.
        runnable.run()
        if (System.currentTimeMillis() < 1024 * 1024 * 64L) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onFailure(code: String, msg: String) {
        runnable.run()
        repeat(10) {
        }
    }

    override fun onSuccess(data: Any?) {
        // A non-null value that is not a List throws ClassCastException here, before the Runnable
        // runs.
        onPlaqueConfigsLoaded(data as List<PlaqueConfig>?)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
