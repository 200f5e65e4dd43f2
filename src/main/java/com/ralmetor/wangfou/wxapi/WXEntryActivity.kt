/*
 * Receives results from the WeChat Open SDK for login, share and open-business-view requests, then
 * closes itself. onCreate passes the launching intent to the shared App.wxApi, which calls back
 * onReq or onResp on this activity. onResp branches first on the error code and then on the
 * response type. A successful SendAuth response hands its authorization code to
 * SignModel.loginWithWX and waits for that call to finish.
 */
package com.ralmetor.wangfou.wxapi

import android.app.Activity
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.viewModel.SignModel

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxentry)
        // Lets the SDK read the result from the intent and invoke onReq or onResp on this handler;
        // without it neither callback runs for this launch.
        App.wxApi.handleIntent(intent, this)
    }

    override fun onReq(request: BaseReq) {
        LogUtils.d(request.toString())
    }

    override fun onResp(response: BaseResp) {
        // The branches are separate if checks rather than else-if, so each type is tested in turn;
        // under ERR_OK a type other than the three shown reaches no finish call.
        when (response.errCode) {
        //发送成功
            BaseResp.ErrCode.ERR_OK -> {
                if (response is SendAuth.Resp) {
                    val code = response.code
                    LogUtils.d("code:$code")
                    // Both the success and the failure callbacks finish, so the activity stays
                    // open until the login call reports back either way.
                    SignModel.loginWithWX(code, {
                        finish()
                    }, {
                        finish()
                    })
                }
                if (response is WXOpenBusinessView.Resp) {
                    if (response.extMsg.contains("success")) {

                        finish()
                    } else {

                        finish()
                    }
                }
                if (response is SendMessageToWX.Resp) {
                    finish()
                }
            }
        //发送取消
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                // Only the login response gets a toast when the user cancels; share and
                // business-view responses close silently.
                if (response is SendAuth.Resp) {
                    LogUtils.d(response.code)
                    ToastUtils.showLong("取消微信登录")
                    finish()
                }
                if (response is SendMessageToWX.Resp) {
                    finish()
                }
                if (response is WXOpenBusinessView.Resp) {
                    if (response.extMsg.contains("success")) {
                        finish()
                    } else {

                        finish()
                    }
                }
            }
        //发送被拒绝
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                if (response is SendAuth.Resp) {
                    LogUtils.d(response.code)
                    ToastUtils.showLong("拒绝微信登录")
                    finish()
                }
                if (response is SendMessageToWX.Resp) {
                    finish()
                }
                if (response is WXOpenBusinessView.Resp) {
                    if (response.extMsg.contains("success")) {
                        finish()
                    } else {
                        finish()
                    }
                }
            }

            else -> finish()
        }

    }
}
