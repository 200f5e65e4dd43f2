/*
 * Binds knowledge-set rows for a list whose behaviour depends on the page string passed in:
 * "home", "review" and "myPublish" each wire the row's more button to a different bottom sheet of
 * actions. Each bind fills the title, cover, avatar and user name, shows a pending-review count
 * with a review button gated on membership or use count, and makes the whole row open a detail
 * screen. Rows flagged as behind get a sync control that calls syncMyStudy, then getMyStudy, and
 * feeds the fetched set back through updateItem, which swaps the entry by knowledgeSetId and
 * resubmits the list.
 */
package com.ralmetor.wangfou.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.WangfouConfig
import com.ralmetor.wangfou.databinding.KnowledgeSetLayoutBinding
import com.ralmetor.wangfou.ui.activity.DealHintActivity
import com.ralmetor.wangfou.ui.activity.DisplayH5Activity
import com.ralmetor.wangfou.ui.activity.H5Activity
import com.ralmetor.wangfou.ui.activity.H5ForVideoActivity
import com.ralmetor.wangfou.ui.activity.PublishActivity
import com.ralmetor.wangfou.ui.activity.ReviewActivity
import com.ralmetor.wangfou.ui.activity.ShareActivity
import com.ralmetor.wangfou.util.ossUrl
import com.ralmetor.wangfou.viewModel.KnowledgeModel
import com.ralmetor.wangfou.viewModel.SignModel
import com.ralmetor.wangfou.viewModel.webUrl

import unnamed.KnowledgeSet
import unnamed.MemberCardOrderState
import unnamed.MemberShipCardOrder

/**
 * The page value picks the more-menu behaviour in onBindViewHolder. mContext is used for Glide,
 * inflation, dialogs and most navigation, while the review button, row click and
 * startReviewActivity start activities through the adapter's own context property.
 */
class KnowledgeSetAdapter(val page: String = "", val mContext: Context) : BaseQuickAdapter<KnowledgeSet, KnowledgeSetAdapter.KnowledgeSetViewHolder>() {
    
