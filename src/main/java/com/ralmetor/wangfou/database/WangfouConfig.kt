/*
 * Holds app-wide constants and the hint texts shown on empty screens. WangfouConfig keeps the free
 * review quota, the success dialog text and one mutable WeChat callback reason that any caller can
 * read or overwrite. getHintTv maps each HintType to one list and returns a random entry from it.
 */
package com.ralmetor.wangfou.database

import unnamed.WXCallBackReason

object WangfouConfig {
    // 非会员可免费复习的次数
    const val freeUseCount = 10

    // 最近一次拉起微信的原因
    var callBackReason = WXCallBackReason.None

    const val activeSuccessDialogContent = "会员已开通，感谢你的支持！\n现在起可以不限次数地复习全部知识集。"
}

val inviteRewardHints = listOf(
    "朋友通过你加入并完成首单，\n你立刻获得30%起奖励",
    "你分享，TA受益，\n只要产生有效订单，你就有30%+收益",
    "帮朋友开启高效记忆，\nTA下单你拿30%起奖励",
    "一次真诚推荐，\n若对方付费，你即享30%以上返佣",
    "你引路，TA进步，\n有效订单自动为你带来30%+回报",
    "分享给需要的人，\n当TA完成支付，你坐享30%起分成",
    "助人学习，顺便赚钱，\n每笔有效订单返你30%+",
    "你的好意可能改变TA的学习效率，\n而有效订单会回馈你30%+",
    "不是所有分享都有奖，\n但只要TA完成有效订单，你就得30%起",
    "你搭桥，TA上岸，\n有效付费订单=你30%起的感谢金"
)

/**
 * Both aliases point to the same list object as inviteRewardHints, so the withdraw and downline
 * empty states show the invite reward texts.
 */
val WithDrawEmptyHints = inviteRewardHints
val downLineEmptyHints = WithDrawEmptyHints
val dataEmptyHints = listOf(
    "这里现在还是空的📄\n但这只是开始而不是终点。\n很快，这里会出现属于这个标签的精彩内容。",
    "暂时没有数据。\n但空白意味着新的可能。\n等内容慢慢积累，这里会变得很丰富。",
    "这个标签还没有记录。\n但每个体系都从零开始。\n很快，这里会变成知识的一部分。",
    "目前还没有内容。\n但空白并不等于没有价值。\n它只是提醒：这里正在等待被补上。",
    "页面看起来空空的。\n但知识体系从来不是一蹴而就。\n等更多人参与，这里会慢慢丰满起来。",
    "列表暂时为空。\n但不要急，一切都需要时间。\n很快你会在这里看到值得收藏的内容。",
    "现在看不到内容。\n可能还没人开始整理这个方向。\n或许，下一个补全的人，就是你。",
    "这里还没有数据。\n但知识领域也需要被开拓。\n这个空白，等待内容出现后被定义。"
)

val reviewEmptyHints = listOf(
    "你的复习列表还是空的✨\n但记忆需要空间沉淀。\n去添加那些真的重要的内容吧。",
    "现在还没有复习内容。\n知识若不回头看看，\n就会悄悄淡掉。",
    "复习区现在还是空白。\n这只是循环还没开始。\n把重要内容加入进来吧。",
    "暂时没有复习任务。\n学习不是记录，而是重复。\n挑一些不能忘的内容试试吧。",
    "复习列表还没启动。\n记忆从来不是一次完成。\n添加一点内容，让它慢慢变牢。",
    "这里现在还没有复习项。\n这代表还没有真正的重点。\n去挑一些你必须掌握的内容。",
    "空白不代表轻松。\n只是提醒记忆循环未开始。\n添加关键内容，让复习替你记住。",
    "复习区还是空的。\n但遗忘正在发生。\n把重要的知识放进来，让我帮你记住。"
)

val publishEmptyHints = listOf(
    "这里还没有你的作品✨\n但每一个分享者都是从第一条开始。\n当你开始表达 这里就会出现属于你的内容",
    "现在还没发布内容。\n但每个人都有值得记录的想法。\n等你愿意，让这里成为你表达与分享的地方。",
    "页面还是空的。\n但表达不是能力，而是选择。\n当你发布内容，这里就会有你的声音。",
    "还没有内容发布。\n但知识分享是互相成就的过程。\n当你写下第一条，价值就开始被创造。",
    "你的发布记录为空。\n但空白只是故事的起点。\n很快，这里会写满你留下的想法与知识。",
    "暂时没有发布历史。\n但表达能让思考更清晰。\n当你愿意记录，它们会成为你的知识资产。",
    "这里还没有你的内容。\n但每一份经验都有存在意义。\n等你发布，这里将见证你的成长。",
    "现在看起来很安静。\n但好的内容总值得被分享。\n当你开始记录，它就不再空了。"
)

/**
 * The when expression has no else branch, so the compiler requires a branch for every HintType
 * value. random() throws on an empty list, and each list here has entries.
 */
fun getHintTv(type: HintType): String {
    val hints = when (type) {
        HintType.DataEmpty -> dataEmptyHints
        HintType.ReviewEmpty -> reviewEmptyHints
        HintType.PublishEmpty -> publishEmptyHints
        HintType.DownLinesEmpty -> downLineEmptyHints
        HintType.WithDrawEmpty -> WithDrawEmptyHints
    }
    return hints.random()
}
