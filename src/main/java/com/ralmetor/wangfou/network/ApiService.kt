/*
 * Declares the app's remote calls as a Retrofit service interface of suspend functions, so that
 * Retrofit can turn each method into one HTTP request that a coroutine awaits. Arguments go out as
 * query parameters, path segments, converter-serialized bodies or multipart parts. Replies come
 * back through the configured converter, either as a bare BaseResponse or as a DataResponse that
 * wraps a typed payload. No state is held here. Any ordering between calls, such as having an
 * orderId before asking for its prepay info, is left to the callers.
 */
package com.ralmetor.wangfou.network

import com.ralmetor.wangfou.database.StatisticBean

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import unnamed.AccountBalance
import unnamed.ActivationCode
import unnamed.ApiFeedBack
import unnamed.Article
import unnamed.BaseResponse
import unnamed.BindingInfo
import unnamed.BlackWithKnowledgeSet
import unnamed.BuyUser
import unnamed.Category
import unnamed.CommissionResponse
import unnamed.CreateMemberShipCardOrderResponseBean
import unnamed.DataResponse
import unnamed.Demand
import unnamed.DisplayStyle
import unnamed.FeedBack
import unnamed.HasLiked
import unnamed.HasValidInviterByDeviceId
import unnamed.HotSearch
import unnamed.IncentiveTask
import unnamed.IsBuyKnowledgeSet
import unnamed.IsInMyBlackList
import unnamed.IsInMyStudy
import unnamed.KnowledgePoint
import unnamed.KnowledgeSet
import unnamed.KnowledgeSetParam
import unnamed.KnowledgeSetParamBody
import unnamed.LaunchBean
import unnamed.LikedCount
import unnamed.LineUser
import unnamed.MemberShipCardOrder
import unnamed.MembershipCardWithdraw
import unnamed.MyInvitationInfo
import unnamed.MySalerLevelInfo
import unnamed.Order
import unnamed.OrderWithPayment
import unnamed.Paper
import unnamed.PrePayInfoBean
import unnamed.ReportType
import unnamed.SalesAgent
import unnamed.SignUpParamBean
import unnamed.SimVerifyCodeParam
import unnamed.SimVerifyCodeResult
import unnamed.TransferResponseForMobile
import unnamed.User
import unnamed.UserBlackList
import unnamed.UserCurrentSaleLevel
import unnamed.Video
import unnamed.VipCard
import unnamed.WithdrawItem

/**
 * Retrofit implements this interface at runtime from the annotations. Because every method
 * suspends and returns a body type, a non-2xx status is thrown into the calling coroutine as an
 * HttpException, and a transport failure is thrown as an IOException, instead of being returned as
 * a value.
 */
interface ApiService {
    /**
     * Takes only phoneNumber and returns a bare BaseResponse. signInSignUp and bingPhoneNumber, by
     * contrast, pair a phone number with a code.
     */
    @POST("/wangfou/api/sms/send")
    suspend fun smsVerifyCode(
        @Query("phoneNumber") phoneNumber: String,
    ): BaseResponse

    /**
     * Both values travel in the URL query string, which Retrofit encodes, rather than in a request
     * body. A successful call yields the User inside DataResponse.
     */
    @POST("/wangfou/api/user/signInSignUp")
    suspend fun signInSignUp(
        @Query("phoneNumber") phoneNumber: String,
        @Query("verificationCode") verificationCode: String
    ): DataResponse<User>

    /**
     * Takes no arguments. The payload is a list, so an empty category set arrives as a list and
     * not as an error.
     */
    @GET("/wangfou/api/category/getCategory")
    suspend fun category(
    ): DataResponse<List<Category>>

    /**
     * pageNum and pageSize are plain Ints with no defaults, so each caller chooses the paging
     * base. categoryId is a String here, while user ids elsewhere in this interface are Long.
     */
    @GET("/wangfou/api/knowledgeSet/recommendV3")
    suspend fun recommend(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("categoryId") categoryId: String
    ): DataResponse<List<KnowledgeSet>>

    @GET("/wangfou/api/knowledgeSet/getKnowledgeSet")
    suspend fun getKnowledgeSet(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): DataResponse<KnowledgeSet>

    @GET("/wangfou/api/knowledgeSet/getKnowledgeSetByKnowledgeSetId")
    suspend fun getKnowledgeSetByKnowledgeSetId(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): DataResponse<KnowledgeSet>

