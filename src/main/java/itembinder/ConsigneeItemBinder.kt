/*
 * Binds a shipping-address entity to a row: the name, the masked phone, and the area and address
 * joined with a space. Edit, delete and set-default clicks go straight to Callback. A row click
 * calls onSelect only while a selected id is set, and that id also marks the matching row as
 * selected.
 */
package itembinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.selnotia.app.android.R
import cn.selnotia.app.android.model.entity.study.ConsigneeEntity
import me.drakeet.multitype.ItemViewBinder

/**
 * A shipping address row: who, the phone and the address, with edit, delete and make-default
 * actions. When the list picks an address, a tap on the row picks it and the chosen one is marked.
 */
class ConsigneeItemBinder(private val callback: Callback) : ItemViewBinder<ConsigneeEntity, ConsigneeItemBinder.Holder>() {

    interface Callback {
        fun onEdit(view: View, item: ConsigneeEntity)
        fun onSelect(view: View, item: ConsigneeEntity)
        fun onSetDefault(view: View, item: ConsigneeEntity)
        fun onDelete(view: View, item: ConsigneeEntity)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_name)
        val phone: TextView = view.findViewById(R.id.tv_phone)
        val address: TextView = view.findViewById(R.id.tv_address)
        val setDefault: TextView = view.findViewById(R.id.tv_set_default)
        val edit: TextView = view.findViewById(R.id.tv_edit)
        val delete: TextView = view.findViewById(R.id.tv_delete)
    }

    /**
     * Non-null puts the list in picking mode; null turns off both the selected mark and row taps.
     */
    private var selectedId: Long? = null

    /**
     * Rows already bound keep their look until they are bound again.
     */
    fun setSelectedId(selectedId: Long?) {
        this.selectedId = selectedId
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        Holder(inflater.inflate(R.layout.selnotia__consignee_item, parent, false))

    override fun onBindViewHolder(holder: Holder, item: ConsigneeEntity) {
        holder.name.text = item.name
        holder.phone.text = item.phoneMask
        // Null parts are dropped: a null area with an address set gives just the address, and both
        // null give an empty string.
        holder.address.text = listOfNotNull(item.areaName, item.address).joinToString(" ")
        holder.itemView.isSelected = selectedId != null && selectedId == item.id
        holder.setDefault.setOnClickListener { callback.onSetDefault(it, item) }
        holder.edit.setOnClickListener { callback.onEdit(it, item) }
        holder.delete.setOnClickListener { callback.onDelete(it, item) }
        // Checked at click time, so a row bound before setSelectedId still picks once an id is
        // set.
        holder.itemView.setOnClickListener { if (selectedId != null) callback.onSelect(it, item) }
    }
}
