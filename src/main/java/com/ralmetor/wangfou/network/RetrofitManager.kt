/*
 * Builds Retrofit instances for a base URL that parse bodies with Gson and share one OkHttpClient.
 * The client is created lazily on first use. Its interceptor adds token, platform, flavor, app
 * version and device brand headers to each request. Its event listener logs the time of DNS start,
 * TLS start and the end of the response headers, and its three timeouts come from getTimeOut.
 */
package com.ralmetor.wangfou.network

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.ralmetor.wangfou.util.timePattern
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitManager {
    /**
     * A fresh Retrofit is built on every call, though all of them reuse the same client; Retrofit
     * rejects a base URL whose path does not end in a slash.
     */
    fun getRetrofit(serverUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(serverUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                // Runs for each request, so the token is read from preferences at send time and a
                // newly saved token applies without rebuilding the client.
                @Throws(Exception::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    //token 自定义请求
                    val request = chain.request()
                        .newBuilder()
                        .addHeader(
                            "token", SPStaticUtils.getString("token")
                        )
                        .addHeader("platform", "Android")
                        .addHeader("flavor", "own")
                        .addHeader("version", AppUtils.getAppVersionName())
                        .addHeader("brand", Build.BRAND)
                        .build()

                    return chain.proceed(request)
                }
           }).eventListener(object : EventListener() {
                override fun dnsStart(call: Call, domainName: String) {
                    LogUtils.d("HTTP", "dnsStart --- " + TimeUtils.getNowString(SimpleDateFormat(timePattern, Locale.getDefault())))
                }

                override fun secureConnectStart(call: Call) {
                    LogUtils.d("HTTP", "secureConnectStart --- " + TimeUtils.getNowString(SimpleDateFormat(timePattern, Locale.getDefault())))
                }


                override fun responseHeadersEnd(call: Call, response: Response) {
                    LogUtils.d("HTTP", "responseHeadersEnd --- " + TimeUtils.getNowString(SimpleDateFormat(timePattern, Locale.getDefault())))
                }
            })
            .connectTimeout(getTimeOut().toLong(), TimeUnit.SECONDS)
            .readTimeout(getTimeOut().toLong(), TimeUnit.SECONDS)
            .writeTimeout(getTimeOut().toLong(), TimeUnit.SECONDS)
            .build()
    }

    /**
     * The value is in seconds: a connection attempt, a read or a write may each wait about 2 s
     * before OkHttp gives up with a timeout.
     */
    private fun getTimeOut(): Int {
        return 2
    }
}