    /**
     * Pages through the points of one set. The server decides what a pageNum past the end returns.
     */
    @GET("/wangfou/api/knowledgeSet/getKnowledgePoints")
    suspend fun getKnowledgePoints(
        @Query("knowledgeSetId") knowledgeSetId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): DataResponse<List<KnowledgePoint>>

    @GET("/wangfou/api/like/getLikeCount")
    suspend fun getLikeCount(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): DataResponse<LikedCount>

    /**
     * likeKs and unlikeKs return only a BaseResponse, so a screen that shows a count must call
     * getLikeCount again or adjust its own copy.
     */
    @POST("/wangfou/api/like/likeKs")
    suspend fun likeKs(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): BaseResponse

    @POST("/wangfou/api/like/unlikeKs")
    suspend fun unlikeKs(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): BaseResponse

    @GET("/wangfou/api/like/hasLikedKs")
    suspend fun hasLikedKs(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): DataResponse<HasLiked>

    /**
     * The whole SignUpParamBean is serialized by the converter as the request body. Unlike
     * signInSignUp, nothing goes in the query string.
     */
    @POST("/wangfou/api/user/signUp")
    suspend fun signUp(
        @Body signUpParamBean: SignUpParamBean
    ): DataResponse<User>

    /**
     * userId is substituted into the path, so a call with 42 requests /wangfou/api/user/42.
     */
    @GET("/wangfou/api/user/{userId}")
    suspend fun userInfo(
        @Path("userId") userId: Long
    ): DataResponse<User>

    /**
     * Sends the complete User object as the body, so fields the caller leaves unset are serialized
     * as whatever value the object holds.
     */
    @POST("/wangfou/api/user/updateUser")
    suspend fun updateUser(
        @Body user: User
    ): BaseResponse

    @POST("/wangfou/api/feedback")
    suspend fun feedback(
        @Body feedBack: FeedBack
    ): BaseResponse

    /**
     * Both publish overloads post to the same path. Kotlin picks an overload by argument type at
     * compile time, and Retrofit parses each method on its own, so each overload serializes its
     * own body type to one endpoint.
     */
    @POST("/wangfou/api/knowledgeSet/publish")
    suspend fun publish(
        @Body knowledgeSetParam: KnowledgeSetParam
    ): BaseResponse

    @POST("/wangfou/api/knowledgeSet/publish")
    suspend fun publish(
        @Body knowledgeSetParamBody: KnowledgeSetParamBody
    ): BaseResponse

    /**
     * title and content are query parameters, not a body, so long content lengthens the URL
     * itself. The reply wraps a KnowledgePoint.
     */
    @POST("/wangfou/api/knowledgeSet/insertKnowledgePoint")
    suspend fun insertKnowledgePoint(
        @Query("title") title: String,
        @Query("content") content: String,
        @Query("knowledgePointId") knowledgePointId: String,
        @Query("knowledgeSetId") knowledgeSetId: String
    ): DataResponse<KnowledgePoint>

    /**
     * Only the point id is sent. Unlike insertKnowledgePoint, no knowledgeSetId accompanies it.
     */
    @POST("/wangfou/api/knowledgeSet/deleteKnowledgePoint")
    suspend fun deleteKnowledgePoint(
        @Query("knowledgePointId") knowledgePointId: String
    ): BaseResponse

    @POST("/wangfou/api/knowledgeSet/deleteKnowledgeSet")
    suspend fun deleteKnowledgeSet(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): BaseResponse

    @POST("/wangfou/api/knowledgeSet/exposure")
    suspend fun exposure(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): BaseResponse

    /**
     * Same paging shape as getKnowledgePoints, but under the myStudy path, so it draws from the
     * user's study data.
     */
    @GET("/wangfou/api/myStudy/getMyNeedReviewStudyKnowledgePoints")
    suspend fun getMyNeedReviewStudyKnowledgePoints(
        @Query("knowledgeSetId") knowledgeSetId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): DataResponse<List<KnowledgePoint>>

    /**
     * Needs both the String knowledgeSetId and the Long studyId. getMyStudyKnowledgePoints, by
     * contrast, pages by studyId alone.
     */
    @GET("/wangfou/api/myStudy/getMyStudy")
    suspend fun getMyStudy(
        @Query("knowledgeSetId") knowledgeSetId: String,
        @Query("studyId") studyId: Long
    ): DataResponse<KnowledgeSet>

