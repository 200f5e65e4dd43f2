/*
 * Shows the membership card screen and drives buying and activating it. Each start fetches the
 * card price, and each resume runs resumeAction, which asks the model for the activation code, the
 * member's order and any unpaid order, then switches the layout between the buy, enter-code and
 * already-paid states. The pay button reuses unPaidOrder when resumeAction has found one and
 * otherwise creates a new order; both paths hand the prepay info to App.instance.wxPrePay. A
 * successful activation shows a popup whose callback reruns resumeAction, so the screen moves to
 * the paid state without leaving it.
 */
package com.ralmetor.wangfou.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ralmetor.wangfou.App
import com.ralmetor.wangfou.R
import com.ralmetor.wangfou.database.WangfouConfig
import com.ralmetor.wangfou.databinding.ActivityVipScreenBinding
import com.ralmetor.wangfou.ui.customview.ActiveSuccessPopup
import com.ralmetor.wangfou.ui.customview.UnPaidOrderPopup
import com.ralmetor.wangfou.util.getDateOnly
import com.ralmetor.wangfou.util.openUrlInApp

import unnamed.ActivationCode
import unnamed.MemberCardOrderState
import unnamed.MemberShipCardOrder

class VipScreenActivity : BaseActivity() {


  /**
   * Assigned in onCreate, before onStart and onResume run, because the model callbacks started
   * there write into these views.
   */
  private lateinit var binding: ActivityVipScreenBinding

  /**
   * Open order from the last getUnpaidOrder callback. The pay button reuses it instead of creating
   * an order, and its orderId decides whether the kept popup still belongs to the current order.
   */
  var unPaidOrder: MemberShipCardOrder? = null

  /**
   * Last code returned by getActivationCode; the activate button sends its activationCode and
   * orderId.
   */
  var activationCode: ActivationCode? = null

  override fun onStart() {
    super.onStart()
    // Runs on every start, so the price is fetched again when the user returns to the screen.
    App.memberCardOrderModel.getVipCard {
      binding.price.text = (it.finalPrice / 100).toString()
    }
  }

  override fun onResume() {
    super.onResume()
    resumeAction()
  }

  /**
   * Unpaid-order popup kept across resumes so it can be shown again instead of rebuilt.
   */
  var popupView: BasePopupView? = null

