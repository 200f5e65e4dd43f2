/*
 * Tracks a cover image as Compose state: its URL, an optional bitmap, a handling phase and a
 * progress value. getImageData chooses what to display from the phase. It returns the local bitmap
 * while uploading or downloading and the URL passed through ossUrl otherwise.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import com.ralmetor.wangfou.util.ossUrl

/**
 * 包含当前封面图片数据
 */
data class UploadImageData(
    var imageUrl:MutableState<String> = mutableStateOf("https://images.example/kp_cover_image.png"),
    var imageBitmap:MutableState<ImageBitmap?> = mutableStateOf(null),
    var handleImageState: MutableState<HandleImageState?> = mutableStateOf(HandleImageState.Default),
    val progress:MutableState<Float?> = mutableStateOf(0f)
){
    fun getImageData() :Any{
        // A null phase, or any phase not listed, falls to else and yields an empty string.
        return when(handleImageState.value){
            // In this phase and Downloading, imageBitmap must already be set, because !! throws on
            // null.
            HandleImageState.Uploading-> imageBitmap.value!!
            HandleImageState.Default->ossUrl(imageUrl.value)
            HandleImageState.UploadComplete->ossUrl(imageUrl.value)
            HandleImageState.Compressing->ossUrl(imageUrl.value)
            HandleImageState.Downloading->imageBitmap.value!!
            HandleImageState.DownloadSuccess->ossUrl(imageUrl.value)
            else -> ""
        }
    }
    /**
     * A String replaces the URL and an ImageBitmap replaces the bitmap. Values of any other type
     * are ignored.
     */
    fun setImageData(data:Any){
        when(data){
            is String->{ imageUrl.value = data}
            is ImageBitmap->{imageBitmap.value = data}
        }
    }
}