    @GET("/wangfou/api/myStudy/getMyStudyKnowledgePoints")
    suspend fun getMyStudyKnowledgePoints(
        @Query("studyId") studyId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): DataResponse<List<KnowledgePoint>>

    /**
     * singleReviewCount is an Int sent as a query value. This interface places no range on it.
     */
    @POST("/wangfou/api/myStudy/updateSingleReviewCount")
    suspend fun updateSingleReviewCount(
        @Query("knowledgeSetId") knowledgeSetId: String,
        @Query("singleReviewCount") singleReviewCount: Int
    ): BaseResponse

    @POST("/wangfou/api/myStudy/removeMyStudy")
    suspend fun removeMyStudy(
        @Query("knowledgeSetId") knowledgeSetId: String,
        @Query("studyId") studyId: Long
    ): BaseResponse

    @POST("/wangfou/api/myStudy/syncMyStudy")
    suspend fun syncMyStudy(
        @Query("knowledgeSetId") knowledgeSetId: String,
        @Query("studyId") studyId: Long
    ): BaseResponse

    @GET("/wangfou/api/myStudy/isInMyStudy")
    suspend fun isInMyStudy(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): DataResponse<IsInMyStudy>

    /**
     * rememberState is an Int code whose meanings are not defined in this interface. It targets
     * one study point through a Long id.
     */
    @POST("/wangfou/api/myStudy/updateMyStudyKnowledgePoint")
    suspend fun updateMyStudyKnowledgePoint(
        @Query("rememberState") rememberState: Int,
        @Query("myStudyKnowledgePointId") myStudyKnowledgePointId: Long
    ): BaseResponse


    /**
     * Unlike syncMyStudy, which returns a bare BaseResponse, this call returns the KnowledgeSet,
     * so a caller can refresh from the reply.
     */
    @POST("/wangfou/api/myStudy/sync")
    suspend fun syncData(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): DataResponse<KnowledgeSet>

    /**
     * knowledgeSetId is a Long here but a String in most other calls. Retrofit writes it with
     * toString, so 7 becomes knowledgeSetId=7.
     */
    @GET("/wangfou/api/myStudy/getMyStudyWithKnowledgePoints")
    suspend fun getMyStudyWithKnowledgePoints(
        @Query("knowledgeSetId") knowledgeSetId: Long
    ): DataResponse<KnowledgeSet>

    @POST("/wangfou/api/myStudy/updateReviewType")
    suspend fun updateReviewType(
        @Query("knowledgeSetId") knowledgeSetId: String,
        @Query("reviewType") reviewType: Int
    ): BaseResponse

    @POST("/wangfou/api/myStudy/joinMyStudy")
    suspend fun joinMyStudy(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): BaseResponse

    /**
     * Returns the same KnowledgeSet type as getKnowledgeSetByKnowledgeSetId, so the type alone
     * does not tell a caller which fields were filled.
     */
    @GET("/wangfou/api/knowledgeSet/getKnowledgeSetByKnowledgeSetIdWithoutKps")
    suspend fun getKnowledgeSetByKnowledgeSetIdWithoutKps(
        @Query("knowledgeSetId") knowledgeSetId: String
    ): DataResponse<KnowledgeSet>

    @GET("/wangfou/api/knowledgeSet/getNeedAuditKnowledgeSets")
    suspend fun getNeedAuditKnowledgeSets(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): DataResponse<List<KnowledgeSet>>

    /**
     * auditResult is free text and auditState is an Int code. Both are sent as query values with
     * the set id.
     */
    @POST("/wangfou/api/knowledgeSet/manualAuditResult")
    suspend fun manualAuditResult(
        @Query("knowledgeSetId") knowledgeSetId: String,
        @Query("auditResult") auditResult: String,
        @Query("auditState") auditState: Int
    ): BaseResponse

    /**
     * Posts to a getRejectReason path but is declared to return a bare BaseResponse, so any reason
     * must be read from that type's own fields.
     */
    @POST("/wangfou/api/knowledgeSet/getRejectReason")
    suspend fun rejectReason(
        @Query("knowledgeSetId") knowledgeSetId: String,
    ): BaseResponse

    @GET("/wangfou/api/myStudy/getMyStudies")
    suspend fun myStudies(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): DataResponse<List<KnowledgeSet>>

