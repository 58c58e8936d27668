package com.brilalin.bizplay.collabo.viewmodel

import androidx.lifecycle.ViewModel
import com.brilalin.bizplay.collabo.comm.util.NullToEmptyStringAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the app's view models: the Rx subscriptions a view model starts are kept here and
 * disposed when the view model is cleared.
 */
open class BaseViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** A Gson for reading records of type: nulls are written, and null strings read as "". */
    fun <T> getGsonBuilder(type: Class<T>): Gson {
        return GsonBuilder()
            .serializeNulls()
            .registerTypeAdapterFactory(NullToEmptyStringAdapterFactory<T>())
            .create()
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
