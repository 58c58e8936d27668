/*
 * Receives either the RESP_DATA JSON text or an error string for one request.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.callback

interface FlowDisposableSingleObserverListener {
    fun onResponse(response: String)
    fun onFailure(errorMsg: String)
}
