/*
 * Shows instalment car offers for the user's city, limited to the brand or series carried in the
 * launching intent. initView wires a RecyclerView to a MultiTypeAdapter that draws each CarInfo
 * with CarItemBinder. initData then attaches this view to BuyCarListPresenter, turns stage mode on
 * and asks for cars with the intent's FilterParam and the user's city code. Each onCarsLoaded
 * replaces the whole list. Callers open the screen through start or startWithParams, which put the
 * filter into the intent as a Parcelable extra.
 */
package cn.callalin.drunkremind.android.lib.stagesale

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.callalin.android.optimus.lib.views.TitleBar
import cn.callalin.android.select.car.library.model.entity.AscBrandEntity
import cn.callalin.android.select.car.library.model.entity.AscSerialEntity
import cn.callalin.drunkremind.android.lib.R
import cn.callalin.drunkremind.android.lib.base.BaseActivity
import cn.callalin.drunkremind.android.lib.buycar.BuyCarListPresenter
import cn.callalin.drunkremind.android.lib.buycar.BuyCarListView
import cn.callalin.drunkremind.android.lib.buycar.CarItemBinder
import cn.callalin.drunkremind.android.lib.buycar.FilterParam
import cn.callalin.drunkremind.android.lib.data.api.UsedCarApi
import cn.callalin.drunkremind.android.model.CarInfo
import cn.callalin.drunkremind.android.ui.UserCityManager
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The instalment offers of the user's city, for a brand or series when one is given.
 */
class StageSaleActivity : BaseActivity(), BuyCarListView {
    /**
     * Lives as long as the activity; onCarsLoaded, onCarsFailed and onFilterCount are called back
     * on this view.
     */
    private val presenter = BuyCarListPresenter()
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId() = R.layout.optimus__favorite_fragment

    override fun getStatName() = "分期特卖"

    override fun initView(savedInstanceState: android.os.Bundle?) {
        // The statistics name also serves as the visible title.
        findViewById<TitleBar>(R.id.title_bar).setTitle(statName)
        adapter.register(CarInfo::class.java, CarItemBinder(null))
        findViewById<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(this@StageSaleActivity)
            // The qualified this is needed because inside apply a plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@StageSaleActivity.adapter
        }
    }

    override fun initData() {
        presenter.attachView(this)
        presenter.stage(true)
        // An intent without the extra, including one started with a null filter, falls back to a
        // FilterParam made by its no-argument constructor.
        val filter = intent.getParcelableExtra<FilterParam>(EXTRA_FILTER) ?: FilterParam()
        // When the user never picked a city, UserCityManager gives its default code.
        presenter.load(filter, UserCityManager.getInstance().userCityCode)
    }

    override fun onCarsLoaded(response: UsedCarApi.CarListResponse, firstPage: Boolean) {
        // The firstPage flag is not read, so every response replaces what is shown; a null
        // itemList empties the list.
        adapter.items = Items(response.itemList ?: emptyList<CarInfo>())
        adapter.notifyDataSetChanged()
    }

    override fun onCarsFailed(message: String?, firstPage: Boolean) {}

    override fun onFilterCount(count: Int, requestTime: Long) {}

    companion object {
        private const val EXTRA_FILTER = "filter_param"

        fun startWithParams(context: Context, filter: FilterParam?) {
            // The cast picks the Parcelable overload of putExtra, which also accepts a null
            // filter.
            val intent = Intent(context, StageSaleActivity::class.java).putExtra(EXTRA_FILTER, filter as android.os.Parcelable?)
            // Starting an activity from a non-Activity context, such as the application, needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * JvmStatic lets Java callers write StageSaleActivity.start without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context, brand: AscBrandEntity?, serial: AscSerialEntity?) {
            val filter = FilterParam()
            // A null brand or serial leaves its id and name fields as FilterParam set them.
            brand?.let { filter.brandId = it.id.toInt(); filter.brandName = it.name }
            serial?.let { filter.seriesId = it.id.toInt(); filter.seriesName = it.name }
            startWithParams(context, filter)
        }
    }
}
