/*
 * Sets up the app's process-wide state when it starts and sends requests through the WeChat SDK.
 * onCreate runs a fixed order: the crash handler, then the Room database, then the shared view
 * models, then the WeChat API, then a process lifecycle observer. The companion object holds every
 * singleton as a lateinit field. These fields can only be read after onCreate has filled them. The
 * login, payment and transfer helpers each build an SDK request and pass it to the shared wxApi,
 * which wxInit must have registered first.
 */
package com.ralmetor.wangfou

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ralmetor.wangfou.database.Repository
import com.ralmetor.wangfou.util.AppLifecycleObserver
import com.ralmetor.wangfou.util.GlobalCrashHandler
import com.ralmetor.wangfou.viewModel.CategoryModel
import com.ralmetor.wangfou.viewModel.CrashModel
import com.ralmetor.wangfou.viewModel.DisplayModel
import com.ralmetor.wangfou.viewModel.KnowledgeSetViewModel
import com.ralmetor.wangfou.viewModel.MemberCardOrderModel
import com.ralmetor.wangfou.viewModel.MyStudyModel
import com.ralmetor.wangfou.viewModel.OrderModel
import com.ralmetor.wangfou.viewModel.SearchModel
import com.ralmetor.wangfou.viewModel.StatisticModel
import com.ralmetor.wangfou.viewModel.VideoViewModel
import unnamed.PrePayInfoBean
import unnamed.TransferResponseForMobile

class App : Application() {
    /**
     * Reading any lateinit field here before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        private const val WX_APP_ID = "YOUR_WX_APP_ID"

        lateinit var instance: App
        lateinit var knowledgeSetViewModel: KnowledgeSetViewModel
        lateinit var searchModel: SearchModel
        lateinit var orderModel: OrderModel
        lateinit var repository: Repository
        lateinit var myStudyModel: MyStudyModel
        lateinit var memberCardOrderModel: MemberCardOrderModel
        lateinit var displayModel: DisplayModel
        lateinit var videoViewModel: VideoViewModel
        lateinit var categoryModel: CategoryModel
        lateinit var crashModel: CrashModel
        lateinit var statisticModel: StatisticModel
        lateinit var wxApi: IWXAPI

        fun applicationContext(): Context {
            return instance.applicationContext
        }
    }

    /**
     * instance is set when the object is constructed, so the companion accessors can reach it
     * before onCreate runs.
     */
    init {
        instance = this
    }

    /**
     * repository is built first because StatisticModel takes it as an argument, and building it
     * reads DatabaseInstance.db.
     */
    private fun initViewModel() {
        repository = Repository(DatabaseInstance.db.myDao())
        knowledgeSetViewModel = KnowledgeSetViewModel()
        searchModel = SearchModel()
        orderModel = OrderModel()
        myStudyModel = MyStudyModel()
        memberCardOrderModel = MemberCardOrderModel()
        displayModel = DisplayModel()
        videoViewModel = VideoViewModel()
        categoryModel = CategoryModel()
        crashModel = CrashModel()
        statisticModel = StatisticModel(repository)
    }

    override fun onCreate() {
        super.onCreate()
        GlobalCrashHandler.init()//全局崩溃捕获
        // This must run before initViewModel, because the Repository constructor reads
        // DatabaseInstance.db, which is lateinit.
        DatabaseInstance.initialize(this)//数据库初始化
        initViewModel()
        wxInit()
        // The observer is registered last, after all shared models exist.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    /**
     * Returns null in three cases: the package can't be found, the manifest has no meta-data
     * bundle, or the key is missing or not a string.
     */
    fun getMetaData(key: String): String? {
        return try {
            val appInfo = instance.packageManager.getApplicationInfo(
                instance.packageName,
                PackageManager.GET_META_DATA,
            )
            appInfo.metaData?.getString(key)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    fun wxInit() {
        // Passing false as the third argument turns off the SDK's signature check; registerApp
        // must succeed before any sendReq below can reach WeChat.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false)
        wxApi.registerApp(WX_APP_ID)
    }

    /**
     * sendReq only hands the request to WeChat, and nothing is returned here; the authorization
     * result comes back through the SDK's callback.
     */
    fun weixinLogin() {
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wangfou_wx_login"
        }
        wxApi.sendReq(req)
    }

    fun wxPrePay(bean: PrePayInfoBean) {
        // Each field is copied unchanged from the bean.
        val req = PayReq()
        req.appId = bean.appid // 应用ID
        req.partnerId = bean.partnerId // 商户号
        req.prepayId = bean.prepayId // 预支付交易会话ID
        req.packageValue = bean.packageVal // 扩展字段
        req.nonceStr = bean.nonceStr // 随机字符串
        req.timeStamp = bean.timestamp // 时间戳
        req.sign = bean.sign // 签名
        wxApi.sendReq(req)
    }

    fun acceptTransfer(
        transferResponseForMobile: TransferResponseForMobile,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        LogUtils.d("transferResponseForMobile:$transferResponseForMobile")
        val req = WXOpenBusinessView.Req()
        req.businessType = "requestMerchantTransfer"
        req.query = transferResponseForMobile.toQueryParam()
        LogUtils.d("req.query:${req.query}")
        // A true result only means WeChat accepted the request, as the log below says, so
        // onSuccess does not mean the transfer was confirmed.
        if (wxApi.sendReq(req)) {
            LogUtils.d("确认收款成功:但是不代表订单确认成功")
            LogUtils.d("transferResponseForMobile:$transferResponseForMobile")
            onSuccess()
        } else {
            LogUtils.d("用户取消收款")
            onFailure()
        }
    }
}
