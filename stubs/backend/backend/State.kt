// Stand-in for the app's server (can't be had): the state it keeps in memory, seeded from /backend/seed.json; tests read and change it here.
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import unnamed.Curve
import unnamed.ResponseCode

val FMT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
fun now(plusMinutes: Long = 0): String = LocalDateTime.now().plusMinutes(plusMinutes).format(FMT)

/** Minutes to the next review by level (the last one repeats for higher levels). */
private val REVIEW_MINUTES = longArrayOf(5, 30, 720, 1440, 2 * 1440, 4 * 1440, 7 * 1440, 15 * 1440, 30 * 1440, 60 * 1440, 90 * 1440, 180 * 1440, 365 * 1440)

class Fail(val response: ResponseCode, val msg: String = response.message) : Exception(msg)

// Stored records; field names are those of the app's beans, so they go out as they are.
class Usr(var userId: Long = 0, var userName: String = "", var phoneNumber: String = "", var password: String = "", var headImage: String = "", var gender: Int = -1, var invitationUserId: Long = 0, var invitationCode: String = "", var wxCode: String = "", var createTime: String = "", var updateTime: String = "")
class Category(var id: String = "", var title: String = "", var createTime: String = "", var selectTimes: Int = 0, var ksCount: Int = 0, var userId: Long = 0)
class Kp(var id: Long = 0, var knowledgePointId: String = "", var title: String = "", var content: String = "", var image: String = "", var knowledgeSetId: String = "", var level: Int = 0, var nextReviewTime: String = "", var createTime: String = "", var updateTime: String = "", var version: Int = 1)
class Ks(var id: Long = 0, var knowledgeSetId: String = "", var title: String = "", var coverImage: String = "", var price: Int = 0, var publisher: Long = 0, var publicStates: Int = 1, var auditStates: Int = 2, var categoryId: Int = 1, var viewCount: Int = 0, var likeCount: Int = 0, var version: Int = 1, var createTime: String = "", var knowledgePoints: MutableList<Kp> = mutableListOf())
/** A user's study of a set: points copied at join/sync time (id = myStudyKnowledgePointId), with level and next review. */
class Study(var studyId: Long = 0, var userId: Long = 0, var knowledgeSetId: String = "", var reviewType: Int = 1, var singleReviewCount: Int = 10, var version: Int = 1, var createTime: String = "", var points: MutableList<Kp> = mutableListOf())
class HotSearch(var content: String = "", var searchCount: Int = 0)
class Image(var imageId: Long = 0, var imageUrl: String = "")
class Feedback(var feedBackId: Long = 0, var userId: Long = 0, var content: String = "", var images: List<Image> = listOf(), var deviceInfo: String = "", var createTime: String = "")
class Upload(var id: Long = 0, var name: String = "", var contentType: String = "", var bytes: ByteArray = ByteArray(0), var userId: Long = 0)
/** A knowledge-set purchase: orderState 0 unpaid, 1 paid (only a test sets it). */
class Order(var id: Long = 0, var orderId: String = "", var payUserId: Long = 0, var upUserId: Long = 0, var description: String = "", var totalPrice: Int = 0, var orderState: Int = 0, var createTime: String = "", var updateTime: String = "", var productList: JsonArray = JsonArray())
class VipCard(var id: Int = 0, var name: String = "", var description: String = "", var originalPrice: Int = 0, var discount: String = "", var finalPrice: Int = 0, var validityPeriod: String = "")
/** orderStatus as MemberCardOrderState: 2 NOTPAY when created, 0 SUCCESS only when a test sets it. */
class MemberOrder(var id: Long = 0, var orderId: String = "", var outOrderId: String = "", var productId: Int = 0, var productName: String = "", var payUserId: Long = 0, var paymentMethod: Int = 1, var price: Int = 0, var orderStatus: Int = 2, var lastInvitationCodeTime: String = "", var createTime: String = "", var updateTime: String = "", var orderExpireTime: String = "", var vipExpireTime: String = "")
class ActivationCode(var id: Long = 0, var activationCode: String = "", var userId: Long = 0, var orderId: String = "", var consumed: Boolean = false, var activateTime: String = "")
/** withDrawalType 1 commission on a downline's paid card, 2 incentive-task reward; paid only when a test sets a transfer status to 1. */
class Withdrawal(var id: Long = 0, var userName: String = "", var userHeaderImage: String = "", var userId: Long = 0, var orderId: String = "", var transferOrderId: String = "", var des: String = "", var withDrawalType: Int = 1, var orderPrice: Int = 0, var commissionAmount: Int = 0, var localTransferStatus: Int = 0, var localTransferTime: String? = null, var wxApiTransferStatus: Int = 0, var wxApiTransferTime: String? = null, var wxFormTransferStatus: Int = 0, var wxFormTransferTime: String? = null, var withdrawalMethod: Int = 1, var createTime: String = "") {
    val paid get() = localTransferStatus == 1 || wxApiTransferStatus == 1
}
class TaskTemplate(var level: Int = 1, var targetOrderCount: Int = 0, var rewardAmount: Int = 0, var days: Int = 7)
/** state 0 running, 1 completed, 2 timed out, 3 paid out. */
class IncentiveTask(var id: Long = 0, var orderId: String = "", var userId: Long = 0, var level: Int = 0, var targetOrderCount: Int = 0, var completedOrderCount: Int = 0, var rewardAmount: Int = 0, var startTime: String = "", var endTime: String = "", var state: Int = 0, var createTime: String = "", var updateTime: String = "")
class SalerLevel(var id: Long = 0, var level: Int = 0, var levelTitle: String = "", var minOrderCount: Int = 0, var maxOrderCount: Int = 0, var rate: Int = 0, var type: Int = 1)
class RankItem(var id: Long = 0, var userName: String = "", var userHeaderImage: String = "", var orderCount: Int = 0, var commission: Int = 0)
class SalesAgent(var id: Long = 0, var paperId: Long = 0, var userId: Long = 0, var passStatus: Int = 0, var invitationCode: String = "", var invitationUserId: Long = 0, var createTime: String = "")
/** Recorded when the share page (webUrl/wangfou/share?code=...) is opened; matched to the app by IP. */
class Binding(var id: Long = 0, var code: String = "", var knowledgeSetId: String = "", var ip: String = "", var createTime: String = "", var consumed: Int = 0)
class Video(var id: Long = 0, var videoName: String = "", var type: Int = 1, var coverImg: String = "", var duration: Int = 0, var playTime: Int = 0, var publisher: Long = 0, var url: String = "", var title: String = "", var headImage: String = "", var userName: String = "")
class Launch(var userId: Long = 0, var usageTime: Long = 0, var time: String = "")

