/*
 * Shows the Me tab as a Compose column: a profile header, then clickable rows split into groups by
 * 10dp spacers. Each click logs a local statistic tagged "MeFragment" with the row's label, then
 * starts an activity through the hosting BaseActivity. MeFragment puts the composable into a
 * data-bound ComposeView and bumps a state counter in onResume. Because the body takes that
 * counter as a parameter, it runs again and re-reads the stored avatar and user name.
 */
package com.ralmetor.wangfou.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.SPStaticUtils
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.databinding.LayoutFragmentMeComposeBinding
import com.ralmetor.wangfou.ui.activity.BaseActivity
import com.ralmetor.wangfou.ui.activity.ComposeActivity
import com.ralmetor.wangfou.ui.activity.CreatorCenterActivity
import com.ralmetor.wangfou.ui.activity.InvitationActivity
import com.ralmetor.wangfou.ui.activity.SettingActivity
import com.ralmetor.wangfou.ui.activity.VideoListActivity
import com.ralmetor.wangfou.ui.activity.VipScreenActivity
import com.ralmetor.wangfou.ui.compoments.MeClickableItem
import com.ralmetor.wangfou.ui.compoments.MeTopView
import com.ralmetor.wangfou.ui.theme.WangfouTheme
import com.ralmetor.wangfou.util.ossUrl

@Composable
fun MeScreenBody(modifier: Modifier = Modifier, resumeCount: Int = 0) {
    // The `as` cast throws ClassCastException if the composable runs under a context that is not a
    // BaseActivity.
    val context = LocalContext.current as BaseActivity
    // This is the only read of resumeCount; a changed value means the call is not skipped, so the
    // SP reads below run again.
    System.out.print(resumeCount)
    // Read straight from SharedPreferences on each composition, with no remember, so a value saved
    // elsewhere appears after the next resume.
    val headImage = SPStaticUtils.getString("headImage")
    val userName = SPStaticUtils.getString("userName")
    Column(
        modifier = modifier.background(colorResource(id = R.color.line_color)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //me头部
        MeTopView(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White),
            ossUrl(headImage),
            userName
        ) {
            //编辑个人资料
            App.statisticModel.statisticLocal("MeFragment","编辑个人资料")
            // This starts ComposeActivity with pageName "editUserInfo"; coming back from it
            // resumes this fragment, which refreshes the header.
            val intent = Intent(context, ComposeActivity::class.java)
            intent.putExtra("pageName", "editUserInfo")
            context.startActivity(intent)
        }
        //间隔
        Spacer(modifier = Modifier
            .height(10.dp)
            .fillMaxWidth())
        //使用教程
        MeClickableItem(
            iconRes = R.drawable.use_guild, content = "使用教程", drawBottomLine = true
        ) {
            App.statisticModel.statisticLocal("MeFragment","使用教程")
            // VideoListActivity gets a type of 1 and a title equal to the row label.
            val intent = Intent(context, VideoListActivity::class.java)
            intent.putExtra("type", 1)
            intent.putExtra("title", "使用教程")
            context.startActivity(intent)
        }
        //间隔
        Spacer(modifier = Modifier
            .height(10.dp)
            .fillMaxWidth())
        //会员中心
        MeClickableItem(
            iconRes = R.drawable.member, content = "会员中心", drawBottomLine = true
        ) {
            // Like every other row, this logs before it launches, so the statistic is recorded
            // even if the start fails.
            App.statisticModel.statisticLocal("MeFragment","会员中心")
            context.startActivity(Intent(context, VipScreenActivity::class.java))
        }
        //邀请送现金
        MeClickableItem(
            iconRes = R.drawable.invitation, content = "邀请送现金", drawBottomLine = true
        ) {
            App.statisticModel.statisticLocal("MeFragment","邀请送现金")
            context.startActivity(Intent(context, InvitationActivity::class.java))
        }
        //创作者中心
        MeClickableItem(
            iconRes = R.drawable.bulb,
            content = "创作者中心",
            drawBottomLine = true
        ) {
            App.statisticModel.statisticLocal("MeFragment","创作者中心")
            context.startActivity(Intent(context, CreatorCenterActivity::class.java))
        }
        //间隔
        Spacer(modifier = Modifier
            .height(10.dp)
            .fillMaxWidth())
        //间隔
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(10.dp))
        //设置
        MeClickableItem(
            iconRes = R.drawable.setting,
            content = "设置"
        ) {
            App.statisticModel.statisticLocal("MeFragment","设置")
            context.startActivity(Intent(context, SettingActivity::class.java))
        }
    }
}

/**
 * The Me tab: MeScreenBody in a ComposeView. resumeCount grows on every resume, so the body reads the
 * avatar and name from SP again, e.g. after editUserInfo changed them.
 */
class MeFragment : Fragment() {
    /**
     * Set only in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutFragmentMeComposeBinding
    /**
     * Compose state, not a plain Int, so writes to it invalidate any composition that read value.
     */
    private val resumeCount = mutableStateOf(0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_fragment_me_compose, container, false)
        // This lambda is the scope that reads resumeCount.value, so it recomposes on every
        // increment and passes the new count down.
        binding.compose.setContent {
            WangfouTheme {
                MeScreenBody(Modifier.fillMaxSize(), resumeCount.value)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The first resume after creation moves the count from 0 to 1, and each later resume adds
        // one.
        resumeCount.value++
    }
}
