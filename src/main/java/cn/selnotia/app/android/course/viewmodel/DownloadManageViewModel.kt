/*
 * Holds the full download list and the finished ones derived from it, plus the last changed entry,
 * the progress list and a manage flag for each tab. All of these are LiveData set with value, so
 * callers must be on the main thread. Every change to the list goes through setEntries, which
 * recomputes the finished list, so the two lists stay in step.
 */
package cn.selnotia.app.android.course.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import cn.callalin.android.download.DownloadProgress
import cn.callalin.android.download.client.DownloadManager
import cn.selnotia.app.android.utils.download.DownloadItemStatus
import download.ItemCategoryHolder
import repository.DownloadRepository

/**
 * The course video downloads of the download manager, shared by its two tabs, and each tab's
 * manage mode.
 */
class DownloadManageViewModel(app: Application) : BaseViewModel(app) {
    private val entries = MutableLiveData<List<ItemCategoryHolder>>()
    private val finishedEntries = MutableLiveData<List<ItemCategoryHolder>>()
    /**
     * Holds only the single entry last passed to updateEntry, for observers that redraw one row.
     */
    private val updatedEntry = MutableLiveData<ItemCategoryHolder>()
    private val progress = MutableLiveData<List<DownloadProgress>>()
    private val downloadingManageMode = MutableLiveData(false)
    private val finishedManageMode = MutableLiveData(false)

    fun entries(): LiveData<List<ItemCategoryHolder>> = entries

    fun finishedEntries(): LiveData<List<ItemCategoryHolder>> = finishedEntries

    fun updatedEntry(): LiveData<ItemCategoryHolder> = updatedEntry

    fun progress(): LiveData<List<DownloadProgress>> = progress

    fun downloadingManageMode(): LiveData<Boolean> = downloadingManageMode

    fun finishedManageMode(): LiveData<Boolean> = finishedManageMode

    fun setDownloadingManageMode(manage: Boolean) {
        downloadingManageMode.value = manage
    }

    fun setFinishedManageMode(manage: Boolean) {
        finishedManageMode.value = manage
    }

    fun setEntries(list: List<ItemCategoryHolder>) {
        entries.value = list
        // Finished means status DOWNLOADED, e.g. three entries with one downloaded give a finished
        // list of one.
        finishedEntries.value = list.filter { it.status == DownloadItemStatus.DOWNLOADED }
    }

    /**
     * Puts the changed download in place of the one with its id, or adds it.
     */
    fun updateEntry(entry: ItemCategoryHolder) {
        val list = entries.value.orEmpty().toMutableList()
        val index = list.indexOfFirst { it.id == entry.id }
        if (index >= 0) list[index] = entry else list.add(entry)
        setEntries(list)
        // Set after the lists, so an observer of it already finds the entry in entries.
        updatedEntry.value = entry
    }

    fun updateProgress(list: List<DownloadProgress>?) {
        // A null list keeps the previous progress.
        progress.value = list ?: return
    }

    fun deleteItems(items: List<Any>) {
        // Anything else in items, such as a header row, is skipped. The remaining holders are
        // deleted through DownloadRepository and dropped from both lists by id.
        val holders = items.filterIsInstance<ItemCategoryHolder>()
        DownloadRepository.delete(holders)
        val ids = holders.map { it.id }.toSet()
        setEntries(entries.value.orEmpty().filter { it.id !in ids })
    }

    /**
     * Pauses every download that is running or waiting.
     */
    fun cancelDownloads() {
        // Only asks the manager to pause each matching download by id; the entries' statuses are
        // not changed here.
        entries.value.orEmpty().filter {
            it.status == DownloadItemStatus.DOWNLOADING || it.status == DownloadItemStatus.WAITING
        }.forEach { DownloadManager.getInstance().pause(it.id) }
    }
}