class State {
    val users = mutableListOf<Usr>()
    val tokens = mutableMapOf<String, Long>()
    val expiredTokens = mutableSetOf<String>()
    val expiringTokens = mutableSetOf<String>()
    val categories = mutableListOf<Category>()
    val knowledgeSets = mutableListOf<Ks>()
    val studies = mutableListOf<Study>()
    val searchHistory = mutableMapOf<Long, MutableList<String>>()
    val hotSearches = mutableListOf<HotSearch>()
    val feedback = mutableListOf<Feedback>()
    val uploads = mutableListOf<Upload>()
    val orders = mutableListOf<Order>()
    var vipCard: VipCard? = null
    val memberOrders = mutableListOf<MemberOrder>()
    val activationCodes = mutableListOf<ActivationCode>()
    val withdrawals = mutableListOf<Withdrawal>()
    var incentiveTask = TaskTemplate()
    val incentiveTasks = mutableListOf<IncentiveTask>()
    val salerLevels = mutableListOf<SalerLevel>()
    val ranking = mutableListOf<RankItem>()
    val salesAgents = mutableListOf<SalesAgent>()
    var papers = JsonArray()
    var reportTypes = JsonArray()
    val bindings = mutableListOf<Binding>()
    val loginLog = mutableMapOf<String, Long>() // deviceId -> inviter of the user who signed in there
    val videos = mutableListOf<Video>()
    val statistics = mutableListOf<JsonElement>()
    val launches = mutableListOf<Launch>()
    val useCounts = mutableMapOf<Long, Int>() // userId -> reviews reported
    var nextId = 1000L

    fun id() = ++nextId
    fun user(id: Long) = users.find { it.userId == id }
    fun knowledgeSet(knowledgeSetId: String?) = knowledgeSets.find { it.knowledgeSetId == knowledgeSetId }
    fun issue(userId: Long) = ("tk" + UUID.randomUUID().toString().replace("-", "")).also { tokens[it] = userId }

