/*
 * Loads the goods by the id from the intent through OrderViewModel, then shows its default spec
 * and price. The user picks a coupon in ChooseCouponActivity and a channel in a radio group.
 * Paying first creates an order on the server; the returned orderInfo goes to PayManager, and its
 * result broadcasts start repeated order status checks. Only status 1 posts PayResultEvent, sends
 * a local success broadcast and closes the page; any other status shows a toast. goods and coupon
 * are kept in fields so the price can be redrawn when a coupon comes back.
 */
package cn.selnotia.app.android.study

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.callalin.android.core.utils.ToastUtils
import cn.callalin.android.core.widget.StateLayout
import cn.callalin.android.pay.PayChannel
import cn.callalin.android.pay.PayManager
import cn.callalin.android.pay.PayRequest
import cn.selnotia.app.android.R
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.model.entity.study.CouponEntity
import cn.selnotia.app.android.model.entity.study.GoodsEntity
import cn.selnotia.app.android.study.viewmodel.OrderViewModel
import cn.selnotia.app.android.utils.LifecycleAwareBroadcastReceiver
import cn.selnotia.app.android.utils.eventbus.LiveBus
import event.PayResultEvent
import http.RequestParam
import livedata.PlayResultState
import state.StateBinder

/**
 * Pays for a goods: its default spec, with a coupon when chosen, through WeChat or Alipay. Once
 * the pay channel reports back, the order is checked with the server; a paid order is told to the
 * app (PayResultEvent) and closes the page.
 */
class PayActivity : SelnotiaBaseActivity() {
    /**
     * Stays 0 when the intent has no extra; the same id is used for loading the goods, creating
     * the order and the result event.
     */
    private var goodsId = 0L
    private var goods: GoodsEntity? = null
    /**
     * A null coupon means none is used; each OK result from the coupon screen replaces or clears
     * it.
     */
    private var coupon: CouponEntity? = null
    private lateinit var viewModel: OrderViewModel

    override fun getStatName(): String = "支付"

