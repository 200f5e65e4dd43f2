/*
 * Shows a list of videos, each row with cover, uploader avatar, uploader name, title, play count
 * and a compact duration. Tapping a row records a statistic event, opens H5Activity on a web page
 * that plays the video, and then asks App.videoViewModel to add one play for that video's id. Both
 * images are resolved through ossUrl and loaded with Glide using a cross-fade.
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.databinding.VideoLayoutBinding
import com.ralmetor.wangfou.ui.activity.H5Activity
import com.ralmetor.wangfou.util.formatSecondsCompact
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.webUrl

import unnamed.Video

class VideoAdapter(val mContext: Context) :
    BaseQuickAdapter<Video, VideoAdapter.VideoItemViewHolder>() {

    /**
     * The holder inflates its own binding from the parent in a default constructor argument, so
     * creation needs only the parent.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = VideoItemViewHolder(parent)

    override fun onBindViewHolder(holder: VideoItemViewHolder, position: Int, item: Video?) {
        item?.let {
            Glide.with(mContext)
                .load(ossUrl(it.coverImg))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.viewBinding.img)
            LogUtils.d(ossUrl(it.coverImg))
            Glide.with(mContext)
                .load(ossUrl(it.headImage))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.viewBinding.headerImg)
            holder.viewBinding.userName.text = it.userName
            holder.viewBinding.videoName.text = it.videoName
            holder.viewBinding.playTimes.text = it.playTime.toString()
            holder.viewBinding.duration.text = formatSecondsCompact(it.duration)
            // The listener captures this item, so a recycled row gets a new listener on each bind
            // with a non-null item and opens the video bound last.
            holder.viewBinding.videoItem.setOnClickListener { _ ->
                App.statisticModel.statisticLocal("VideoListActivity", "播放视频")
                val intent = Intent(mContext, H5Activity::class.java)
                // The URL is built as webUrl +
                // "/wangfou/video?videoUrl=<url>&coverImg=<coverImg>", each value URL-encoded.
                intent.putExtra(
                    "url",
                    webUrl + "/wangfou/video?videoUrl=" + Uri.encode(it.url) + "&coverImg=" + Uri.encode(it.coverImg)
                )
                mContext.startActivity(intent)
                // The play is counted when the page is launched, not when playback starts or
                // finishes.
                App.videoViewModel.add1PlayTime(it.id)
            }
        }
    }

    class VideoItemViewHolder(
        parent: ViewGroup,
        val viewBinding: VideoLayoutBinding = VideoLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

    ) : RecyclerView.ViewHolder(viewBinding.root)
}
