/*
 * Keeps one MediaPlayer for a raw sound, created on the first play call and reused until release
 * drops it.
 */
package app.sound

import android.content.Context
import android.media.MediaPlayer
import com.gallaren.treasure.R

object SoundPlayer {
    private var player: MediaPlayer? = null

    fun release() {
        player?.release()
        player = null
    }

    fun play(context: Context) {
        if (player == null) {
            // 首次调用时从 res/raw 创建播放器
            player = MediaPlayer.create(context.applicationContext, R.raw.fl0)
        }
        player?.start()
    }
}
