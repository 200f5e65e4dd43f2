/*
 * One display style option for the UI, pairing an image and a label with a DisplayStyleEnum code
 * and a Compose-observable selected flag.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.ralmetor.wangfou.R

data class DisplayStyleBean(
    val image:Int = R.drawable.horizontal,
    val name: String = "水平分页",
    var selected:MutableState<Boolean> = mutableStateOf(false),
    val value: Int = DisplayStyleEnum.Horizontal.value
)