    /**
     * invitationUserId is a non-null Long, so a value is always sent, even when the caller has no
     * inviter to report.
     */
    @GET("/wangfou/api/weixin/loginWithWX")
    suspend fun loginWithWX(
        @Query("code") code: String,
        @Query("invitationUserId") invitationUserId: Long,
        @Query("deviceId") deviceId: String
    ): DataResponse<User>

    /**
     * ping and isTokenExpired take no arguments. Any token they check must be attached to the
     * request outside this interface.
     */
    @GET("/wangfou/api/user/ping")
    suspend fun ping(): BaseResponse

    @GET("/wangfou/api/user/isTokenExpired")
    suspend fun isTokenExpired(): BaseResponse

    /**
     * The reply is a list of BlackWithKnowledgeSet, the same element type that
     * knowledgeSetBlackList returns.
     */
    @POST("/wangfou/api/report")
    suspend fun reportKnowledgeSet(
        @Query("reporterId") reporterId: Long,
        @Query("knowledgeSetId") knowledgeSetId: String,
        @Query("reportTypeId") reportTypeId: Long
    ): DataResponse<List<BlackWithKnowledgeSet>>

    @GET("/wangfou/api/report/types")
    suspend fun getAllReportTypes(): DataResponse<List<ReportType>>

    @GET("/wangfou/api/user/knowledgeSetBlackList")
    suspend fun knowledgeSetBlackList(): DataResponse<List<BlackWithKnowledgeSet>>

    /**
     * A DELETE that identifies the report through query values. Like reportKnowledgeSet, it
     * answers with a BlackWithKnowledgeSet list.
     */
    @DELETE("/wangfou/api/report")
    suspend fun cancelReportKnowledgeSet(
        @Query("reporterId") reporterId: Long,
        @Query("knowledgeSetId") knowledgeSetId: String
    ): DataResponse<List<BlackWithKnowledgeSet>>

    @POST("/wangfou/api/file/upload")
    @Multipart
    suspend fun uploadFile(@Part file: MultipartBody.Part): BaseResponse

    /**
     * Same multipart shape as uploadFile. Only the server path differs.
     */
    @POST("/wangfou/api/file/uploadCrashFile")
    @Multipart
    suspend fun uploadCrashFile(@Part file: MultipartBody.Part): BaseResponse

    /**
     * displayStyle is an Int code. getDisplayStyle returns it wrapped in a DisplayStyle object
     * rather than as a bare Int.
     */
    @POST("/wangfou/api/user/setDisplayStyle")
    suspend fun setDisplayStyle(@Query("displayStyle") displayStyle: Int): BaseResponse

    @GET("/wangfou/api/user/getDisplayStyle")
    suspend fun getDisplayStyle(): DataResponse<DisplayStyle>

    /**
     * A DELETE with no parameters, so the server must work out whose history to clear from the
     * request itself.
     */
    @DELETE("/wangfou/api/search/deleteMySearchHistory")
    suspend fun deleteMySearchHistory(): BaseResponse

    @GET("/wangfou/api/search/historyList")
    suspend fun searchHistory(): DataResponse<List<String>>

    /**
     * searchKey is query-encoded by Retrofit. Paging works as in recommend.
     */
    @GET("/wangfou/api/search/searchByTitle")
    suspend fun search(
        @Query("searchKey") searchKey: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): DataResponse<List<KnowledgeSet>>

    @GET("/wangfou/api/search/hot")
    suspend fun searchHot(): DataResponse<List<HotSearch>>

    /**
     * Returns HotSearch items, the same type as searchHot, for a partial key.
     */
    @GET("/wangfou/api/search/guessSearchKey")
    suspend fun guessSearchKey(@Query("searchKey") searchKey: String): DataResponse<List<HotSearch>>

    /**
     * The argument order differs from getKnowledgePoints: paging comes first and userId last.
     * Named arguments guard against swapping the Ints.
     */
    @GET("/wangfou/api/knowledgeSet/getKnowledgeSetsByUserId")
    suspend fun getKnowledgeSetsByUserId(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("userId") userId: Long
    ): DataResponse<List<KnowledgeSet>>

    @POST("/wangfou/api/article/publish")
    suspend fun publishArticle(
        @Body article: Article
    ): BaseResponse

    @GET("/wangfou/api/article/all")
    suspend fun getMyArticle(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): DataResponse<List<Article>>

    /**
     * Balance is looked up by upUserId. The units of AccountBalance are not set here.
     */
    @GET("/wangfou/api/orderController/accountBalance")
    suspend fun accountBalance(
        @Query("upUserId") upUserId: Long
    ): DataResponse<AccountBalance>

