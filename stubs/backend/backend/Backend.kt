// Stand-in for the app's server (can't be had): an HTTP server on 127.0.0.1 answering the app's /wangfou/api calls with {code, msg, data} from State.
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.LocalDateTime
import java.util.UUID
import unnamed.RememberState
import unnamed.ResponseCode

private const val API = "/wangfou/api/"

class Env(val code: Int, val msg: String, val data: Any? = null)

private fun JsonObject.el(keys: Array<out String>) = keys.firstNotNullOfOrNull { k -> get(k)?.takeUnless { it.isJsonNull } }
fun JsonObject.str(vararg k: String): String? = el(k)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
fun JsonObject.int(vararg k: String): Int? = el(k)?.let { runCatching { it.asInt }.getOrNull() }
fun JsonObject.long(vararg k: String): Long? = el(k)?.let { runCatching { it.asLong }.getOrNull() }
fun JsonObject.arr(vararg k: String): JsonArray? = el(k)?.takeIf { it.isJsonArray }?.asJsonArray

/** One request: query, body, token header, and the lookups the handlers share. */
class Req(val ex: HttpExchange, val s: State) {
    private fun dec(t: String) = URLDecoder.decode(t, "UTF-8")
    val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }
        .associate { dec(it.substringBefore('=')) to dec(it.substringAfter('=', "")) }.toMutableMap()
    val bytes: ByteArray = ex.requestBody.readBytes()
    val token: String = ex.requestHeaders.getFirst("token").orEmpty()
    val ip: String = ex.remoteAddress.address.hostAddress
    val user: Usr get() = s.userOf(token)
    val json: JsonElement get() = JsonParser.parseString(String(bytes, Charsets.UTF_8))
    val obj: JsonObject get() = json.takeIf { it.isJsonObject }?.asJsonObject ?: throw Fail(ResponseCode.INVALID_REQUEST_PARAMETER)

    fun q(k: String) = query[k] ?: throw Fail(ResponseCode.INVALID_REQUEST_PARAMETER)
    fun qi(k: String) = q(k).toIntOrNull() ?: throw Fail(ResponseCode.INVALID_REQUEST_PARAMETER)
    fun ql(k: String) = q(k).toLongOrNull() ?: throw Fail(ResponseCode.INVALID_REQUEST_PARAMETER)
    fun <T> List<T>.page(): List<T> = qi("pageSize").coerceAtLeast(0).let { n -> drop((qi("pageNum").coerceAtLeast(1) - 1) * n).take(n) }

    fun visibleSet() = s.knowledgeSet(q("knowledgeSetId"))?.takeIf { it.publicStates == 1 || it.publisher == s.userOrNull(token)?.userId } ?: throw Fail(ResponseCode.DATA_NOT_FOUND)
    fun mySet(id: String) = s.knowledgeSet(id)?.takeIf { it.publisher == user.userId } ?: throw Fail(ResponseCode.DATA_NOT_FOUND)
    fun study(): Study {
        val me = user; val sid = query["studyId"]?.toLongOrNull() ?: 0
        return s.studies.find { it.userId == me.userId && if (sid != 0L) it.studyId == sid else it.knowledgeSetId == query["knowledgeSetId"] } ?: throw Fail(ResponseCode.DATA_NOT_FOUND)
    }
    fun myWithdrawal() = s.withdrawals.find { it.transferOrderId == q("transferOrderId") && it.userId == user.userId } ?: throw Fail(ResponseCode.DATA_NOT_FOUND)

    /** A WeChat user's head image, as WeChat hands one over at login: the stand-in's one-colour placeholder, served under /files/. */
    fun avatar(userId: Long): String {
        val up = Upload(s.id(), "avatar.png", "image/png", State::class.java.getResourceAsStream("/backend/avatar.png")!!.readBytes(), userId).also { s.uploads += it }
        return fileUrl(up)
    }

    /** Where the stand-in serves [up]: under /files/ on this server. */
    fun fileUrl(up: Upload) = "http://127.0.0.1:${ex.localAddress.port}/files/${up.id}/${URLEncoder.encode(up.name, "UTF-8")}"

    /** The first multipart part that carries a file: name, content type, bytes. */
    fun filePart(): Triple<String, String, ByteArray> {
        val boundary = "--" + ex.requestHeaders.getFirst("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
        val part = String(bytes, Charsets.ISO_8859_1).split(boundary).firstOrNull { it.contains("filename=") } ?: throw Fail(ResponseCode.FILE_UPLOAD_FAILED)
        val head = part.substringBefore("\r\n\r\n")
        val name = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)?.let { String(it.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8) } ?: "file"
        val type = Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
        return Triple(name, type, part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
    }
}

