/*
 * Gives every view model a Retrofit instance and ApiService that are built lazily on first use,
 * from whatever baseUrl holds at that moment.
 */
package com.ralmetor.wangfou.viewModel

import androidx.lifecycle.ViewModel
import com.ralmetor.wangfou.network.ApiService
import com.ralmetor.wangfou.network.RetrofitManager
import retrofit2.Retrofit

open class BaseViewModel : ViewModel() {

    // 使用委托初始化Retrofit，延迟加载
    private val retrofit: Retrofit by lazy {
        RetrofitManager.getRetrofit(baseUrl)
    }

    // 使用委托初始化ApiService，延迟加载
    val apiService: ApiService by lazy {
        retrofit.create(ApiService::class.java)
    }

}
