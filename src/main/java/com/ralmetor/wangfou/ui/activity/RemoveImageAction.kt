package com.ralmetor.wangfou.ui.activity

import androidx.compose.runtime.snapshots.SnapshotStateList
import unnamed.UploadImageData

/** Removes the given image from the feedback image list. */
internal class RemoveImageAction(
    private val items: SnapshotStateList<UploadImageData>,
    private val image: UploadImageData,
) : Function0<Unit> {
    override fun invoke() {
        // Removes only the first element equal to image, and does nothing if it is already gone.
        items.remove(image)
    }
}