    override fun parseIntent(intent: Intent) {
        goodsId = intent.getLongExtra(EXTRA_GOODS_ID, 0L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.selnotia__pay_activity)
        findViewById<ImageView>(R.id.left_icon)!!.setImageResource(R.drawable.selnotia__ic_back)
        findViewById<ImageView>(R.id.left_icon)!!.setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.title)!!.text = "支付"
        val stateLayout = findViewById<StateLayout>(R.id.state_layout)!!
        viewModel = ViewModelProvider(this, createViewModelFactory())[OrderViewModel::class.java]
        // The state layout follows goodsState, and its refresh reloads the same goodsId.
        StateBinder.bind(viewModel.goodsState, this, stateLayout)
        stateLayout.setOnRefreshListener { viewModel.getGoods(goodsId) }
        viewModel.goods.observe(this) { show(it) }
        findViewById<TextView>(R.id.tv_coupon)!!.setOnClickListener {
            // The tap does nothing until the goods and a default spec are loaded; the current
            // coupon id is passed along so the chooser knows the present pick.
            val spec = goods?.defaultSpec ?: return@setOnClickListener
            startActivityForResult(ChooseCouponActivity.createIntent(this, spec.specId, coupon?.userCouponId), REQUEST_COUPON)
        }
        findViewById<TextView>(R.id.btn_pay)!!.setOnClickListener { createOrder() }
        // The loading dialog shows only while the order is being created and is dismissed on any
        // other state; error and failed states also show a toast.
        viewModel.createOrderState.observe(this) { state ->
            if (state is PlayResultState.LoadingState) showLoading("正在下单") else dismissLoadingDialog()
            if (state is PlayResultState.ErrorState || state is PlayResultState.FailedState) ToastUtils.showToast("下单失败，请稍后重试")
        }
        viewModel.orderInfo.observe(this) { order ->
            val channel = if (order.payChannel == PayChannel.ALIPAY_APP.getName()) PayChannel.ALIPAY_APP else PayChannel.WEIXIN_APP
            PayManager.pay(this, PayRequest(order.orderNumber, order.content, null, order.payChannel, channel))
        }
        viewModel.orderStatus.observe(this) { status ->
            if (status.status == 1) {
                LiveBus.post(PayResultEvent(true, goodsId))
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("cn.selnotia.app.android.LOCAL_PAY_SUCCESS"))
                ToastUtils.showToast("支付成功")
                finish()
            } else {
                ToastUtils.showToast("支付未完成")
            }
        }
        // The receiver is tied to this activity's lifecycle. Success, failure, cancel, processing
        // and unknown-network broadcasts all start the same status checks, so the server's status,
        // not the broadcast action, decides the outcome; an intent without a PayRequest is
        // ignored.
        object : LifecycleAwareBroadcastReceiver(this) {
            override fun onReceive(context: Context, intent: Intent) {
                val request = intent.getSerializableExtra(PayManager.EXTRA_PAY_REQUEST) as? PayRequest ?: return
                viewModel.checkOrderStatusRepeatUntilSuccess(request.orderNumber)
            }
        }.register(this, IntentFilter().apply {
            addAction(PayManager.ACTION_PAY_SUCCESS)
            addAction(PayManager.ACTION_PAY_FAILURE)
            addAction(PayManager.ACTION_PAY_CANCELED)
            addAction(PayManager.ACTION_PAY_PROCESSING)
            addAction(PayManager.ACTION_NETWORK_UNKNOWN)
        })
        viewModel.getGoods(goodsId)
    }

    private fun show(goods: GoodsEntity) {
        this.goods = goods
        val spec = goods.defaultSpec
        findViewById<TextView>(R.id.tv_name)!!.text = goods.name + (spec?.name?.let { " · $it" } ?: "")
        // The coupon discount is subtracted from the spec price and floored at zero. Example: a
        // price of 99.0 with a 20.0 coupon shows ¥79.00, while a 120.0 coupon shows ¥0.00; with no
        // spec the base is 0.0.
        val price = (spec?.price ?: 0.0) - (coupon?.discountAmount ?: 0.0)
        findViewById<TextView>(R.id.tv_price)!!.text = "¥" + String.format("%.2f", maxOf(price, 0.0))
        findViewById<TextView>(R.id.tv_coupon)!!.text = "优惠券：" + (coupon?.name ?: "不使用")
    }

    private fun createOrder() {
        val spec = goods?.defaultSpec ?: return
        // Any checked button other than Alipay, including none, pays through WeChat.
        val alipay = findViewById<RadioGroup>(R.id.pay_channel)!!.checkedRadioButtonId == R.id.pay_alipay
        // couponId is sent as null when no coupon is chosen.
        viewModel.createOrder(listOf(
            RequestParam("goodsId", goodsId.toString()),
            RequestParam("specId", spec.specId.toString()),
            RequestParam("couponId", coupon?.userCouponId?.toString()),
            RequestParam("payChannel", (if (alipay) PayChannel.ALIPAY_APP else PayChannel.WEIXIN_APP).getName())
        ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_COUPON && resultCode == RESULT_OK) {
            // A result without a CouponEntity sets coupon to null, which means no coupon again;
            // the view is redrawn only if the goods has loaded.
            coupon = data?.getSerializableExtra(ChooseCouponActivity.COUPON_KEY) as? CouponEntity
            goods?.let { show(it) }
        }
    }

    companion object {
        private const val EXTRA_GOODS_ID = "goods_id"
        /**
         * Request code that onActivityResult matches to the coupon screen's result.
         */
        private const val REQUEST_COUPON = 1

        @JvmStatic
        fun createIntent(context: Context, goodsId: Long): Intent =
            Intent(context, PayActivity::class.java).putExtra(EXTRA_GOODS_ID, goodsId)
    }
}
