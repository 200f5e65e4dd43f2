/*
 * Same flow as BaseCallBack, but for BaseResponse replies that carry no payload: code 0 calls the
 * argument-less onSuccess, and any other code, a null body or a transport error calls
 * onFailure(Throwable).
 */
package com.ralmetor.wangfou.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.BaseResponse
import unnamed.ResponseCode

open class SimpleCallBack<T> : Callback<BaseResponse> {
    override fun onResponse(
        call: Call<BaseResponse>,
        response: Response<BaseResponse>,
    ) {
        val result = response.body()

        if (result == null) {
            onFailure(Throwable(response.errorBody()?.string()))
            return
        }

        when (result.code) {
            0 -> onSuccess()

            ResponseCode.Error.code ->  onFailure(Exception(result.msg))

            10001 -> onFailure(Exception(result.msg))

            else -> onFailure(Exception(result.msg))
        }
    }

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        // Transport-level errors from Retrofit are forwarded unchanged to the single overridable
        // hook.
        onFailure(t)
    }

    open fun onSuccess() {

    }

    open fun onFailure(throwable: Throwable) {

    }
}