    /**
     * orderState is an Int filter code sent with the payer's id and paging values.
     */
    @GET("/wangfou/api/orderController/queryOrder")
    suspend fun orderList(
        @Query("payUserId") payUserId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("orderState") orderState: Int,
    ): DataResponse<List<Order>>

    @GET("/wangfou/api/orderController/queryOrderWithPayment")
    suspend fun orderListWithPayment(
        @Query("payUserId") payUserId: Long,
        @Query("upUserId") upUserId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): DataResponse<List<OrderWithPayment>>

    /**
     * Posts the Order as a body and returns PrePayInfoBean. wxPay returns the same type from only
     * an orderId.
     */
    @POST("/wangfou/api/orderController/createOrder")
    suspend fun createOrder(
        @Body order: Order
    ): DataResponse<PrePayInfoBean>

    @POST("/wangfou/api/orderController/wxPay")
    suspend fun wxPay(
        @Query("orderId") orderId: String,
    ): DataResponse<PrePayInfoBean>

    /**
     * Takes only the orderId. Nothing else identifies the caller.
     */
    @POST("/wangfou/api/orderController/closeOrder")
    suspend fun closeOrder(
        @Query("orderId") orderId: String,
    ): BaseResponse

    /**
     * withdrawn, transferCash and distributeFunds all answer with a TransferResponseForMobile.
     * Only transferCash carries an amount, which is an Int.
     */
    @POST("/wangfou/api/orderController/withdraw")
    suspend fun withdrawn(
        @Query("upUserId") upUserId: Long,
        @Query("orderId") orderId: String,
    ): DataResponse<TransferResponseForMobile>

    @POST("/wangfou/api/orderController/transferCash")
    suspend fun transferCash(
        @Query("upUserId") upUserId: Long,
        @Query("amount") amount: Int
    ): DataResponse<TransferResponseForMobile>

    @POST("/wangfou/api/orderController/distributeFunds")
    suspend fun distributeFunds(
        @Query("orderId") orderId: String,
        @Query("upUserId") upUserId: Long,
    ): DataResponse<TransferResponseForMobile>

    /**
     * Both ids are non-null Longs, so an invitation id is sent on every call.
     */
    @POST("/wangfou/api/sale/becomeSalesAgent")
    suspend fun becomeSalesAgent(
        @Query("paperId") paperId: Long,
        @Query("invitationUserId") invitationUserId: Long,
    ): BaseResponse

    @GET("/wangfou/api/sale/getPaper")
    suspend fun getPaper(
        @Query("id") id: Long,
    ): DataResponse<Paper>

    @GET("/wangfou/api/sale/mySaleAgentInfo")
    suspend fun mySaleInfo(
    ): DataResponse<SalesAgent>

    @GET("/wangfou/api/sale/getUserByInvitationCode")
    suspend fun getUserByInvitationCode(
        @Query("invitationCode") invitationCode: String,
    ): DataResponse<User>

    /**
     * Pairs a phone number with a code in the query string, like signInSignUp, but returns only a
     * BaseResponse.
     */
    @POST("/wangfou/api/user/bingPhoneNumber")
    suspend fun bingPhoneNumber(
        @Query("phoneNumber") phoneNumber: String,
        @Query("code") code: String,
    ): BaseResponse

    /**
     * The leading slash makes Retrofit resolve this against the host root, so with a base URL
     * whose path is /x/, the request goes to /forget/app/post/updatePost and not under /x/.
     */
    @POST("/forget/app/post/updatePost")
    suspend fun updatePost(
        @Body knowledgeSetParamBody: KnowledgeSetParamBody
    ): BaseResponse

    @GET("/wangfou/api/user/queryBindPhoneNumber")
    suspend fun queryBindPhoneNumber(
    ): BaseResponse

    /**
     * getBindingInfo, downLineList and upLine share the invitationBinding path. Only upLine names
     * a user explicitly.
     */
    @GET("/wangfou/api/invitationBinding/getBindingInfo")
    suspend fun getBindingInfo(
    ): DataResponse<BindingInfo>

