/*
 * Stores the logged-in user as separate shared-preference entries under fixed keys, such as
 * "userId", which StatisticModel reads back. deleteUser removes the same seven keys that
 * insertUser writes, and updateUser overwrites all of them.
 */
package com.ralmetor.wangfou.viewModel

import com.blankj.utilcode.util.SPStaticUtils

import unnamed.User

object StoreService {
    fun insertUser(user: User){
        SPStaticUtils.put("userId",user.userId)
        SPStaticUtils.put("userName",user.userName)
        SPStaticUtils.put("token",user.token)
        SPStaticUtils.put("gender",user.gender)
        SPStaticUtils.put("headImage",user.headImage)
        SPStaticUtils.put("phoneNumber",user.phoneNumber)
        SPStaticUtils.put("invitationCode",user.invitationCode)
    }

    /**
     * Only the "token" entry is replaced; the other user keys keep their values.
     */
    fun updateToken(newToken:String,userId:Long){
        SPStaticUtils.put("token",newToken)
    }
    fun deleteUser(){
        SPStaticUtils.remove("userId")
        SPStaticUtils.remove("userName")
        SPStaticUtils.remove("token")
        SPStaticUtils.remove("gender")
        SPStaticUtils.remove("headImage")
        SPStaticUtils.remove("phoneNumber")
        SPStaticUtils.remove("invitationCode")
    }
    fun updateUser(user: User){
        insertUser(user)
    }
}