    /**
     * The binding is a default parameter inflated from the parent's context with attachToRoot
     * false, so onCreateViewHolder only has to pass the parent.
     */
    class KnowledgeSetViewHolder(parent: ViewGroup, val viewBinding: KnowledgeSetLayoutBinding = KnowledgeSetLayoutBinding.inflate(
        LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): KnowledgeSetViewHolder {
        Log.d("RecyclerTest", "onCreateViewHolder called")
        return KnowledgeSetViewHolder(parent)
    }

    /**
     * A null item leaves the holder exactly as it was, so nothing is reset for it.
     */
    override fun onBindViewHolder(holder: KnowledgeSetViewHolder, position: Int, item: KnowledgeSet?) {
        if (item != null){
            // setText is skipped when the shown text already equals the title, and the same check
            // is used for the user name below.
            if (holder.viewBinding.titleLayout.text != item.title){
                holder.viewBinding.titleLayout.text = item.title
            }
            // Cover and avatar paths both go through ossUrl before loading. Each request is tied
            // to mContext and crossfades into its ImageView.
            Glide.with(mContext)
                .load(ossUrl(item.coverImage))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.viewBinding.img)
            Glide.with(mContext)
                .load(ossUrl(item.headImage))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.viewBinding.headerImg)
            if (holder.viewBinding.userName.text != item.userName){
                holder.viewBinding.userName.text = item.userName
            }
            // When isShowMore is false the button becomes INVISIBLE, so it still keeps its space
            // in the row.
            if (item.isShowMore) {
                if (page == "home") {
                    // On the home page the button is set to GONE but still gets a listener that
                    // builds a report sheet.
                    holder.viewBinding.more.visibility = View.GONE
                    holder.viewBinding.more.setOnClickListener {
                        val bottomSheetDialog = BottomSheetDialog(mContext)
                        val view = LayoutInflater.from(mContext).inflate(R.layout.feedback_layout_bottom_sheet, null)
                        val recycleView = view.findViewById<RecyclerView>(R.id.recycle_view)
                        val feedBackAdapter = FeedBackAdapter(mContext)
                        recycleView.adapter = feedBackAdapter
                        recycleView.layoutManager = GridLayoutManager(mContext, 2)
                        val spacingInDp = 8
                        // The 8 dp gap is converted to pixels with the screen density and
                        // truncated, for example 8 × 2.75 = 22.0 gives 22 px.
                        val spacingInPixels = (spacingInDp * recycleView.resources.displayMetrics.density).toInt()
                        recycleView.addItemDecoration(GridSpacingItemDecoration(2, spacingInPixels, true))
                        bottomSheetDialog.setContentView(view)
                        bottomSheetDialog.show()
                        // The sheet is already showing when the report types are requested, so its
                        // grid stays empty until this callback submits the list.
                        SignModel.getAllReportTypes {
                            feedBackAdapter.submitList(it)
                        }
                    }
                } else if(page == "review") {
                    holder.viewBinding.more.visibility = View.VISIBLE
                    holder.viewBinding.more.setOnClickListener {
                        // The position is read at click time rather than bind time, so moves since
                        // binding are honoured. NO_POSITION or an index past itemCount ends the
                        // click without opening anything.
                        val adapterPosition = holder.bindingAdapterPosition
                        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= itemCount) return@setOnClickListener
                        // studySet is captured once here, and every action in this sheet uses it.
                        val studySet = getItem(adapterPosition)!!
                        val bottomSheetDialog = BottomSheetDialog(mContext)
                        val view = LayoutInflater.from(mContext).inflate(R.layout.review_layout_bottom_sheet, null)
                        bottomSheetDialog.setContentView(view)

                        val exam = view.findViewById<TextView>(R.id.exam)
                        val reviewProgress = view.findViewById<TextView>(R.id.review_progress)
                        reviewProgress.setOnClickListener {
                            val intent = Intent(mContext, H5Activity::class.java)
                            // Only the title is passed through Uri.encode, so spaces or & in it
                            // cannot split the query. studyId and the stored token are inserted as
                            // they are.
                            val url = "${webUrl}/wangfou/reviewProgress?studyId=${studySet.studyId}&token=${
                                SPStaticUtils.getString("token")
                            }&title=${Uri.encode(studySet.title)}"
                            intent.putExtra("url", url)
                            intent.putExtra("isShowTitleLayout",false)
                            mContext.startActivity(intent)
                            bottomSheetDialog.dismiss()
                        }

                        val reviewForVideoLayout = view.findViewById<LinearLayout>(R.id.review_for_video_layout)
                        // The flag is read from shared preferences each time the sheet opens, so
                        // changing it takes effect on the next tap. If the key is absent,
                        // getBoolean returns false and the video entry is hidden.
                        val openContentViewChangeWH = SPStaticUtils.getBoolean("openContentViewChangeWH")
                        val reviewForVideo = view.findViewById<TextView>(R.id.review_for_video)
                        if (openContentViewChangeWH) {
                            reviewForVideoLayout.visibility = View.VISIBLE
                            reviewForVideo.setOnClickListener {
                                val intent = Intent(mContext, H5ForVideoActivity::class.java)
                                val url = "${webUrl}/wangfou/ForVideo/AutoReviewLoopPage?knowledgeSetId=${studySet.knowledgeSetId}&token=${
                                    SPStaticUtils.getString("token")
                                }"
                                intent.putExtra("url", url)
                                intent.putExtra("isShowTitleLayout",false)
                                mContext.startActivity(intent)
                                bottomSheetDialog.dismiss()
                            }
                        } else {
                            reviewForVideoLayout.visibility = View.GONE
                        }
                        val delete = view.findViewById<TextView>(R.id.delete)
                        val share = view.findViewById<TextView>(R.id.share)
                        val cancel = view.findViewById<TextView>(R.id.cancel)
                        exam.setOnClickListener {
                            // The statistics labels are recorded locally under the ReviewFragment
                            // tag, and the share and delete actions below follow the same pattern.
                            App.statisticModel.statisticLocal("ReviewFragment", "考试")
                            val intent = Intent(mContext, H5Activity::class.java)
                            val url = "${webUrl}/wangfou/examPage?knowledgeSetId=${studySet.knowledgeSetId}&token=${
                                SPStaticUtils.getString("token")
                            }"
                            intent.putExtra("url", url)
                            intent.putExtra("isShowTitleLayout",false)
                            mContext.startActivity(intent)
                            bottomSheetDialog.dismiss()
                        }
                        share.setOnClickListener {
                            App.statisticModel.statisticLocal("ReviewFragment", "分享知识集")
                            val intent = Intent(mContext, ShareActivity::class.java)
                            // ShareActivity receives type "3" together with the set's id, cover
                            // and title as extras.
                            intent.putExtra("type","3")
                            intent.putExtra("knowledgeSetId",item.knowledgeSetId)
                            intent.putExtra("coverImage",item.coverImage)
                            intent.putExtra("title",item.title)
                            mContext.startActivity(intent)
                            bottomSheetDialog.dismiss()
                        }

