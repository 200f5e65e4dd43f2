/*
 * Holds mutable top-level URLs; BaseViewModel reads baseUrl when it first builds Retrofit.
 */
@file:JvmName("BaseViewModelKt")

package com.ralmetor.wangfou.viewModel

var baseUrl = "https://app.example/"
var webUrl = "https://app.example"
