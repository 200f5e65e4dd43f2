@file:JvmName("FirstActivityKt")

package com.ralmetor.wangfou.ui.activity

import android.content.Context
import android.content.Intent

fun gotoHome(context: Context) {
    context.startActivity(Intent(context, HomeActivity::class.java))
    (context as BaseActivity).finish()
}

fun toLoginScreen(context: Context) {
    context.startActivity(Intent(context, LoginActivity::class.java))
    (context as BaseActivity).finish()
}
