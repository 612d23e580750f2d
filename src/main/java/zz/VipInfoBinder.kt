package zz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.databinding.SelnotiaLayoutItemVipTipsBinding
import cn.selnotia.app.android.model.entity.vip.VipInfo
import cn.selnotia.app.android.model.entity.vip.VipStatus
import me.drakeet.multitype.ItemViewBinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The VIP banner at the top of a VIP list: for a VIP until when it lasts, else an offer to open
 * VIP (the button tells the listener, with the VIP goods).
 */
class VipInfoBinder(private val listener: OnVipClickListener, private val type: Int) :
    ItemViewBinder<VipInfo, VipInfoBinder.Holder>() {

    interface OnVipClickListener {
        fun onVipClick(goodsId: Long)
    }

    class Holder(val binding: SelnotiaLayoutItemVipTipsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(SelnotiaLayoutItemVipTipsBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: VipInfo) {
        val b = holder.binding
        val vip = item.vipStatus == VipStatus.VIP.value
        b.tvContent.text = if (vip) {
            "会员有效期至 " + SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(item.expireTime))
        } else {
            "开通会员，畅享全部${if (type == 4) "课程" else "特权"}"
        }
        b.btnOpen.visibility = if (vip) View.GONE else View.VISIBLE
        b.btnOpen.setOnClickListener { listener.onVipClick(item.goodsId) }
    }
}
