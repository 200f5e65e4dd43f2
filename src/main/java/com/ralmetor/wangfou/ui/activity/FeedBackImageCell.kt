/*
 * Renders one cell of a lazy feedback image grid from a SnapshotStateList of UploadImageData that
 * the grid and RemoveImageAction also hold. The cell at the list's last index acts as the add
 * entry, and images picked there go to FeedBackModel.feedbackHandleImage. Every cell draws its
 * image data with an overlay chosen by its handleImageState. A completed upload shows a close
 * button that removes that image from the shared list, and the grid then recomposes.
 */
package com.ralmetor.wangfou.ui.activity

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.ui.compoments.MyImageCompose
import com.ralmetor.wangfou.util.MyPictureSelector
import com.ralmetor.wangfou.viewModel.FeedBackModel
import unnamed.HandleImageState
import unnamed.UploadImageData

/** Grid cell of a feedback image, with an overlay for its current handling state. */
class FeedBackImageCell(
    private val images: SnapshotStateList<UploadImageData>,
) {
    /**
     * The index must be within images, or images[index] throws.
     */
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val image = images[index]
        val clipImage =
            Modifier
                .fillMaxSize()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(6.dp))
                .border(
                    1.dp,
                    colorResource(R.color.feedback_image_border),
                    RoundedCornerShape(6.dp)
                )
        // Because clickable follows clip, the click indication stays inside the rounded shape.
        // The last cell is the add entry (FeedBackModel.feedbackHandleImage inserts before it):
        // it picks images from the album; the image cells do nothing.
        val activity = LocalContext.current as Activity
        // Example: with three entries, lastIndex is 2, so only index 2 opens the album. With one
        // entry, index 0 is the add entry.
        val isAdd = index == images.lastIndex
        // The remember call is keyed on isAdd, so the same handler instance is reused across
        // recompositions. It only changes when a cell moves between being the add entry and an
        // image cell.
        val clickableModifier =
            clipImage
                .clickable(onClick = remember(isAdd) { if (isAdd) { { MyPictureSelector.openSystemAlbum(activity, { FeedBackModel.feedbackHandleImage(it) }) } } else FeedBackImageClickNoOp })
        Box(clickableModifier) {
            MyImageCompose(Modifier.fillMaxSize(), image.getImageData())
            // Reading the state's value during composition makes the overlay recompose whenever
            // the handling state changes.
            when (image.handleImageState.value) {
                is HandleImageState.Default -> {
                }

                // Compressing and Downloading both show a centred spinner over the image.
                HandleImageState.Compressing ->
                    CircularProgressIndicator(
                        Modifier.align(Alignment.Center),
                    )

                HandleImageState.Downloading ->
                    CircularProgressIndicator(Modifier.align(Alignment.Center))

                // A null state draws nothing, the same as Default and DownloadSuccess.
                HandleImageState.DownloadSuccess, null -> {}
                HandleImageState.Uploading -> {
                    // The progress value is the fraction of the cell height to shade, anchored at
                    // the bottom. For example, 0.25 shades the bottom quarter, and a null progress
                    // gives zero height.
                    Spacer(
                        modifier =
                            Modifier
                                .align(Alignment.BottomCenter)
                                .fillMaxWidth()
                                .fillMaxHeight(image.progress.value ?: 0f)
                                .background(colorResource(R.color.half_translucent_black)),
                    )
                }

                // A completed upload shows a tick in the bottom-right corner and a close button in
                // the top-right corner.
                HandleImageState.UploadComplete -> {
                    Image(
                        painter = painterResource(id = R.drawable.complete),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .size(24.dp)
                                .align(Alignment.BottomEnd),
                    )
                    Image(
                        painter = painterResource(id = R.drawable.feedback_close),
                        contentDescription = "",
                        modifier =
                            Modifier
                                .size(24.dp)
                                .align(Alignment.TopEnd)
                                .clickable(
                                    onClick =
                                        remember(image) {
                                            // Keyed on image, so each image keeps one remove
                                            // action. Removing the image shifts every later cell,
                                            // including the add entry, down one index.
                                            RemoveImageAction(images, image)
                                        }
                                ),
                    )
                }
            }
        }
    }
}
