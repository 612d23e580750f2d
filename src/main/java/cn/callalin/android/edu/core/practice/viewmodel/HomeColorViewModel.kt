/*
 * Shares one untyped live value with every observer of this ViewModel.
 */
package cn.callalin.android.edu.core.practice.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HomeColorViewModel : ViewModel() {
    val colorData = MutableLiveData<Any>()
}
