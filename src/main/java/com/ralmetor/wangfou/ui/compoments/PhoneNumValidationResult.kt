package com.ralmetor.wangfou.ui.compoments

/**
 * 手机号验证结果
 */
data class PhoneNumValidationResult(
    val isValid: Boolean = false,
    val phoneNum:String="",
    val errorMessage: String = "请输入手机号")
