package unnamed

import android.media.MediaPlayer

/** Plays one song at a time over [MediaPlayer]: a URL, or a path in the app's assets (songs/song1.wav). */
object MusicPlayer {
    private var player: MediaPlayer? = null

    /** Plays [url] from its start; [onComplete] runs when it ends. [async] prepares it without blocking (network sources). */
    @JvmStatic
    fun playWithMediaPlayer(url: String, onComplete: (MediaPlayer) -> Unit, async: Boolean) {
        releaseMediaPlayer()
        val mp = MediaPlayer()
        player = mp
        if (url.contains("://")) {
            mp.setDataSource(url)
        } else {
            AppEnv.getContext().assets.openFd(url).use { mp.setDataSource(it.fileDescriptor, it.startOffset, it.length) }
        }
        mp.setOnCompletionListener { onComplete(it) }
        if (async) {
            mp.setOnPreparedListener { it.start() }
            mp.prepareAsync()
        } else {
            mp.prepare()
            mp.start()
        }
    }

    @JvmStatic
    fun stop() {
        player?.takeIf { it.isPlaying }?.stop()
    }

    @JvmStatic
    fun pauseMusic() {
        player?.takeIf { it.isPlaying }?.pause()
    }

    @JvmStatic
    fun releaseMediaPlayer() {
        player?.release()
        player = null
    }
}
