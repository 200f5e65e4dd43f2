/*
 * Shared values: minute counts for time spans, a lookup from integers 0–18 to Curve levels, an
 * observable Compose list of membership perks, and a price formatter.
 */
package unnamed

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.ralmetor.wangfou.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Durations are in minutes; a month counts as 30 days and a year as 365.
 */
const val day:Int = 60*24
const val hour:Int = 60
const val month:Int = 60*24*30
const val year:Int = 60*24*365

val levelMap = mapOf(
    0 to Curve.Level_0,1 to Curve.Level_1,2 to Curve.Level_2,3 to Curve.Level_3,4 to Curve.Level_4,5 to Curve.Level_5,6 to Curve.Level_6,7 to Curve.Level_7,8 to Curve.Level_8,
    9 to Curve.Level_9,10 to Curve.Level_10,11 to Curve.Level_11,12 to Curve.Level_12,13 to Curve.Level_13,14 to Curve.Level_14,15 to Curve.Level_15,16 to Curve.Level_16,17 to Curve.Level_17,
    18 to Curve.Level_18
)

/**
 * 会员信息
 */
val memberRights: SnapshotStateList<MemberRight> = mutableStateListOf(
    MemberRight(R.drawable.alert,"智能提醒复习功能 ","——遗忘算法加持"),
    MemberRight(R.drawable.board,"学习进度指示 ","——学习记忆进度 一目了然"),
    MemberRight(R.drawable.recombine,"知识点自由组合功能 ","——薄弱点针对性攻克"),
    MemberRight(R.drawable.efficiency,"高效学习养成计划 ","——科学规划，轻松提分不熬夜")
)

/**
 * Takes an amount in hundredths of a yuan. Below 10000 yuan it prints up to two decimals, rounded
 * half-up: 1250 becomes "12.5". Above that it prints tens of thousands with one decimal plus 万:
 * 1500000 becomes "1.5万".
 */
fun humanPrice(price: Int):String{
    val yuan = price / 100.0
    return if (yuan < 10000) {
       // toPlainString keeps a stripped whole number like 10000 printing as "100", not "1E+2".
       BigDecimal(price).divide(BigDecimal(100),2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    } else {
        val ans = String.format("%.1f",yuan / 10000)
        // A whole count of ten-thousands drops ".0": 2000000 becomes "2万".
        if (ans.endsWith(".0")) {
            ans.substringBefore(".").plus("万")
        } else {
            "${ans}万"
        }
    }
}
