/*
 * Holds a password check result: valid, with an empty password and a prompt message, by default.
 */
package com.ralmetor.wangfou.ui.compoments

data class PasswordValidationResult(
    val isValid: Boolean = true,
    val password:String="",
    val errorMessage: String = "请输入密码")
