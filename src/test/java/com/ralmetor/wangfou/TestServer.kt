package com.ralmetor.wangfou

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import java.time.Duration
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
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

    /** Keeps the stand-in from answering for [ms] (the app gives up after 2 s); join the thread returned. */
    fun hold(ms: Long = 3_500): Thread {
        val held = CountDownLatch(1)
        return thread { synchronized(state) { held.countDown(); Thread.sleep(ms) } }.also { held.await() }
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

/** The page loads: WebView reports its start and finish to the app's client. */
internal fun pageLoaded(web: WebView) = shadowOf(web).webViewClient.run {
    onPageStarted(web, shadowOf(web).lastLoadedUrl, null)
    onPageFinished(web, shadowOf(web).lastLoadedUrl)
}

internal fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Like waitUntil, with frames of 16 ms passing on the main looper's clock. */
internal fun settle(ms: Long = 10_000, done: () -> Boolean) = waitUntil(ms) { idle(16); done() }

/** Visible text of a View tree. */
internal fun texts(v: View): List<String> = when {
    !v.isShown -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