                        delete.setOnClickListener {
                            App.statisticModel.statisticLocal("ReviewFragment", "删除知识集")
                            // The row is removed only in the callback after removeMyStudy
                            // completes, found by its item then. The sheet closes at once without waiting.
                            App.displayModel.removeMyStudy(studySet.knowledgeSetId, studySet.studyId) {
                                remove(studySet)
                            }
                            bottomSheetDialog.dismiss()
                        }
                        cancel.setOnClickListener {
                            bottomSheetDialog.dismiss()
                        }
                        bottomSheetDialog.show()
                    }
                } else if (page == "myPublish") {
                    holder.viewBinding.more.visibility = View.VISIBLE
                    holder.viewBinding.more.setOnClickListener {
                        App.statisticModel.statisticLocal("ReviewFragment", "更多")
                        val adapterPosition = holder.bindingAdapterPosition
                        if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= itemCount) return@setOnClickListener
                        // This item is re-read at click position and shadows the bind-time item,
                        // so edit and delete act on whatever row is there now.
                        val item = getItem(adapterPosition)!!
                        val bottomSheetDialog = BottomSheetDialog(mContext)
                        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_bottom_sheet, null)
                        bottomSheetDialog.setContentView(view)
                        val edit = view.findViewById<TextView>(R.id.edit)
                        val delete = view.findViewById<TextView>(R.id.delete)
                        val cancel = view.findViewById<TextView>(R.id.cancel)
                        edit.setOnClickListener {
                            App.statisticModel.statisticLocal("myPublish", "编辑知识集")
                            // PublishActivity gets the set through the shared
                            // KnowledgeModel.knowledgeSet field rather than an extra, so the field
                            // must be assigned before startActivity.
                            KnowledgeModel.knowledgeSet = item
                            val intent = Intent(mContext, PublishActivity::class.java)
                            mContext.startActivity(intent)
                            bottomSheetDialog.dismiss()
                        }
                        delete.setOnClickListener {
                           App.statisticModel.statisticLocal("myPublish", "删除知识集")
                            // As with the review sheet, the row is removed only after
                            // deleteKnowledgeSet calls back. The sheet is dismissed right away.
                            KnowledgeModel.deleteKnowledgeSet(item.knowledgeSetId) {
                                remove(item)
                            }
                            bottomSheetDialog.dismiss()
                        }
                        cancel.setOnClickListener {
                            bottomSheetDialog.dismiss()
                        }
                        bottomSheetDialog.show()
                    }
                }
            } else {
                holder.viewBinding.more.visibility = View.INVISIBLE
            }
            // Any count of zero or less hides both the button and the badge as INVISIBLE.
            if (item.needReviewCount > 0) {
                holder.viewBinding.reviewBtn.visibility = View.VISIBLE
                holder.viewBinding.reviewCount.visibility = View.VISIBLE
                holder.viewBinding.reviewCount.text = item.needReviewCount.toString()
                holder.viewBinding.reviewBtn.setOnClickListener {
                    App.statisticModel.statisticLocal("ReviewFragment", "复习")
                    // Both LiveData values are unwrapped with !! when clicked, so they must
                    // already be loaded. Without a successful order, the review still opens while
                    // useCount ≤ freeUseCount: with a limit of 3, a count of 3 reviews and a count
                    // of 4 opens DealHintActivity.
                    val memberShipCardOrder = App.memberCardOrderModel.myMembershipCardOrder.value!!
                    if (memberShipCardOrder.orderStatus == MemberCardOrderState.SUCCESS.value) { // 会员订单已成功
                        startReviewActivity(item)
                    } else if (App.knowledgeSetViewModel.useCount.value!! > WangfouConfig.freeUseCount) { // 否则检查使用次数
                        val intent = Intent(context, DealHintActivity::class.java)
                        context.startActivity(intent)
                    } else {
                        startReviewActivity(item)
                    }
                }
            } else {
                holder.viewBinding.reviewBtn.visibility = View.INVISIBLE
                holder.viewBinding.reviewCount.visibility = View.INVISIBLE
            }
            holder.viewBinding.knowledgeSetItem.setOnClickListener {
                val currentPosition = holder.bindingAdapterPosition
                // The row is resolved at click time, and a null item means nothing is started.
                val currentItem = getItem(currentPosition)
                if (currentItem != null) {
                    val intent = Intent(context, DisplayH5Activity::class.java)
                    intent.putExtra("knowledgeSetId",currentItem.knowledgeSetId)
                    intent.putExtra("token",SPStaticUtils.getString("token"))
                    intent.putExtra("userName", currentItem.userName)
                    intent.putExtra("headImg", currentItem.headImage)
                    intent.putExtra("title", currentItem.title)
                    // The set travels both as a Serializable extra and in
                    // KnowledgeModel.knowledgeSet.
                    intent.putExtra("knowledgeSet", currentItem)
                    // The shared model field is assigned before startActivity so the opened screen
                    // can read it.
                    KnowledgeModel.knowledgeSet = currentItem
                    context.startActivity(intent)
                }
            }

            // Only isBehind == 1 shows the sync control, and any other value hides it.
            if (item.isBehind == 1) {
                holder.viewBinding.asyncLayout.visibility = View.VISIBLE
                holder.viewBinding.asyncIcon.visibility = View.VISIBLE
                holder.viewBinding.asyncLoading.visibility = View.GONE
                holder.viewBinding.asyncLayout.setOnClickListener {
                    // The icon is swapped for the loading indicator until both callbacks finish,
                    // then the whole layout is hidden.
                    holder.viewBinding.asyncIcon.visibility = View.GONE
                    holder.viewBinding.asyncLoading.visibility = View.VISIBLE
                    App.myStudyModel.syncMyStudy(item.knowledgeSetId, item.studyId) {
                        LogUtils.d("")
                        App.myStudyModel.getMyStudy(item.knowledgeSetId, item.studyId) {
                            LogUtils.d("")
                            holder.viewBinding.asyncLayout.visibility = View.GONE
                            // The bound row's isShowMore is copied onto the fetched set, because
                            // updateItem replaces the whole entry.
                            it.isShowMore = item.isShowMore
                            updateItem(it)
                        }
                    }
                }
            } else {
                holder.viewBinding.asyncLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Works on a copy of items and replaces the first entry whose knowledgeSetId matches, then
     * resubmits the list. If nothing matches, nothing changes, and with duplicate ids only the
     * first one is replaced.
     */
    fun updateItem(updatedItem: KnowledgeSet) {
        val currentList = items.toMutableList()
        val index = currentList.indexOfFirst { it.knowledgeSetId == updatedItem.knowledgeSetId }
        if (index != -1) {
            currentList[index] = updatedItem
            submitList(currentList)
            LogUtils.d("")
        }
    }

    /**
     * ReviewActivity gets its input through static fields, with studyId converted to a string, and
     * these must be set before the activity starts.
     */
    private fun startReviewActivity(item: KnowledgeSet) {
        val intent = Intent(context, ReviewActivity::class.java)
        ReviewActivity.studyId = item.studyId.toString()
        ReviewActivity.knowledgeSetId = item.knowledgeSetId
        ReviewActivity.title = item.title
        context.startActivity(intent)
    }
}
