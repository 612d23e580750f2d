/*
 * Two three-column grids of e-books built on BaseListFragment: one for a label given in the
 * fragment's arguments, one for the user's bookshelf, which needs no label. Each sets its empty
 * text, 16 dp grid spacing and one item binder, with paging turned off. Both binders show the name
 * and cover, put a mask over books whose isGranted is false, and open EBookCheckActivity with the
 * book id on a tap.
 */
package ty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.EBookApi
import cn.selnotia.app.android.R
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.databinding.SelnotiaBookshelfItemBinding
import cn.selnotia.app.android.databinding.SelnotiaEbookItemBinding
import cn.selnotia.app.android.ebook.EBookCheckActivity
import cn.selnotia.app.android.model.entity.study.EBook
import image.ImageLoader
import list.BaseListFragment
import loader.DataLoader
import me.drakeet.multitype.ItemViewBinder
import me.drakeet.multitype.MultiTypeAdapter
import sz.GridSpacingDecoration
import sz.dp

/**
 * The e-books of one label, three a row; a tap opens the book (after its access check).
 */
class EBookListFragment : BaseListFragment<EBook>() {
    private var labelId = -1L

    override fun getStatName(): String = "电子书列表"

    override fun onContentInit(bundle: Bundle?) {
        // A missing bundle and a missing key both leave -1, and the list request is still made
        // with that id.
        labelId = bundle?.getLong(EXTRA_LABEL_ID, -1L) ?: -1L
    }

    override fun isPagingEnabled(): Boolean = false

    override fun initRecyclerView(recyclerView: RecyclerView, adapter: MultiTypeAdapter) {
        getStateLayout(recyclerView.context).setEmptyText("暂无电子书")
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.addItemDecoration(GridSpacingDecoration(dp(16)))
        adapter.register(EBook::class.java, BookBinder())
    }

    override fun createDataLoader(): DataLoader<EBook> = object : DataLoader<EBook> {
        // The cursor from the base class is passed through; 100 is the page size asked of the
        // server.
        override fun loadPage(cursor: String?): CommonPageData<EBook> = EBookApi().getBookList(labelId, cursor, 100)
    }

    class BookBinder : ItemViewBinder<EBook, BookBinder.Holder>() {
        class Holder(val binding: SelnotiaEbookItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(SelnotiaEbookItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: Holder, item: EBook) {
            val b = holder.binding
            b.name.text = item.name
            b.count.text = "${item.readCount}人在读"
            /**
             * The mask only covers ungranted books; the tap below is still wired, so access is
             * left to the check screen.
             */
            b.mask.visibility = if (item.isGranted) View.GONE else View.VISIBLE
            /**
             * A null cover URL still goes to ImageLoader, which gets selnotia__default_pic as the
             * placeholder.
             */
            ImageLoader.displayImage(b.cover, item.cover?.url, R.drawable.selnotia__default_pic, 0, null)
            /**
             * The listener is set again on every bind, so a recycled holder opens the book it now
             * shows.
             */
            b.root.setOnClickListener { EBookCheckActivity.start(it.context, item.ebookId) }
        }
    }

    companion object {
        const val EXTRA_LABEL_ID = "label_id"

        /**
         * The label id is kept in the arguments, which are restored when the fragment is
         * recreated, and onContentInit reads it back under the same key.
         */
        fun newInstance(labelId: Long) = EBookListFragment().apply {
            arguments = Bundle().apply { putLong(EXTRA_LABEL_ID, labelId) }
        }
    }
}

/**
 * The user's bookshelf: the e-books they have, three a row, marked when a newer edition waits.
 */
class BookshelfFragment : BaseListFragment<EBook>() {

    override fun getStatName(): String = "我的书架"

    override fun isPagingEnabled(): Boolean = false

    override fun initRecyclerView(recyclerView: RecyclerView, adapter: MultiTypeAdapter) {
        getStateLayout(recyclerView.context).setEmptyText("书架上还没有书")
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        recyclerView.addItemDecoration(GridSpacingDecoration(dp(16)))
        adapter.register(EBook::class.java, ShelfBinder())
    }

    override fun createDataLoader(): DataLoader<EBook> = object : DataLoader<EBook> {
        // The bookshelf request takes no label, only the cursor.
        override fun loadPage(cursor: String?): CommonPageData<EBook> = EBookApi().getBookshelf(cursor)
    }

    class ShelfBinder : ItemViewBinder<EBook, ShelfBinder.Holder>() {
        class Holder(val binding: SelnotiaBookshelfItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            Holder(SelnotiaBookshelfItemBinding.inflate(inflater, parent, false))

        override fun onBindViewHolder(holder: Holder, item: EBook) {
            val b = holder.binding
            b.name.text = item.name
            /**
             * The update badge shows only for entries that report isNeedUpdate.
             */
            b.tvNeedUpdate.visibility = if (item.isNeedUpdate) View.VISIBLE else View.GONE
            b.mask.visibility = if (item.isGranted) View.GONE else View.VISIBLE
            ImageLoader.displayImage(b.cover, item.cover?.url, R.drawable.selnotia__default_pic, 0, null)
            b.root.setOnClickListener { EBookCheckActivity.start(it.context, item.ebookId) }
        }
    }
}
