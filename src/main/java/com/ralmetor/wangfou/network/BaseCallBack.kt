/*
 * Turns Retrofit results wrapped in DataResponse into two overridable hooks: code 0 hands its data
 * to onSuccess, while any other code, a missing body or a transport error goes to
 * onFailure(Throwable).
 */
package com.ralmetor.wangfou.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.DataResponse
import unnamed.ResponseCode

open class BaseCallBack<T> : Callback<DataResponse<T>> {
    override fun onResponse(
        call: Call<DataResponse<T>?>,
        response: Response<DataResponse<T>?>
    ) {
        val result = response.body()

        if (result == null) {
            // Reading errorBody consumes it; the failure message is that text, or null when there
            // is none.
            onFailure(Throwable(response.errorBody()?.string()))
            return
        }

        when (result.code) {
            0 -> onSuccess(result.data)

            ResponseCode.Error.code -> onFailure(Exception(result.msg))

            10001 -> onFailure(Exception(result.msg))

            else -> onFailure(Exception(result.msg))
        }
    }

    override fun onFailure(call: Call<DataResponse<T>?>, t: Throwable) {
        onFailure(t)
    }

    open fun onSuccess(data: T?) {

    }

    open fun onFailure(throwable: Throwable) {

    }
}
