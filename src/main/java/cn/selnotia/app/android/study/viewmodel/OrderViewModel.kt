/*
 * Wraps goods and order API calls and publishes their outcomes into paired LiveDataResource
 * fields, one holding the data and one holding a PlayResultState. Most methods build a
 * SimpleLoader, give it one blocking API call as its task, and load the result into the data field
 * and its state field, so observers watch both. The polling status check works differently: it
 * passes checkOrderState to SpiderMan.loadOnThread, repeats the query on a ThreadPool thread and
 * posts both fields itself.
 */
package cn.selnotia.app.android.study.viewmodel

import android.app.Application
import api.GoodsApi
import api.OrderApi
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.core.utils.MiscUtils
import cn.callalin.android.pay.PayRequest
import cn.callalin.android.ui.framework.fetcher.ThreadPool
import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.model.entity.study.GoodsAndSpecWrapper
import cn.selnotia.app.android.model.entity.study.GoodsEntity
import cn.selnotia.app.android.model.entity.study.OrderInfoEntity
import cn.selnotia.app.android.model.entity.study.OrderStatusEntity
import http.RequestParam
import livedata.DataResult
import livedata.LiveDataResource
import livedata.PlayResultState
import loading.SpiderMan
import base.BaseViewModel

class OrderViewModel(application: Application) : BaseViewModel(application) {
    var payRequest = LiveDataResource<PayRequest>()
    var goodsAndSpec: LiveDataResource<GoodsAndSpecWrapper> = LiveDataResource<GoodsAndSpecWrapper>()
    val goodsState = LiveDataResource<PlayResultState>()
    val goods = LiveDataResource<GoodsEntity>()
    val createOrderState = LiveDataResource<PlayResultState>()
    val orderInfo = LiveDataResource<OrderInfoEntity>()
    val checkOrderState = LiveDataResource<PlayResultState>()
    val orderStatus = LiveDataResource<OrderStatusEntity>()

    fun getGoods(goodsId: Long) {
        SimpleLoader<GoodsEntity>()
            .loadTask { GoodsApi().getGoods(goodsId) }
            .loadInto(goods, goodsState)
    }

    fun getGoodsAndReceive(goodsId: Long) {
        SimpleLoader<GoodsEntity>()
            .loadTask {
                val goods = GoodsApi().getGoods(goodsId)
                // Receiving is tried only when the goods supports it. A false return becomes an
                // InternalException, so the loader gets a failure instead of the goods.
                if (goods.isSupportReceive && !GoodsApi().receiveGoods(goodsId)) {
                    throw InternalException("领取失败")
                }
                goods
            }
            .loadInto(goods, goodsState)
    }

    fun createOrder(params: List<RequestParam>) {
        SimpleLoader<OrderInfoEntity>()
            .loadTask { OrderApi().createOrder(params) }
            .loadInto(orderInfo, createOrderState)
    }

    fun checkOrderStatus(orderNumber: String) {
        SimpleLoader<OrderStatusEntity>()
            .loadTask { OrderApi().checkOrderStatus(orderNumber) }
            .loadInto(orderStatus, checkOrderState)
    }

    fun checkOrderStatusRepeatUntilSuccess(orderNumber: String, maxRepeat: Int = 3) {
        SpiderMan.loadOnThread(checkOrderState, true) {
            ThreadPool.execute {
                var retry = maxRepeat
                var result: DataResult<OrderStatusEntity>
                // 每隔1秒查询一次，出错或状态仍为0时重试，最多查询 maxRepeat 次
                do {
                    MiscUtils.sleep(1000L)
                    // A thrown error is kept in result instead of escaping the pool thread, so the
                    // loop condition can treat it as a reason to retry.
                    result = DataResult.runCatching { OrderApi().checkOrderStatus(orderNumber) }
                } while ((result.isFailure || result.data?.status == 0) && --retry > 0)
                val dataState = PlayResultState.from(result)
                // Only a success state publishes the entity, but checkOrderState gets the final
                // state in every case. postValue is used because this code runs on a pool thread.
                if (dataState is PlayResultState.SuccessState) {
                    (orderStatus).postValue(result.data)
                }
                checkOrderState.postValue(dataState)
            }
        }
    }
}