    fun userOf(token: String): Usr = when {
        token.isEmpty() -> throw Fail(ResponseCode.TOKEN_NULL)
        token in expiredTokens -> throw Fail(ResponseCode.TOKEN_EXPIRATION)
        else -> user(tokens[token] ?: throw Fail(ResponseCode.TOKEN_ILLEGAL)) ?: throw Fail(ResponseCode.USER_NOT_FOUND)
    }
    fun userOrNull(token: String) = runCatching { userOf(token) }.getOrNull()
    fun userJson(u: Usr, token: String = "") = (gson.toJsonTree(u) as JsonObject).apply { remove("password"); remove("wxCode"); addProperty("token", token) }

    fun newCode(len: Int): String = generateSequence { (1..len).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("") }
        .first { c -> users.none { it.invitationCode == c } && activationCodes.none { it.activationCode == c } }

    fun uplines(userId: Long) = generateSequence(user(userId)?.invitationUserId?.takeIf { it != 0L }) { user(it)?.invitationUserId?.takeIf { i -> i != 0L } }.take(50)
    fun canBind(me: Usr, up: Usr?) = up != null && up.userId != me.userId && me.invitationUserId == 0L && uplines(up.userId).none { it == me.userId }
    fun downlineOrders(userId: Long) = memberOrders.filter { it.orderStatus == 0 && user(it.payUserId)?.invitationUserId == userId }
    fun teamOrders(userId: Long) = memberOrders.count { o -> o.orderStatus == 0 && uplines(o.payUserId).any { it == userId } }
    fun levelFor(orders: Int) = salerLevels.sortedBy { it.level }.lastOrNull { orders >= it.minOrderCount } ?: SalerLevel()
    fun vipExpire(userId: Long) = memberOrders.filter { it.payUserId == userId }.maxOfOrNull { it.vipExpireTime } ?: ""

    fun salerLevelInfo(userId: Long): Map<String, Any> {
        val n = downlineOrders(userId).size; val team = teamOrders(userId)
        val lv = levelFor(n); val tl = levelFor(team)
        return mapOf(
            "currentUserSaleLevel" to mapOf("userId" to userId, "userLevel" to lv.level, "userOrderCount" to n, "userLevelTitle" to lv.levelTitle, "userLevelRate" to lv.rate,
                "teamLevel" to tl.level, "teamOrderCount" to team, "teamLevelTitle" to tl.levelTitle, "teamLevelRate" to tl.rate, "updateTime" to now()),
            "currentSaleLevel" to lv, "nextSalerLevel" to (salerLevels.sortedBy { it.level }.firstOrNull { it.level > lv.level } ?: lv))
    }

    fun lineUser(u: Usr, upId: Long = 0) = mapOf("userId" to u.userId, "userName" to u.userName, "headImage" to u.headImage, "registerTime" to u.createTime,
        "isVip" to (vipExpire(u.userId) > now()), "vipOpenTime" to (activationCodes.filter { it.userId == u.userId && it.consumed }.minOfOrNull { it.activateTime } ?: ""),
        "bounty" to withdrawals.filter { w -> w.userId == upId && memberOrders.any { it.orderId == w.orderId && it.payUserId == u.userId } }.sumOf { it.commissionAmount })

    fun rankingList() = (ranking + users.mapNotNull { u ->
        withdrawals.filter { it.userId == u.userId && it.withDrawalType == 1 }.takeIf { it.isNotEmpty() }?.let { RankItem(u.userId, u.userName, u.headImage, it.size, it.sumOf { w -> w.commissionAmount }) }
    }).sortedByDescending { it.commission }

    fun ksJson(k: Ks, kps: Boolean = true) = (gson.toJsonTree(k) as JsonObject).apply {
        addProperty("userName", user(k.publisher)?.userName.orEmpty()); addProperty("headImage", user(k.publisher)?.headImage.orEmpty())
        addProperty("knowledgePointsCount", k.knowledgePoints.size)
        if (!kps) remove("knowledgePoints")
    }
    fun studyJson(st: Study, kps: Boolean = false) = ksJson(knowledgeSet(st.knowledgeSetId) ?: Ks(knowledgeSetId = st.knowledgeSetId), false).apply {
        addProperty("studyId", st.studyId); addProperty("reviewType", st.reviewType); addProperty("singleReviewCount", st.singleReviewCount)
        addProperty("needReviewCount", due(st).size); addProperty("knowledgePointsCount", st.points.size)
        addProperty("isBehind", if ((knowledgeSet(st.knowledgeSetId)?.version ?: 0) > st.version) 1 else 0)
        if (kps) add("knowledgePoints", gson.toJsonTree(st.points))
    }

