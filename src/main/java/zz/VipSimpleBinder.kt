/*
 * Binds each VipSimpleData to one card in a multitype list. onCreateViewHolder inflates the card
 * layout once per holder, and onBindViewHolder refills it on every bind. Each bind tints the
 * background and symbol views with the item's colour, writes the title, tips and question count,
 * picks the button wording from laboratoryType, and sets the click handler again.
 */
package zz

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.databinding.SelnotiaVipTikuItemBinding
import cn.selnotia.app.android.vip.entity.VipSimpleData
import me.drakeet.multitype.ItemViewBinder

/**
 * A label's card of VIP questions in its colour; a tap on it tells the listener. laboratoryType
 * is the practice it starts: 16 strengthen, else the question bank.
 */
class VipSimpleBinder(private val laboratoryType: Int, private val listener: OnVipSimpleClickListener) :
    ItemViewBinder<VipSimpleData, VipSimpleBinder.Holder>() {

    interface OnVipSimpleClickListener {
        fun onItemClick(view: View, simpleData: VipSimpleData)
    }

    class Holder(val binding: SelnotiaVipTikuItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(SelnotiaVipTikuItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: Holder, item: VipSimpleData) {
        val b = holder.binding
        /**
         * colorId is a colour resource, resolved against the card's own context. The single colour
         * is wrapped in a ColorStateList so the same tint applies in every view state.
         */
        val color = ColorStateList.valueOf(ContextCompat.getColor(b.root.context, item.colorId))
        ViewCompat.setBackgroundTintList(b.viewBg, color)
        ViewCompat.setBackgroundTintList(b.viewSymbol, color)
        b.tvTitle.text = item.title
        b.tvTips.text = item.tips
        /**
         * The count sits inside a fixed phrase, so a count of 30 reads "共30题" (30 questions in
         * all).
         */
        b.tvCount.text = "共${item.count}题"
        /**
         * Only the value 16 gives the strengthen wording; any other value gives the plain practice
         * wording.
         */
        b.tvStartPractice.text = if (laboratoryType == 16) "开始强化" else "开始练习"
        /**
         * The listener is set anew on each bind so that a recycled card reports the item it shows
         * now. The tapped root view is passed along with the item.
         */
        b.root.setOnClickListener { listener.onItemClick(it, item) }
    }
}
