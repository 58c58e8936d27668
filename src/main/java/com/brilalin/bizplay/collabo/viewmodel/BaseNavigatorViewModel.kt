package com.brilalin.bizplay.collabo.viewmodel

import java.lang.ref.WeakReference

/**
 * A view model that hands screen actions to a navigator (the screen that shows it). It is held
 * weakly, so a view model that outlives its screen does not keep that screen alive.
 */
open class BaseNavigatorViewModel<N> : BaseViewModel() {

    private var navigatorRef: WeakReference<N>? = null

    val navigator: N?
        get() = navigatorRef?.get()

    fun setNavigator(navigator: N) {
        navigatorRef = WeakReference(navigator)
    }
}
