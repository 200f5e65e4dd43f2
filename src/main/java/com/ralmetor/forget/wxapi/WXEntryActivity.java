/*
 * Receives WeChat SDK callbacks for this app, handling sign-in authorization results and
 * business-view results. onCreate hands the launching intent to the shared API from WxApiHolder,
 * which calls back into onReq or onResp. A successful sign-in code is exchanged for a login token
 * in a coroutine on the IO dispatcher. A business-view result whose extMsg passes the "success"
 * check saves and logs in the user currently held in UserStore.state.
 */
package com.ralmetor.forget.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cd.AppScopeHolder;
import cd.UserSession;
import cd.UserStore;
import cd.WxLoginTokenBlock;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.ralmetor.forget.R;

import la.MessageUtils;

import m8.CoroutineUtils;

import n0.ObservableValue;

import n5.LogUtils;
import n5.ToastUtils;

import oa.Dispatchers;

import p7.WxApiHolder;

import p8.NullChecks;

import r7.WxAuthCallback;

import ta.StringFormatter;

import u7.UserInfoState;

public final class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static final int defaultErrCode = 0;

    @Override
    public final void onReq(BaseReq request) {
        // A null request fails here, before anything is logged.
        NullChecks.requireNotNull(request, "request");
        LogUtils.log(request.toString());
    }

    @Override
    public final void onResp(BaseResp response) {
        NullChecks.requireNotNull(response, "response");
        // Only three result codes get their own branch. Each of the three branches treats sign-in
        // and business-view responses the same way.
        switch (response.errCode) {
        case BaseResp.ErrCode.ERR_AUTH_DENIED: {
            // A denied sign-in logs the code, shows a toast and finishes. It then returns at the
            // next check, because it is not a business-view response.
            if (response instanceof SendAuth.Resp) {
                LogUtils.log(((SendAuth.Resp) response).code);
                ToastUtils.show("拒绝微信登录");
                finish();
            }
            if (!(response instanceof WXOpenBusinessView.Resp)) {
                return;
            }
            String extMsg = ((WXOpenBusinessView.Resp) response).extMsg;
            NullChecks.checkNotNull(extMsg);
            // The session is updated only when MessageUtils.checkResult accepts extMsg against
            // "success". Otherwise the activity just finishes after the break.
            if (MessageUtils.checkResult(extMsg, "success", false)) {
                ObservableValue state = UserStore.state;
                // Reads UserStore.state twice, once to save the data and once to log in with it.
                // Both calls assume the current value is a UserInfoState.
                UserSession.save(((UserInfoState) state.getValue()).data);
                UserSession.INSTANCE.login(((UserInfoState) state.getValue()).data);
            }
            break;
        }
        case BaseResp.ErrCode.ERR_USER_CANCEL: {
            if (response instanceof SendAuth.Resp) {
                LogUtils.log(((SendAuth.Resp) response).code);
                ToastUtils.show("取消微信登录");
                finish();
            }
            if (!(response instanceof WXOpenBusinessView.Resp)) {
                return;
            }
            String extMsg = ((WXOpenBusinessView.Resp) response).extMsg;
            NullChecks.checkNotNull(extMsg);
            if (MessageUtils.checkResult(extMsg, "success", false)) {
                ObservableValue state = UserStore.state;
                UserSession.save(((UserInfoState) state.getValue()).data);
                UserSession.INSTANCE.login(((UserInfoState) state.getValue()).data);
            }
            break;
        }
        case BaseResp.ErrCode.ERR_OK: {
            if (response instanceof SendAuth.Resp) {
                String code = ((SendAuth.Resp) response).code;
                LogUtils.log(StringFormatter.format("code:", code));
                AppScopeHolder appScope = AppScopeHolder.INSTANCE;
                NullChecks.checkNotNull(code);
                // These two callbacks differ only in their second argument, 0 or 1, and are handed
                // to the token block as the success and failure handlers.
                WxAuthCallback onSuccess = new WxAuthCallback(this, 0);
                WxAuthCallback onFailure = new WxAuthCallback(this, 1);
                // Exchange the auth code for a login token on the IO dispatcher
                CoroutineUtils.launch(CoroutineUtils.getScope(UserStore.INSTANCE), Dispatchers.IO, null,
                        new WxLoginTokenBlock(code, onSuccess, onFailure, null), 2);
            }
            // A sign-in response returns here without calling finish(), leaving the token exchange
            // running in the UserStore scope.
            if (!(response instanceof WXOpenBusinessView.Resp)) {
                return;
            }
            String extMsg = ((WXOpenBusinessView.Resp) response).extMsg;
            NullChecks.checkNotNull(extMsg);
            if (MessageUtils.checkResult(extMsg, "success", false)) {
                ObservableValue state = UserStore.state;
                UserSession.save(((UserInfoState) state.getValue()).data);
                UserSession.INSTANCE.login(((UserInfoState) state.getValue()).data);
            }
            break;
        }
        // Any other result code closes the activity at once.
        default:
            finish();
            return;
        }
        // Reached only through a break, so only business-view responses finish here.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        // Dispatches the SDK payload in the launching intent to onReq or onResp on this activity.
        WxApiHolder.api().handleIntent(getIntent(), this);
    }
}