  /**
   * Sends three separate model requests. Each callback updates its own views: the code callback
   * sets which sections are visible, including expireTime, and the order callback only fills in
   * the expireTime text.
   */
  fun resumeAction() {
    val activity = this

    // No code means the buy layout. A consumed code means the paid card with its expiry. A code
    // that is not yet consumed shows the code and the activate section, and the price, trial and
    // pay sections are hidden.
    App.memberCardOrderModel.getActivationCode {
      if (it == null) {
        binding.layoutActiveCode.visibility = View.GONE
        Glide.with(activity).load(R.mipmap.vip_card_bg_unpay).into(binding.vipBg)
        binding.expireTime.visibility = View.GONE
        binding.layoutPrice.visibility = View.VISIBLE
        binding.layoutFreeTrail.visibility = View.VISIBLE
        binding.layoutPay.visibility = View.VISIBLE
      } else {
        activationCode = it
        // Comparing with true treats a null consumed as not consumed, so the code is still offered
        // for activation.
        if (it.consumed == true) {
          binding.layoutActiveCode.visibility = View.GONE
          Glide.with(activity).load(R.mipmap.vip_card_bg_paid).into(binding.vipBg)
          binding.layoutActiveCode.visibility = View.GONE
          binding.activeCode.text = it.activationCode
          binding.expireTime.visibility = View.VISIBLE
          binding.layoutPrice.visibility = View.GONE
          binding.layoutFreeTrail.visibility = View.GONE
          binding.layoutPay.visibility = View.GONE
        } else {
          Glide.with(activity).load(R.mipmap.vip_card_bg_unpay).into(binding.vipBg)
          binding.layoutActiveCode.visibility = View.VISIBLE
          binding.activeCode.text = it.activationCode
          binding.expireTime.visibility = View.GONE
          binding.layoutPrice.visibility = View.GONE
          binding.layoutFreeTrail.visibility = View.GONE
          binding.layoutPay.visibility = View.GONE
        }
      }
    }


    App.memberCardOrderModel.getMyMembershipCardOrderByUserId(onSuccess = {
      if (it.orderStatus == MemberCardOrderState.SUCCESS.value) {
        // The text is set only for a successful order, and it is visible only when the code
        // callback has chosen the paid layout.
        binding.expireTime.text = getDateOnly(it.vipExpireTime) + "到期"
      }
    })

    App.memberCardOrderModel.getUnpaidOrder(onSuccess = {
      if (it != null) {
        // Another order than the one the popup was built for gets a popup of its own.
        if (it.orderId != unPaidOrder?.orderId) {
          popupView?.dismiss()
          popupView = null
        }
        unPaidOrder = it
        // The popup is built once per order and shown again later, so repeated resumes do not
        // stack new popups.
        if (popupView != null) {
          popupView!!.show()
        } else {
          activity.popupView =
            XPopup.Builder(activity).hasShadowBg(true).moveUpToKeyboard(false)
              .isViewMode(true)
              .dismissOnTouchOutside(true)
              .asCustom(UnPaidOrderPopup(activity, it.orderExpireTime) {
                // Paying from the popup fetches prepay info for the order, starts the payment and
                // then closes the popup.
                App.memberCardOrderModel.getPrepayOrderInfo(it.orderId) { prePayOrderBean ->
                  App.instance.wxPrePay(prePayOrderBean)
                  popupView!!.dismiss()
                }
              }).show()
        }
      } else {
        // No open order any more (expired or closed): pay creates a new one.
        unPaidOrder = null
      }
    })
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding: ActivityVipScreenBinding =
      DataBindingUtil.setContentView(this, R.layout.activity_vip_screen)

    // Share of the free uses already spent, shown as 5%..100%
    binding.progressBar.progress = (App.knowledgeSetViewModel.useCount.value!!.toFloat()
      .div(WangfouConfig.freeUseCount)).coerceIn(0.05f, 1f)
      .times(100).toInt()

    binding.hint.setOnClickListener {
      val intent = Intent(this, DealHintActivity::class.java)
      intent.putExtra("isShowButtons", false)
      startActivity(intent)
    }
    this.binding = binding
    val activity = this
    binding.back.setOnClickListener {
      finish()
    }
    // The loading view is shown only when a new order is created; the callbacks of both branches
    // hide it.
    this.binding.layoutPay.setOnClickListener {
      if (unPaidOrder != null) {
        App.memberCardOrderModel.getPrepayOrderInfo(unPaidOrder!!.orderId) { prePayOrderBean ->
          App.instance.wxPrePay(prePayOrderBean)
          binding.payLoading.visibility = View.GONE
        }
      } else {
        binding.payLoading.visibility = View.VISIBLE
        // The new order carries only the payer id, read from the "userId" preference.
        App.memberCardOrderModel.createMemberCardOrder(
          MemberShipCardOrder(
            payUserId = SPStaticUtils.getLong("userId")
          )
        ) {
          App.instance.wxPrePay(it.prePayInfoBean)
          binding.payLoading.visibility = View.GONE
        }
      }
    }
    this.binding.layoutPrivacy.setOnClickListener {
      openUrlInApp(activity, "https://app.example/privacy/service")
    }

    // On success the popup's callback calls resumeAction, which finds the code consumed and shows
    // the paid layout.
    this.binding.btnActive.setOnClickListener {
      App.memberCardOrderModel.activateVip(
        activationCode!!.activationCode,
        activationCode!!.orderId
      ) {
        XPopup.Builder(activity).hasShadowBg(true).moveUpToKeyboard(false).isViewMode(true)
          .dismissOnTouchOutside(true)
          .asCustom(ActiveSuccessPopup(activity) {
            resumeAction()
          }).show()
      }
    }
  }
}
