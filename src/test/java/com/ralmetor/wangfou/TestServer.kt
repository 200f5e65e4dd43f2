package com.ralmetor.wangfou

import android.os.Looper
import backend.Backend
import backend.State
import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.viewModel.baseUrl
import com.ralmetor.wangfou.viewModel.webUrl
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on 127.0.0.1, started once per test sandbox, with the app pointed at it. */
object TestServer {
    val backend: Backend by lazy {
        Backend(State.seed()).also {
            it.start()
            baseUrl = it.url
            webUrl = it.url.removeSuffix("/")
        }
    }

    val state: State get() = backend.state

    /** Signs seed user [userId] in the way the app keeps a signed-in user: its SP keys. */
    fun signIn(userId: Long = 1): String {
        val token = synchronized(state) { state.issue(userId) }
        val user = synchronized(state) { state.user(userId)!! }
        SPStaticUtils.put("token", token)
        SPStaticUtils.put("userId", userId)
        SPStaticUtils.put("userName", user.userName)
        SPStaticUtils.put("headImage", user.headImage)
        SPStaticUtils.put("invitationCode", user.invitationCode)
        return token
    }
}

/** Runs the main looper until [done] holds (answers arrive on OkHttp's threads) or [ms] pass. */
fun waitUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + ms
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        if (System.currentTimeMillis() > end) return false
        Thread.sleep(20)
    }
}
