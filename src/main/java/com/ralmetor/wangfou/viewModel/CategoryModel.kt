/*
 * Loads the category tabs, using a JSON copy kept in shared preferences for up to 24 hours and
 * otherwise fetching from the server and saving the result again. initTabs picks the source. Both
 * paths end in initTab, which rebuilds tabs with a leading 推荐 entry and posts the list to
 * tabsArrived.
 */
package com.ralmetor.wangfou.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import unnamed.Category
import unnamed.ResponseCode

class CategoryModel : BaseViewModel() {

    companion object {
        // 缓存时间设置为 24 小时 (毫秒)
        private const val CACHE_EXPIRE_TIME_MS = 24 * 60 * 60 * 1000L
    }

    /**
     * Cleared and refilled by initTab; tabsArrived receives this same list object, not a copy.
     */
    var tabs = mutableListOf<Category>()

    // Told each time tabs is filled, so a screen built before the categories answered can show them.
    val tabsArrived = MutableLiveData<List<Category>>()

    fun initTabs() {
        // 获取上次缓存的时间戳
        val lastCacheTime = getCategoryLocalCacheTime()
        // Taken before the request, so the saved timestamp marks when fetching began, not when it
        // finished.
        val currentTime = System.currentTimeMillis()

        // 尝试获取本地数据
        val localData = getCategoryLocal()

        // A cache saved 23 hours ago is used; one saved 25 hours ago, or an empty stored list,
        // goes to the network.
        if (localData.isNotEmpty() && (currentTime - lastCacheTime) < CACHE_EXPIRE_TIME_MS) {
            // 情况 1：本地有数据且未过期，直接使用
            LogUtils.i("Category - 使用有效本地缓存 (${localData.size}) 条")
            initTab(localData)
        } else {
            // 情况 2：本地无数据或缓存已过期，请求网络
            LogUtils.i("Category - 本地无数据或缓存已过期，请求网络")
            // Only success is handled; on error nothing is saved and tabs keeps its earlier
            // contents.
            getCategoryRemote(
                onSuccess = { remoteData ->
                    saveLocal(remoteData, currentTime)
                    initTab(remoteData)
                }
            )
        }
    }

    private fun saveLocal(list: List<Category>, timestamp: Long) {
        SPStaticUtils.put("categories", Gson().toJson(list))
        SPStaticUtils.put("categories_cache_time", timestamp)
        LogUtils.i("Category - 本地缓存已更新 (${list.size}) 条，时间戳: $timestamp")
    }

    private fun getCategoryLocalCacheTime(): Long {
        return SPStaticUtils.getLong("categories_cache_time", 0L)
    }

    fun initTab(categories: List<Category>) {
        tabs.clear()
        tabs.add(Category("推荐"))
        tabs.addAll(
            categories
                .filter { it.ksCount > 0 }
                .sortedByDescending { it.ksCount }
        )
        tabsArrived.value = tabs
    }

    private fun getCategoryLocal(): List<Category> {
        val json = SPStaticUtils.getString("categories", "")

        // With no stored JSON this returns an empty list, which initTabs treats as a cache miss.
        if (json.isBlank()) return emptyList()

        return try {
            val type = object : TypeToken<List<Category>>() {}.type
            Gson().fromJson<List<Category>>(json, type)
        } catch (e: Exception) {
            LogUtils.e("getCategoryLocal Error: $e")
            emptyList()
        }
    }

    fun getCategoryRemote(
        onSuccess: (List<Category>) -> Unit = {},
        onError: (Throwable) -> Unit = {}
    ) {
        viewModelScope.launch {
            try {
                // 调用 API Service 获取数据
                LogUtils.d("getCategoryRemote:" + TimeUtils.getNowString())
                val response = apiService.category()
                LogUtils.d("getCategoryRemote:" + TimeUtils.getNowString())

                if (response.code == ResponseCode.SUCCESS.code) {
                    onSuccess(response.data)
                } else {
                    // 处理业务错误
                    val error = RuntimeException("服务端返回异常 code=${response.code}")
                    LogUtils.e("getCategoryRemote Error: $error")
                    onError(error)
                }

            } catch (e: Exception) {
                // 处理网络异常 / 解析异常
                LogUtils.e("getCategoryRemote Network Error: $e")
                onError(e)
            }
        }
    }

}
