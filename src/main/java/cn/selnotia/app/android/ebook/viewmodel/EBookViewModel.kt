/*
 * Loads an e-book by id through SimpleLoader into the eBook and error resources, and separately
 * reports a read for a label id.
 */
package cn.selnotia.app.android.ebook.viewmodel

import android.app.Application

import cn.selnotia.app.android.arch.utils.SimpleLoader
import cn.selnotia.app.android.model.entity.study.EBook

import api.EBookApi

import base.BaseViewModel

import livedata.LiveDataResource
import livedata.PlayResultState

class EBookViewModel(application: Application) : BaseViewModel(application) {

    val eBook = LiveDataResource<EBook>()
    val error = LiveDataResource<PlayResultState>()

    fun getEBook(id: Long) {
        SimpleLoader<EBook>().loadTask {
            EBookApi().getBook(id)
        }.loadInto(eBook, error)
    }

    /**
     * runCatching discards any exception thrown by recordRead, so the caller never learns whether
     * the report failed.
     */
    fun prefetchEBook(labelId: Long) {
        runCatching {
            EBookApi().recordRead(labelId)
        }
    }
}
