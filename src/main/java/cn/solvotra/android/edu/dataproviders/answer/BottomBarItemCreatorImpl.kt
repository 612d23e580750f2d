/*
 * Builds the answer screen's bottom bar from answer_type. The left side gets one navigation item
 * chosen by type, then help, plus a note item for type 3. The right side gets correction for type
 * 2, or share and settings otherwise, and always ends with collect.
 */
package cn.solvotra.android.edu.dataproviders.answer

import android.os.Bundle

import cn.selnotia.app.android.answer.bottom_bar.BottomBarItemCreator

import bottombaritem.BackItem
import bottombaritem.BottomBarItem
import bottombaritem.CollectItem
import bottombaritem.CorrectionItem
import bottombaritem.HelpItem
import bottombaritem.NoteItem
import bottombaritem.ResetItem
import bottombaritem.ReturnItem
import bottombaritem.SettingItem
import bottombaritem.ShareItem

class BottomBarItemCreatorImpl(args: Bundle) : BottomBarItemCreator(args) {

    /**
     * A missing answer_type reads as 0, which gives BackItem on the left and share and settings on
     * the right.
     */
    @JvmField
    val answerType: Int = args.getInt("answer_type", 0)

    override fun createLeftItems(): MutableList<BottomBarItem> {
        val itemList: MutableList<BottomBarItem> = ArrayList()
        when (answerType) {
            2 -> itemList.add(ResetItem())
            6 -> itemList.add(ReturnItem())
            else -> itemList.add(BackItem())
        }
        itemList.add(HelpItem())
        if (answerType == 3) {
            itemList.add(NoteItem())
        }
        return itemList
    }

    override fun createRightItems(): MutableList<BottomBarItem> {
        val itemList: MutableList<BottomBarItem> = ArrayList()
        if (answerType == 2) {
            itemList.add(CorrectionItem())
        } else {
            itemList.add(ShareItem())
            itemList.add(SettingItem())
        }
        itemList.add(CollectItem())
        return itemList
    }
}