private fun r(key: String, h: Req.() -> Any?) = key to h

/** "METHOD path under /wangfou/api/" -> handler; a handler returns the data (or an Env to set code/msg). */
val routes: Map<String, Req.() -> Any?> = mapOf(
    // account
    r("GET weixin/loginWithWX") {
        val code = q("code").ifEmpty { throw Fail(ResponseCode.INVALID_REQUEST_PARAMETER) }
        val inviter = s.user(query["invitationUserId"]?.toLongOrNull() ?: 0)
        val u = s.users.find { it.wxCode == code } ?: Usr(userId = s.id(), wxCode = code, invitationCode = s.newCode(6), createTime = now(), invitationUserId = inviter?.userId ?: 0)
            .also { it.userName = "微信用户${it.userId}"; it.headImage = avatar(it.userId); s.users += it }
        query["deviceId"]?.takeIf { it.isNotEmpty() && (u.invitationUserId != 0L || it !in s.loginLog) }?.let { s.loginLog[it] = u.invitationUserId }
        s.userJson(u, s.issue(u.userId))
    },
    r("POST user/signIn") {
        val u = s.users.find { it.phoneNumber == q("phoneNumber") && it.password.isNotEmpty() && it.password == q("password") } ?: throw Fail(ResponseCode.INVALID_USERNAME_OR_PASSWORD)
        s.userJson(u, s.issue(u.userId))
    },
    r("GET user/isTokenExpired") { val me = user; if (s.expiringTokens.remove(token)) Env(ResponseCode.TOKEN_ABOUT_TO_EXPIRE.code, s.issue(me.userId)) else null },
    r("GET user/headImage") { Env(ResponseCode.SUCCESS.code, (s.users.find { it.phoneNumber == q("phoneNumber") } ?: throw Fail(ResponseCode.USER_NOT_FOUND)).headImage) },
    r("POST user/updateUser") {
        val me = user; val b = obj
        b.str("userName")?.takeIf { it.isNotEmpty() }?.let { me.userName = it }
        b.str("headImage")?.takeIf { it.isNotEmpty() }?.let { me.headImage = it }
        me.updateTime = now(); null
    },
    r("DELETE user/deleteAccount") {
        val me = user
        s.users -= me; s.tokens.values.removeAll { it == me.userId }; s.studies.removeAll { it.userId == me.userId }; s.searchHistory.remove(me.userId)
        Env(ResponseCode.SUCCESS.code, "注销成功")
    },
    r("GET loginLog/hasValidInviterByDeviceId") { mapOf("hasValidInviterByDeviceId" to (s.user(s.loginLog[q("deviceId")] ?: 0) != null)) },
    r("GET sale/getUserByInvitationCode") {
        s.userJson(s.users.find { q("invitationCode").isNotEmpty() && it.invitationCode.equals(q("invitationCode"), true) } ?: throw Fail(ResponseCode.DATA_NOT_FOUND, "未查询到此人"))
    },
    // invitations
    r("GET invitationBinding/getBindingInfo") { s.bindings.lastOrNull { it.ip == ip } ?: throw Fail(ResponseCode.NO_DATA) },
    r("GET invitationBinding/consumeBindingData") { (s.bindings.find { it.id == ql("id") } ?: throw Fail(ResponseCode.DATA_NOT_FOUND)).consumed = 1; null },
    r("GET invitationBinding/upLine") { s.lineUser(s.user(s.user(ql("userId"))?.invitationUserId ?: 0) ?: throw Fail(ResponseCode.NO_DATA)) },
    r("POST invitationBinding/bindUpLine") {
        val me = user; val up = s.user(ql("upLineUserId"))
        if (ql("bindUserId") != me.userId || !s.canBind(me, up)) throw Fail(ResponseCode.INVALID_REQUEST, "绑定失败")
        me.invitationUserId = up!!.userId; null
    },
    r("GET invitationBinding/downLineList") { val me = user; s.users.filter { it.invitationUserId == me.userId }.reversed().page().map { s.lineUser(it, me.userId) } },
    r("GET invitationBinding/ranking") { s.rankingList().page() },
    r("GET commission/getMySalerLevelInfo") { s.salerLevelInfo(ql("userId")) },
    // knowledge sets
    r("GET category/getCategory") { s.categories.onEach { c -> c.ksCount = s.knowledgeSets.count { it.publicStates == 1 && it.categoryId.toString() == c.id } } },
    r("GET knowledgeSet/recommendV3") {
        val c = query["categoryId"].orEmpty()
        s.knowledgeSets.filter { it.publicStates == 1 && (c.isEmpty() || it.categoryId.toString() == c) }.sortedByDescending { it.id }.page().map { s.ksJson(it, false) }
    },
    r("GET knowledgeSet/getKnowledgeSet") { s.ksJson(visibleSet()) },
    r("GET knowledgeSet/getKnowledgeSetByKnowledgeSetId") { s.ksJson(visibleSet()) },
    r("GET knowledgeSet/getKnowledgeSetByKnowledgeSetIdWithoutKps") { s.ksJson(visibleSet(), false) },
    r("GET knowledgeSet/getKnowledgePoints") { visibleSet().knowledgePoints.page() },
    r("GET knowledgeSet/getKnowledgeSetsByUserId") {
        val uid = ql("userId"); val mine = s.userOrNull(token)?.userId == uid
        s.knowledgeSets.filter { it.publisher == uid && (mine || it.publicStates == 1) }.sortedByDescending { it.id }.page().map { s.ksJson(it, false) }
    },
    r("POST knowledgeSet/publish") {
        val me = user; val b = obj
        val id = b.str("knowledgeSetId").orEmpty().ifEmpty { UUID.randomUUID().toString() }
        val k = s.knowledgeSet(id)?.also { if (it.publisher != me.userId) throw Fail(ResponseCode.INVALID_REQUEST); it.version++ }
            ?: Ks(id = s.id(), knowledgeSetId = id, publisher = me.userId, publicStates = 0, createTime = now()).also { s.knowledgeSets += it }
        b.str("title")?.let { k.title = it }; b.str("coverImage")?.let { k.coverImage = it }
        b.int("publicStates", "isPublic")?.let { k.publicStates = it }; b.int("price")?.let { k.price = it }; b.int("categoryId")?.let { k.categoryId = it }
        b.arr("knowledgePoints", "KnowledgePoints")?.let { a ->
            k.knowledgePoints = a.map { it.asJsonObject }.map { o ->
                val pid = o.str("knowledgePointId").orEmpty().ifEmpty { UUID.randomUUID().toString() }
                Kp(k.knowledgePoints.find { it.knowledgePointId == pid }?.id ?: s.id(), pid, o.str("title", "Desc").orEmpty(), o.str("content", "data").orEmpty(), o.str("image").orEmpty(), id, createTime = now())
            }.toMutableList()
        }
        null
    },
    r("POST knowledgeSet/insertKnowledgePoint") {
        val k = mySet(q("knowledgeSetId")); val pid = q("knowledgePointId").ifEmpty { UUID.randomUUID().toString() }
        val p = k.knowledgePoints.find { it.knowledgePointId == pid } ?: Kp(s.id(), pid, knowledgeSetId = k.knowledgeSetId, createTime = now()).also { k.knowledgePoints.add(it) }
        p.title = q("title"); p.content = q("content"); p.updateTime = now(); k.version++; p
    },
    r("POST knowledgeSet/deleteKnowledgePoint") {
        val pid = q("knowledgePointId"); val me = user
        val k = s.knowledgeSets.find { it.publisher == me.userId && it.knowledgePoints.any { p -> p.knowledgePointId == pid } } ?: throw Fail(ResponseCode.DATA_NOT_FOUND)
        k.knowledgePoints.removeAll { it.knowledgePointId == pid }; k.version++; null
    },
    r("POST knowledgeSet/deleteKnowledgeSet") { val k = mySet(q("knowledgeSetId")); s.knowledgeSets -= k; s.studies.removeAll { it.knowledgeSetId == k.knowledgeSetId }; null },
    // my studies
    r("POST myStudy/joinMyStudy") {
        val me = user; val k = visibleSet()
        if (s.studies.none { it.userId == me.userId && it.knowledgeSetId == k.knowledgeSetId })
            s.studies += Study(s.id(), me.userId, k.knowledgeSetId, version = k.version, createTime = now(), points = k.knowledgePoints.map(s::snapshot).toMutableList())
        null
    },
    r("POST myStudy/removeMyStudy") { s.studies -= study(); null },
    r("POST myStudy/syncMyStudy") { s.sync(study()); null },
    r("GET myStudy/getMyStudy") { s.studyJson(study(), true) },
    r("GET myStudy/getMyStudies") { val me = user; s.studies.filter { it.userId == me.userId }.reversed().page().map { s.studyJson(it) } },
    r("GET myStudy/getMyNeedReviewStudyKnowledgePoints") { s.due(study()).page() },
    r("GET myStudy/getMyStudyKnowledgePoints") { study().points.page() },
    r("POST myStudy/updateMyStudyKnowledgePoint") {
        val me = user; val id = ql("myStudyKnowledgePointId")
        s.review(s.studies.filter { it.userId == me.userId }.flatMap { it.points }.find { it.id == id } ?: throw Fail(ResponseCode.DATA_NOT_FOUND), qi("rememberState") == RememberState.REMEMBER.getState())
        s.useCounts[me.userId] = (s.useCounts[me.userId] ?: 0) + 1; null
    },
    r("POST myStudy/updateReviewType") { study().reviewType = qi("reviewType"); null },
    r("POST myStudy/updateSingleReviewCount") { study().singleReviewCount = qi("singleReviewCount"); null },
    // search
    r("GET search/searchByTitle") {
        val key = q("searchKey").trim()
        if (qi("pageNum") <= 1 && key.isNotEmpty()) {
            s.userOrNull(token)?.let { u -> s.searchHistory.getOrPut(u.userId) { mutableListOf() }.apply { remove(key); add(0, key) } }
            (s.hotSearches.find { it.content == key } ?: HotSearch(key).also { s.hotSearches += it }).searchCount++
        }
        s.knowledgeSets.filter { it.publicStates == 1 && it.title.contains(key, true) }.sortedByDescending { it.id }.page().map { s.ksJson(it, false) }
    },
    r("GET search/historyList") { s.searchHistory[user.userId].orEmpty() },
    r("DELETE search/deleteMySearchHistory") { s.searchHistory.remove(user.userId); null },
    r("GET search/hot") { s.hotSearches.sortedByDescending { it.searchCount }.take(10) },
    // feedback, files
    r("POST feedback") {
        val me = user; val b = obj; val text = b.str("content").orEmpty()
        val images = b.arr("images")?.map { e -> if (e.isJsonObject) e.asJsonObject.str("imageUrl", "content", "url").orEmpty() else e.asString }?.filter { it.isNotEmpty() }.orEmpty()
        if (text.isBlank() && images.isEmpty()) throw Fail(ResponseCode.INVALID_REQUEST_PARAMETER)
        s.feedback += Feedback(s.id(), me.userId, text, images.map { Image(s.id(), it) }, ex.requestHeaders.getFirst("brand").orEmpty(), now()); null
    },
    r("POST file/upload") {
        val (name, type, data) = filePart()
        val up = Upload(s.id(), name, type, data, s.userOrNull(token)?.userId ?: 0).also { s.uploads += it }
        Env(ResponseCode.SUCCESS.code, fileUrl(up))
    },
    // knowledge-set purchase (stays unpaid)
    r("POST orderController/createOrder") {
        val me = user; val b = obj
        val o = Order(s.id(), "O${System.currentTimeMillis()}${s.nextId}", me.userId, b.long("upUserId") ?: 0, b.str("description", "title").orEmpty(), b.int("totalPrice") ?: 0,
            0, now(), now(), b.arr("productList", "products") ?: JsonArray())
        s.orders += o; s.prepay(o.orderId)
    },
    r("POST orderController/wxPay") {
        val me = user
        s.prepay((s.orders.find { it.orderId == q("orderId") && it.payUserId == me.userId && it.orderState == 0 } ?: throw Fail(ResponseCode.INVALID_REQUEST, "订单不可支付")).orderId)
    },
    r("GET orderController/queryOrder") { val uid = ql("payUserId"); val st = qi("orderState"); s.orders.filter { it.payUserId == uid && (st == -1 || it.orderState == st) }.reversed().page() },
    // membership card (stays unpaid)
    r("GET memberCardOrderController/getVipCard") { s.vipCard },
    r("POST memberCardOrderController/createMemberCardOrder") {
        val me = user; val card = s.vipCard ?: throw Fail(ResponseCode.DATA_NOT_FOUND)
        val o = MemberOrder(s.id(), "M${System.currentTimeMillis()}${s.nextId}", "", card.id, card.name, me.userId, 1, card.finalPrice, 2, "", now(), now(), now(120))
        s.memberOrders += o
        mapOf("orderId" to o.orderId, "prePayInfoBean" to s.prepay(o.orderId))
    },
    r("GET memberCardOrderController/getPrepayOrderInfo") {
        val me = user
        s.prepay((s.memberOrders.find { it.orderId == q("orderId") && it.payUserId == me.userId && it.orderStatus == 2 && it.orderExpireTime > now() } ?: throw Fail(ResponseCode.INVALID_REQUEST, "订单不可支付")).orderId)
    },
    r("GET memberCardOrderController/getUnpaidOrder") { val me = user; s.memberOrders.lastOrNull { it.payUserId == me.userId && it.orderStatus == 2 && it.orderExpireTime > now() } },
    r("GET memberCardOrderController/getMyMembershipCardOrderByUserId") {
        val me = user; val mine = s.memberOrders.filter { it.payUserId == me.userId }
        mine.filter { it.orderStatus == 0 }.maxByOrNull { it.vipExpireTime } ?: mine.lastOrNull() ?: throw Fail(ResponseCode.NO_DATA)
    },
    r("GET memberCardOrderController/getActivationCode") { val me = user; s.activationCodes.filter { it.userId == me.userId }.let { l -> l.firstOrNull { !it.consumed } ?: l.lastOrNull() } },
    r("POST memberCardOrderController/activateVip") {
        val me = user
        val c = s.activationCodes.find { it.activationCode == q("activationCode") && it.orderId == q("orderId") && it.userId == me.userId && !it.consumed } ?: throw Fail(ResponseCode.INVALID_REQUEST, "激活码无效")
        val o = s.memberOrders.find { it.orderId == c.orderId } ?: throw Fail(ResponseCode.DATA_NOT_FOUND)
        val days = s.vipCard?.validityPeriod?.filter(Char::isDigit)?.toLongOrNull() ?: 365
        o.vipExpireTime = LocalDateTime.parse(maxOf(now(), s.vipExpire(me.userId)), FMT).plusDays(days).format(FMT)
        c.consumed = true; c.activateTime = now(); c
    },
    r("GET memberCardOrderController/getMyInvitationInfo") {
        val me = user
        mapOf("orderCount" to s.downlineOrders(me.userId).size, "subLineCount" to s.users.count { it.invitationUserId == me.userId },
            "withdrawMoney" to s.withdrawals.filter { it.userId == me.userId && it.paid }.sumOf { it.commissionAmount })
    },
    // withdrawals and WeChat transfers (never paid here)
    r("GET memberCardOrderController/withdrawList") { val me = user; s.withdrawals.filter { it.userId == me.userId && it.withDrawalType == qi("withDrawType") }.reversed().page() },
    r("POST memberCardOrderController/preTransferCash") { val w = myWithdrawal(); if (w.paid || w.commissionAmount != qi("amount")) throw Fail(ResponseCode.INVALID_REQUEST); s.transfer(w) },
    r("POST memberCardOrderController/preIncentiveTaskTransferCash") {
        val me = user; val tid = q("transferOrderId")
        val t = s.incentiveTasks.find { it.userId == me.userId && it.state == 1 && it.orderId.isNotEmpty() && it.orderId == tid && it.rewardAmount == qi("amount") } ?: throw Fail(ResponseCode.INVALID_REQUEST)
        s.transfer(s.withdrawals.find { it.transferOrderId == tid } ?: Withdrawal(id = s.id(), userName = me.userName, userHeaderImage = me.headImage, userId = me.userId, orderId = t.orderId,
            transferOrderId = tid, des = "限时任务奖励", withDrawalType = 2, commissionAmount = t.rewardAmount, createTime = now()).also { s.withdrawals += it })
    },
    r("GET memberCardOrderController/getWithDrawByTransferOrderId") { myWithdrawal() },
    r("POST memberCardOrderController/mobileTransferSuccess") { myWithdrawal().apply { wxFormTransferStatus = 1; wxFormTransferTime = now() }; null },
    // incentive tasks
    r("POST incentiveTask/activeNewTask") {
        val me = user; val t = s.incentiveTask
        if (t.targetOrderCount > 0 && s.incentiveTasks.none { it.userId == me.userId && it.state == 0 }) s.incentiveTasks += s.id().let {
            IncentiveTask(it, "IT$it", me.userId, t.level, t.targetOrderCount, 0, t.rewardAmount, now(), now(t.days * 1440L), 0, now(), now())
        }
        null
    },
    r("POST incentiveTask/updateIncentiveTaskActively") {
        val me = user
        s.incentiveTasks.filter { it.userId == me.userId && it.state == 0 }.forEach { t ->
            t.completedOrderCount = s.downlineOrders(me.userId).count { it.createTime in t.startTime..t.endTime }
            if (t.completedOrderCount >= t.targetOrderCount) t.state = 1 else if (now() > t.endTime) t.state = 2
            t.updateTime = now()
        }
        null
    },
    r("GET incentiveTask/getIncentiveTaskList") { val me = user; s.incentiveTasks.filter { it.userId == me.userId }.reversed().page() },
    r("GET incentiveTask/getMyIncentiveActiveTask") { val me = user; s.incentiveTasks.lastOrNull { it.userId == me.userId && it.state == 0 } },
    // sales-agent exam
    r("GET sale/getPaper") { s.papers.firstOrNull { it.asJsonObject.long("id") == ql("id") } ?: throw Fail(ResponseCode.DATA_NOT_FOUND) },
    r("POST sale/becomeSalesAgent") {
        val me = user; val paperId = ql("paperId")
        if (s.papers.none { it.asJsonObject.long("id") == paperId }) throw Fail(ResponseCode.DATA_NOT_FOUND)
        s.user(query["invitationUserId"]?.toLongOrNull() ?: 0)?.takeIf { s.canBind(me, it) }?.let { me.invitationUserId = it.userId }
        (s.salesAgents.find { it.userId == me.userId } ?: SalesAgent(id = s.id(), userId = me.userId, createTime = now()).also { s.salesAgents += it })
            .apply { this.paperId = paperId; passStatus = 1; invitationCode = me.invitationCode; invitationUserId = me.invitationUserId }
        null
    },
    r("GET sale/mySaleAgentInfo") { val me = user; s.salesAgents.find { it.userId == me.userId } ?: SalesAgent(userId = me.userId) },
    // videos, statistics, report types
    r("GET video/list") {
        val t = query["type"]?.toIntOrNull() ?: 0
        s.videos.filter { t == 0 || it.type == t }.page().onEach { v -> s.user(v.publisher)?.let { v.userName = it.userName; v.headImage = it.headImage } }
    },
    r("POST video/add1PlayTime") { (s.videos.find { it.id == ql("videoId") } ?: throw Fail(ResponseCode.DATA_NOT_FOUND)).playTime++; null },
    r("POST webStatistic/statistic/batch") { s.statistics.addAll(json.asJsonArray); null },
    r("POST webStatistic/launchV1") { s.launches += Launch(s.userOrNull(token)?.userId ?: 0, ql("usageTime"), now()); null },
    r("GET webStatistic/getUseCount") { Env(ResponseCode.SUCCESS.code, (s.useCounts[user.userId] ?: 0).toString()) },
    r("GET report/types") { s.reportTypes },
)

