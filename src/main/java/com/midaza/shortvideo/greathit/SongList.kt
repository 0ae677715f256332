package com.midaza.shortvideo.greathit

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** The songs of assets/songs.json, the list that the song pages and the practice list show. */
fun loadSongs(context: Context): List<VideoBean> =
    context.assets.open("songs.json").reader().use {
        Gson().fromJson(it, object : TypeToken<List<VideoBean>>() {}.type)
    }
