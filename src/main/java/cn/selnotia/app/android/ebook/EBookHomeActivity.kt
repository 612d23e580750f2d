/*
 * Shows e-book categories as tabs over a view pager. A SimpleDataViewModel is given a request that
 * fetches categories for labelId from EBookApi. StateBinder links its page state to the state
 * layout. Each data emission rebuilds the pager adapter and tab navigator, then preselects a tab
 * once from relatedId or labelId. The toolbar opens the bookshelf only after login.
 */
package cn.selnotia.app.android.ebook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import cn.callalin.android.account.data.AuthUser
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.common.SelnotiaBaseActivity
import cn.selnotia.app.android.databinding.SelnotiaEbookHomeActivityBinding
import cn.selnotia.app.android.model.entity.study.EBookCategory
import cn.selnotia.app.android.widget.SelnotiaNavigator
import api.EBookApi
import cy.DataRequest
import gy.SimpleDataViewModel
import state.StateBinder
import sz.ContextUtils
import sz.LoginHelper
import ty.EBookCategoryPagerAdapter

class EBookHomeActivity : SelnotiaBaseActivity() {

    /**
     * Both ids keep their -1 default when the extra is absent.
     */
    override fun parseIntent(intent: Intent) {
        labelId = intent.getLongExtra("label_id", labelId)
        relatedId = intent.getLongExtra("related_id", relatedId)
    }

    private val viewBinding by viewBinding<SelnotiaEbookHomeActivityBinding>()

    /**
     * -1 means no preselection is requested; the observer resets each id to -1 after using it.
     */
    private var labelId: Long = -1
    private var relatedId: Long = -1

    private lateinit var viewModel: SimpleDataViewModel<CommonPageData<EBookCategory>>

    private fun initData() {
        viewModel.loadData(true)
    }

    override fun getStatName(): String {
        return "精选书籍"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        // The cast is unchecked because vm receives the raw SimpleDataViewModel class.
        viewModel = vm(this, SimpleDataViewModel::class.java) as SimpleDataViewModel<CommonPageData<EBookCategory>>
        viewModel.setRequest(object : DataRequest<CommonPageData<EBookCategory>> {
            override fun request(): CommonPageData<EBookCategory> {
                // labelId is read on every request. Once the observer has reset it to -1, later
                // refreshes fetch with -1.
                return EBookApi().getCategories(labelId)
            }
        })
        viewBinding.back.setOnClickListener {
            onBackPressed()
        }
        viewBinding.bookshelf.setOnClickListener {
            // The bookshelf opens only from the login-success callback, using the clicked view's
            // context.
            LoginHelper.requireLogin(getStatName(), object : LoginHelper.LoginCallback() {
                override fun onLoginSuccess(authUser: AuthUser) {
                    BookshelfActivity.start(it.context)
                }
            })
        }
        viewBinding.stateLayout.setOnRefreshListener {
            initData()
        }
        StateBinder.bind(viewModel.pageState, this, viewBinding.stateLayout)
        viewModel.data.observe(this, object : Observer<CommonPageData<EBookCategory>> {
            override fun onChanged(data: CommonPageData<EBookCategory>) {
                // Top padding is cleared once data arrives; left, right and bottom are kept.
                viewBinding.stateLayout.apply {
                    setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                }
                // A fresh adapter and navigator are built on each emission, so a refresh replaces
                // the tabs entirely.
                viewBinding.pager.adapter = EBookCategoryPagerAdapter(supportFragmentManager, data.itemList)
                val navigator = SelnotiaNavigator(this@EBookHomeActivity)
                navigator.isAdjustMode = false
                navigator.bindPager(viewBinding.tab, viewBinding.pager)
                // relatedId takes priority and selects the tab whose id equals relatedId; otherwise
                // labelId selects the tab flagged isSelected. Only the id of the branch taken is
                // reset to -1, so that preselection runs once.
                if (relatedId > 0) {
                    val pos = data.itemList.indexOfFirst {
                        it.id == relatedId
                    }
                    relatedId = -1
                    // pos 0 is already the default page and -1 means not found, so only positive
                    // indices move the pager. For example, a match at index 2 jumps there without
                    // animation.
                    if (pos > 0) {
                        viewBinding.pager.setCurrentItem(pos, false)
                    }
                } else if (labelId > 0) {
                    val pos = data.itemList.indexOfFirst {
                        it.isSelected
                    }
                    labelId = -1
                    if (pos > 0) {
                        viewBinding.pager.setCurrentItem(pos, false)
                    }
                }
            }
        })
        initData()
    }

    companion object {

        /**
         * The -1 defaults mean no preselection; both extras are always written.
         */
        fun launch(context: Context, labelId: Long = -1, relatedId: Long = -1) {
            val intent = Intent(context, EBookHomeActivity::class.java)
            intent.putExtra("label_id", labelId)
            intent.putExtra("related_id", relatedId)
            ContextUtils.startActivity(context, intent)
        }
    }
}
