package com.ralmetor.wangfou.network

/**
 * Path prefix shared by endpoint paths. It has no trailing slash.
 */
const val API_PREFIX = "/wangfou/api"
