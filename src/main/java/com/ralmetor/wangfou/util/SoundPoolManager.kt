package com.ralmetor.wangfou.util

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.blankj.utilcode.util.Utils
import com.ralmetor.wangfou.R

/**
 * Plays the short right / error sounds (R.raw.right, R.raw.error). init may be called any number
 * of times; the sounds are loaded once, on first use at the latest.
 */
object SoundPoolManager {
    private var soundPool: SoundPool? = null
    private var rightId = 0
    private var errorId = 0

    fun init(context: Context) {
        if (soundPool != null) return
        val pool = SoundPool.Builder()
            .setMaxStreams(2)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()
        rightId = pool.load(context.applicationContext, R.raw.right, 1)
        errorId = pool.load(context.applicationContext, R.raw.error, 1)
        soundPool = pool
    }

    fun playRightAudio() = play { rightId }

    fun playErrorAudio() = play { errorId }

    private fun play(soundId: () -> Int) {
        init(Utils.getApp())
        soundPool?.play(soundId(), 1f, 1f, 1, 0, 1f)
    }
}