    @GET("/wangfou/api/invitationBinding/downLineList")
    suspend fun downLineList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): DataResponse<List<LineUser>>

    @GET("/wangfou/api/invitationBinding/upLine")
    suspend fun upLine(
        @Query("userId") userId: Long,
    ): DataResponse<LineUser>

    /**
     * Like updatePost, this call lives under /forget/app rather than the API_PREFIX path, and it
     * sends a body instead of query values.
     */
    @POST("/forget/app/sms/updateUserPasswordVerify")
    suspend fun smsUpdateUserPasswordVerifyCode(@Body simVerifyCodeParam: SimVerifyCodeParam): DataResponse<SimVerifyCodeResult>

    /**
     * The answer comes back in a bare BaseResponse, so the caller reads it from that type's
     * fields.
     */
    @GET("/wangfou/api/user/isAuditor")
    suspend fun isAuditor(
        @Query("userId") userId: Long,
    ): BaseResponse

    @GET("/wangfou/api/invitationBinding/ranking")
    suspend fun withDrawRanking(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): DataResponse<List<WithdrawItem>>

    /**
     * Demands are published with a body and paged like other lists. Their like and unlike calls
     * use a Long demandId, unlike the String ids of likeKs.
     */
    @POST("/wangfou/api/demands/create")
    suspend fun publishDemand(
        @Body demand: Demand
    ): BaseResponse

    @GET("/wangfou/api/demands/allDemandList")
    suspend fun allDemandList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): DataResponse<List<Demand>>

    @POST("/wangfou/api/demands/like")
    suspend fun like(
        @Query("demandId") demandId: Long,
    ): BaseResponse

    @POST("/wangfou/api/demands/unlike")
    suspend fun unlike(
        @Query("demandId") demandId: Long,
    ): BaseResponse

    /**
     * Both ids are required Longs, sent as query values.
     */
    @POST("/wangfou/api/invitationBinding/bindUpLine")
    suspend fun bindUpLine(
        @Query("bindUserId") bindUserId: Long,
        @Query("upLineUserId") upLineUserId: Long,
    ): BaseResponse

    /**
     * A GET that takes the binding record's Long id.
     */
    @GET("/wangfou/api/invitationBinding/consumeBindingData")
    suspend fun consumeBindingData(
        @Query("id") id: Long,
    ): BaseResponse

    /**
     * statistic sends one StatisticBean. statisticBatch sends the whole list in one request body,
     * so an empty list still makes a request.
     */
    @POST("/wangfou/api/webStatistic/statistic")
    suspend fun statistic(
        @Body statisticBean: StatisticBean
    ): BaseResponse

    @POST("/wangfou/api/webStatistic/statistic/batch")
    suspend fun statisticBatch(
        @Body statisticBeans: List<StatisticBean>
    ): BaseResponse

    /**
     * usageTime is a Long query value. launch sends a LaunchBean body instead.
     */
    @POST("/wangfou/api/webStatistic/launchV1")
    suspend fun launchV1(
        @Query("usageTime") usageTime: Long,
    ): BaseResponse

    @GET("/wangfou/api/webStatistic/getUseCount")
    suspend fun getUseCount(
    ): BaseResponse

    /**
     * A DELETE with no parameters, so the account is identified from the request outside this
     * interface.
     */
    @DELETE("/wangfou/api/user/deleteAccount")
    suspend fun deleteAccount(
    ): BaseResponse

    /**
     * Phone number and password both travel in the query string of a POST, which has no body.
     */
    @POST("/wangfou/api/user/signIn")
    suspend fun signIn(
        @Query("phoneNumber") phoneNumber: String,
        @Query("password") password: String,
    ): DataResponse<User>

    @POST("/wangfou/api/app/launch")
    suspend fun launch(@Body launchBean: LaunchBean): BaseResponse

    @GET("/wangfou/api/myStudy/studyUsers")
    suspend fun studyUsers(
        @Query("knowledgeSetId") knowledgeSetId: String,
    ): DataResponse<List<BuyUser>>

    /**
     * Callers that omit type still send type=0, because Kotlin fills in the default before
     * Retrofit's proxy sees the call.
     */
    @GET("/wangfou/api/video/list")
    suspend fun videoList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("type") type: Int = 0,
    ): DataResponse<List<Video>>

    /**
     * appId defaults to 1 in the same way, so the query value is always present.
     */
    @GET("/wangfou/api/feedback/myFeedBack")
    suspend fun myFeedbackList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("appId") appId: Int = 1,
    ): DataResponse<List<ApiFeedBack>>

    /**
     * Takes userId as a Long and knowledgeSetId as a String, and wraps the answer in
     * IsBuyKnowledgeSet.
     */
    @GET("/wangfou/api/orderController/hasBuyKnowledgeSet")
    suspend fun hasPurchasedKnowledgeSet(
        @Query("userId") userId: Long,
        @Query("knowledgeSetId") knowledgeSetId: String,
    ): DataResponse<IsBuyKnowledgeSet>

    @POST("/wangfou/api/app/post/getPostByUser")
    suspend fun getPostByUser(
        @Query("userId") userId: Long,
    ): DataResponse<List<KnowledgeSet>>

    /**
     * The payload type is nullable, so a successful reply may carry no UserBlackList. Later
     * nullable payloads in this interface carry the same caveat.
     */
    @POST("/wangfou/api/app/userBlack/selectBlackList")
    suspend fun myUserBlackList(): DataResponse<UserBlackList?>

    /**
     * The Kotlin parameter is named userId, but the query key is blackUserId. The key comes from
     * the annotation, not from the parameter name.
     */
    @POST("/wangfou/api/userBlack/addBlackList")
    suspend fun blackUser(
        @Query("blackUserId") userId: Long,
    ): BaseResponse

    @POST("/wangfou/api/userBlack/cancelBlackList")
    suspend fun cancelBlackUser(
        @Query("blackUserId") userId: Long,
    ): BaseResponse

    /**
     * Uses the same blackUserId key as blackUser, and wraps the answer in a nullable
     * IsInMyBlackList.
     */
    @POST("/wangfou/api/app/userBlack/selectIsExitBlackList")
    suspend fun isInMyBlackList(
        @Query("blackUserId") userId: Long,
    ): DataResponse<IsInMyBlackList?>

    /**
     * The phone number is placed in a path segment, and Retrofit encodes the characters a segment
     * cannot hold.
     */
    @GET("/wangfou/api/user/headImage/{phoneNumber}")
    suspend fun headImage(
        @Path("phoneNumber") phoneNumber: String,
    ): BaseResponse

    /**
     * Sends only the video id and returns a bare BaseResponse.
     */
    @POST("/wangfou/api/video/add1PlayTime")
    suspend fun add1PlayTime(
        @Query("videoId") videoId: Long,
    ): BaseResponse

    /**
     * getVipCard and getOrderId both declare nullable payloads, so a caller must handle a missing
     * card or order id even on success.
     */
    @GET("/wangfou/api/memberCardOrderController/getVipCard")
    suspend fun getVipCard(): DataResponse<VipCard?>

    @GET("/wangfou/api/memberCardOrderController/getOrderId")
    suspend fun getOrderId(): DataResponse<String?>

    /**
     * Needs an orderId string, such as one obtained from getOrderId.
     */
    @GET("/wangfou/api/memberCardOrderController/getPrepayOrderInfo")
    suspend fun getPrepayOrderInfo(
        @Query("orderId") orderId: String,
    ): DataResponse<PrePayInfoBean?>

    /**
     * Posts the order as a body. The nullable reply must be checked before its fields are used.
     */
    @POST("/wangfou/api/memberCardOrderController/createMemberCardOrder")
    suspend fun createMemberCardOrder(
        @Body memberShipCardOrder: MemberShipCardOrder
    ): DataResponse<CreateMemberShipCardOrderResponseBean?>

    /**
     * Sends both the activation code and the orderId as query values.
     */
    @POST("/wangfou/api/memberCardOrderController/activateVip")
    suspend fun activateVip(
        @Query("activationCode") activationCode: String,
        @Query("orderId") orderId: String,
    ): DataResponse<ActivationCode?>

    /**
     * Unlike activateVip, this call declares a non-null ActivationCode payload.
     */
    @GET("/wangfou/api/memberCardOrderController/getActivationCode")
    suspend fun getActivationCode(
    ):DataResponse<ActivationCode>

    /**
     * The payload is nullable, so an empty result is not an error.
     */
    @GET("/wangfou/api/memberCardOrderController/getUnpaidOrder")
    suspend fun getUnpaidOrder():DataResponse<MemberShipCardOrder?>

    /**
     * getMyMembershipCardOrderByOrderId takes an orderId, while getMyMembershipCardOrderByUserId
     * takes nothing, so the user must be identified outside this interface.
     */
    @GET("/wangfou/api/memberCardOrderController/getMyMembershipCardOrderByOrderId")
    suspend fun getMyMembershipCardOrderByOrderId(
        @Query("orderId") orderId:String
    ):DataResponse<MemberShipCardOrder?>

    @GET("/wangfou/api/memberCardOrderController/getMyMembershipCardOrderByUserId")
    suspend fun getMyMembershipCardOrderByUserId():DataResponse<MemberShipCardOrder?>

    @GET("/wangfou/api/memberCardOrderController/getMyInvitationInfo")
    suspend fun getMyInvitationInfo():DataResponse<MyInvitationInfo?>

    /**
     * preTransferCash and preIncentiveTaskTransferCash take the same three values and return the
     * same nullable type; only the path differs.
     */
    @POST("/wangfou/api/memberCardOrderController/preTransferCash")
    suspend fun preTransferCash(
        @Query("userId") userId:Long,
        @Query("transferOrderId") transferOrderId:String,
        @Query("amount") amount:Int
    ):DataResponse<TransferResponseForMobile?>

    @POST("/wangfou/api/memberCardOrderController/preIncentiveTaskTransferCash")
    suspend fun preIncentiveTaskTransferCash(
        @Query("userId") userId:Long,
        @Query("transferOrderId") transferOrderId:String,
        @Query("amount") amount:Int
    ):DataResponse<TransferResponseForMobile?>

    /**
     * Reports one transferOrderId and returns a bare BaseResponse.
     */
    @POST("/wangfou/api/memberCardOrderController/mobileTransferSuccess")
    suspend fun mobileTransferSuccess(
        @Query("transferOrderId") transferOrderId:String,
    ):BaseResponse

    @GET("/wangfou/api/memberCardOrderController/invitationEventInfo")
    suspend fun invitationEventInfo():DataResponse<CommissionResponse?>

    /**
     * withDrawType is an Int filter code. The list payload itself is nullable, so an absent list
     * is distinct from an empty one.
     */
    @GET("/wangfou/api/memberCardOrderController/withdrawList")
    suspend fun withdrawList(
        @Query("pageNum") pageNum:Int,
        @Query("pageSize") pageSize:Int,
        @Query("withDrawType") withDrawType:Int,
    ):DataResponse<List<MembershipCardWithdraw>?>

    @GET("/wangfou/api/memberCardOrderController/getWithDrawByTransferOrderId")
    suspend fun getWithDrawByTransferOrderId(
        @Query("transferOrderId") transferOrderId:String,
    ):DataResponse<MembershipCardWithdraw?>

    /**
     * activeNewTask and updateIncentiveTaskActively post with no arguments.
     */
    @POST("/wangfou/api/incentiveTask/activeNewTask")
    suspend fun activeNewTask():BaseResponse

    @POST("/wangfou/api/incentiveTask/updateIncentiveTaskActively")
    suspend fun updateIncentiveTaskActively():BaseResponse

    /**
     * Pages incentive tasks. getMyIncentiveActiveTask returns at most one IncentiveTask, which may
     * be null.
     */
    @GET("/wangfou/api/incentiveTask/getIncentiveTaskList")
    suspend fun getIncentiveTaskList(
        @Query("pageNum") pageNum:Int,
        @Query("pageSize") pageSize:Int,
    ):DataResponse<List<IncentiveTask>?>

    @GET("/wangfou/api/incentiveTask/getMyIncentiveActiveTask")
    suspend fun getMyIncentiveActiveTask():DataResponse<IncentiveTask?>

    /**
     * Queries by deviceId alone, the same string that loginWithWX sends.
     */
    @GET("/wangfou/api/loginLog/hasValidInviterByDeviceId")
    suspend fun hasValidInviterByDeviceId(
        @Query("deviceId") deviceId:String,
    ):DataResponse<HasValidInviterByDeviceId>

    /**
     * getMySalerLevelInfo and getUserLevel both take a Long userId and return different payload
     * types.
     */
    @GET("/wangfou/api/commission/getMySalerLevelInfo")
    suspend fun getMySalerLevelInfo(
        @Query("userId") userId:Long,
    ):DataResponse<MySalerLevelInfo>

    @GET("/wangfou/api/commission/getUserLevel")
    suspend fun getUserLevel(
        @Query("userId") userId:Long,
    ):DataResponse<UserCurrentSaleLevel>

}

/**
 * Holds the same text as the prefix written out in most paths above. Those annotations do not read
 * this constant, so changing it leaves them untouched, and the /forget/app paths never share it.
 */
const val API_PREFIX = "/wangfou/api"
