/*
 * Start screen that either asks the user to accept the agreements or, once they are accepted,
 * checks the stored token and routes to home or login. SignModel.isAgreePrivacy() chooses which
 * panel shows, and only one of the privacy panel and the splash panel is visible. Each start also
 * reports accumulated usage time and statistics. gotoHome and toLoginScreen open the next screen
 * and finish the caller.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.ActivityFirstBinding
import com.ralmetor.wangfou.util.UsageTracker
import com.ralmetor.wangfou.util.openUrlInApp
import com.ralmetor.wangfou.viewModel.SignModel

import unnamed.ResponseCode

/**
 * App启动界面
 */
class FirstActivity : BaseActivity() {
    private lateinit var binding: ActivityFirstBinding

    override fun onStart() {
        super.onStart()
        // Reports the total usage time. The tracker is cleared from the callback passed to
        // SignModel, not directly after the call.
        SignModel.launchV1(UsageTracker.getTotalUsageTime()) {
            UsageTracker.clearUsageTime()
        }
        App.statisticModel.reportStatisticData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.categoryModel.initTabs()
        val binding = DataBindingUtil.setContentView<ActivityFirstBinding>(this, R.layout.activity_first)
        binding.userAgreement.setOnClickListener {
            openUrlInApp(this, "https://company.example/wangfou/privacy/service")
        }
        binding.privacyAgreement.setOnClickListener {
            openUrlInApp(this, "https://company.example/wangfou/privacy")
        }
        binding.exit.setOnClickListener {
            AppUtils.exitApp()
        }
        binding.agree.setOnClickListener {
            // Accepting requires the checkbox. The agreement is stored before leaving, so the next
            // launch takes the splash path.
            if (binding.checkbox.isChecked) {
                SignModel.agreePrivacy()
                toLoginScreen(this)
            } else {
                ToastUtils.showLong("请同意并勾选协议")
            }
        }
        this.binding = binding
        if (SignModel.isAgreePrivacy()) {
            binding.splash.isVisible = true
            binding.privacy.isVisible = false
            // The token check runs only after agreement. Otherwise the screen waits for the agree
            // button, which goes straight to login.
            judgeToken()
        } else {
            binding.splash.isVisible = false
            binding.privacy.isVisible = true
        }
    }


    fun judgeToken() {
        // An empty stored token means there is no session, so login opens without asking the
        // server.
        val token = SPStaticUtils.getString("token", "")!!
        if (token.isNotEmpty()) {
            // Only an expired token forces login. An about-to-expire answer carries a token in
            // msg, which is saved before going home; any other code also goes home.
            SignModel.tokenStates({ tokenStatus ->
                if (tokenStatus.code == ResponseCode.TOKEN_EXPIRATION.code) {
                    toLoginScreen(this)
                } else if (tokenStatus.code == ResponseCode.TOKEN_ABOUT_TO_EXPIRE.code) {
                    SignModel.updateToken(tokenStatus.msg)
                    gotoHome(this)
                } else {
                    gotoHome(this)
                }
            }, {
                // No answer (e.g. no network): the stored token is kept and home opens, as for
                // any answer other than expired.
                gotoHome(this)
            })
        } else {
            toLoginScreen(this)
        }
    }
}

/**
 * The context must be a BaseActivity, since it is cast to one in order to finish it. Any other
 * context throws ClassCastException after the new screen has been started.
 */
fun gotoHome(context: Context) {
    context.startActivity(Intent(context, HomeActivity::class.java))
    (context as BaseActivity).finish()
}

/**
 * Same as gotoHome but opens login. It is also used right after the privacy agreement, which skips
 * the token check.
 */
fun toLoginScreen(context: Context) {
    context.startActivity(Intent(context, LoginActivity::class.java))
    (context as BaseActivity).finish()
}
