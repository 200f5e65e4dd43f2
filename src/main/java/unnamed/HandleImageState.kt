/*
 * A closed set of singleton states for image handling progress: idle, compressing, uploading,
 * upload complete, downloading and download success, so a `when` over it can be exhaustive.
 */
package unnamed

sealed class HandleImageState {

    //空状态
    data object Default : HandleImageState()

    /**
     * 图片压缩中
     */
    data object Compressing : HandleImageState()

    /**
     * 图片上传中
     */
    data object Uploading : HandleImageState()

    /**
     * 图片上传完成
     */
    data object UploadComplete: HandleImageState()
    /**
     * 图片下载中
     */
    data object Downloading : HandleImageState()

    /**
     * 图片下载完成
     */
    data object DownloadSuccess: HandleImageState()

}