    fun snapshot(p: Kp) = Kp(id(), p.knowledgePointId, p.title, p.content, p.image, p.knowledgeSetId, 0, now(), now(), now(), p.version)
    fun due(st: Study) = st.points.filter { it.nextReviewTime <= now() }.sortedBy { it.nextReviewTime }
    fun sync(st: Study) {
        val k = knowledgeSet(st.knowledgeSetId) ?: return
        st.points = k.knowledgePoints.map { p -> st.points.find { it.knowledgePointId == p.knowledgePointId }?.apply { title = p.title; content = p.content; image = p.image } ?: snapshot(p) }.toMutableList()
        st.version = k.version
    }
    /** Known: one level up; not known: one level down, due again after the level-0 or level-1 interval. */
    fun review(p: Kp, known: Boolean) {
        p.level = if (known) minOf(p.level + 1, Curve.entries.lastIndex) else maxOf(p.level - 1, 0)
        p.nextReviewTime = now(REVIEW_MINUTES[minOf(if (known) p.level else minOf(p.level, 1), REVIEW_MINUTES.lastIndex)]); p.updateTime = now()
    }

    fun prepay(orderId: String) = mapOf("id" to id(), "orderId" to orderId, "appid" to "wx-standin", "nonceStr" to UUID.randomUUID().toString().take(16), "packageVal" to "Sign=WXPay",
        "partnerId" to "standin-mch", "prepayId" to "prepay-$orderId", "sign" to "standin-unsigned", "timestamp" to (System.currentTimeMillis() / 1000).toString())
    fun transfer(w: Withdrawal) = mapOf("mchId" to "standin-mch", "appId" to "wx-standin", "packageInfo" to "standin-transfer-${w.transferOrderId}", "transferOrderId" to w.transferOrderId)

    /** What follows from paid orders (set by a test): activation codes, commissions, paid-out tasks. */
    fun derive() {
        memberOrders.filter { it.orderStatus == 0 }.forEach { o ->
            if (activationCodes.none { it.orderId == o.orderId }) activationCodes += ActivationCode(id(), newCode(8), o.payUserId, o.orderId)
            val payer = user(o.payUserId) ?: return@forEach
            val up = user(payer.invitationUserId) ?: return@forEach
            if (withdrawals.none { it.orderId == o.orderId && it.withDrawalType == 1 }) withdrawals += Withdrawal(id = id(), userName = payer.userName, userHeaderImage = payer.headImage,
                userId = up.userId, orderId = o.orderId, transferOrderId = "T" + o.orderId, des = "邀请会员奖励", orderPrice = o.price,
                commissionAmount = o.price * levelFor(downlineOrders(up.userId).size).rate / 100, createTime = now())
        }
        incentiveTasks.filter { t -> t.state == 1 && withdrawals.any { it.orderId == t.orderId && it.paid } }.forEach { it.state = 3 }
    }

    private fun fix() = apply {
        users.forEach { if (it.createTime.isEmpty()) it.createTime = now() }
        knowledgeSets.forEach { k ->
            if (k.createTime.isEmpty()) k.createTime = now()
            k.knowledgePoints.forEach { p -> if (p.id == 0L) p.id = id(); if (p.knowledgePointId.isEmpty()) p.knowledgePointId = "kp${p.id}"; p.knowledgeSetId = k.knowledgeSetId }
        }
        studies.forEach { st -> if (st.studyId == 0L) st.studyId = id(); if (st.points.isEmpty()) sync(st) }
    }

    companion object {
        val gson = GsonBuilder().disableHtmlEscaping().create()
        fun seed(resource: String = "/backend/seed.json"): State =
            (State::class.java.getResourceAsStream(resource)?.reader(Charsets.UTF_8)?.use { gson.fromJson(it, State::class.java) } ?: State()).fix()
    }
}
