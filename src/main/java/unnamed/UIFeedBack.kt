/*
 * Keeps the feedback text and picked images as Compose state, with a placeholder add-image entry
 * in the list, then builds a FeedBack from them or resets them.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf

data class UIFeedBack(
    val content: MutableState<String> = mutableStateOf(""),
    val images: SnapshotStateList<UploadImageData> = mutableStateListOf(
        UploadImageData(
            mutableStateOf(
                "https://assets.example/add.png"
            )
        )
    )
) {

    fun toFeedback(): FeedBack {

        val feedBack = FeedBack()
        feedBack.content = content.value
        for (image in images) {
            // Skips the placeholder entry by comparing URL strings, so only real images reach the
            // FeedBack.
            if (image.imageUrl.value != "https://assets.example/add.png") {
                feedBack.images.add(Image(imageUrl = image.imageUrl.value))
            }
        }
        return feedBack
    }

    fun clear() {
        content.value = ""
        // Re-adds the placeholder after clearing, so the list again holds just that one entry.
        images.clear()
        images.add(
            UploadImageData(
                mutableStateOf(
                    "https://assets.example/add.png"
                )
            )
        )
    }
}