/** start(port) serves on 127.0.0.1 (0 picks a free port) and returns the port; point baseUrl (and webUrl, without the slash) at url. */
class Backend(val state: State = State.seed()) {
    private var server: HttpServer? = null
    var port = 0
        private set
    val url: String get() = "http://127.0.0.1:$port/"

    fun start(port: Int = 0): Int {
        val srv = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        srv.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        srv.start()
        server = srv; this.port = srv.address.port
        return this.port
    }

    fun stop() { server?.stop(0); server = null }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        var status = 200; var type = "application/json; charset=utf-8"
        val body: ByteArray = synchronized(state) {
            try {
                val r = Req(ex, state)
                when {
                    path.startsWith("/files/") -> state.uploads.find { it.id == path.split('/')[2].toLongOrNull() }?.also { type = it.contentType }?.bytes ?: ByteArray(0).also { status = 404 }
                    path == "/wangfou/share" -> { // the share page a poster's QR code opens: it records the binding the app later reads by IP
                        r.query["code"]?.takeIf { it.isNotEmpty() }?.let { state.bindings += Binding(state.id(), it, r.query["knowledgeSetId"].orEmpty(), r.ip, now()) }
                        type = "text/html; charset=utf-8"; "<html><body>忘否</body></html>".toByteArray()
                    }
                    else -> {
                        if (path.startsWith(API + "user/headImage/")) r.query["phoneNumber"] = path.substringAfterLast('/')
                        val h = routes[ex.requestMethod + " " + path.removePrefix(API).replace(Regex("^user/headImage/.*"), "user/headImage")]
                        val env = when {
                            !path.startsWith(API) || h == null -> Env(404, "not found").also { status = 404 }
                            else -> try { state.derive(); h(r).let { it as? Env ?: Env(ResponseCode.SUCCESS.code, ResponseCode.SUCCESS.message, it) } } catch (f: Fail) { Env(f.response.code, f.msg) }
                        }
                        State.gson.toJson(env).toByteArray()
                    }
                }
            } catch (e: Exception) {
                status = 500; State.gson.toJson(Env(ResponseCode.Error.code, e.toString())).toByteArray()
            }
        }
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) ex.responseBody.write(body)
    }
}
