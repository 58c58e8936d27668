/*
 * Turns the result of an RxJava Single into listener calls based on the server's JSON envelope.
 * onSuccess URL-decodes the value's string form and parses it with Gson. It reads RSLT_CD and
 * RSLT_MSG, and on code 0000 also RESP_DATA. It logs what it read, posts a status to the optional
 * connectStatusMessage LiveData, then calls onResponse or onFailure. onError, and any exception
 * during parsing, end in listener.onFailure with the error text and leave the LiveData unchanged.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.callback

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonParser
import com.brilalin.sws.comm.debug.PrintLog

import io.reactivex.observers.DisposableSingleObserver

import java.net.URLDecoder

class FlowDisposableSingleObserverCallback<T>(
    var listener: FlowDisposableSingleObserverListener,
    var connectStatusMessage : MutableLiveData<String>?
): DisposableSingleObserver<T>() {

    /**
     * These are the envelope's JSON field names; only an RSLT_CD equal to successCode leads to
     * listener.onResponse.
     */
    val responseDataKey = "RESP_DATA"
    val resultCodeKey = "RSLT_CD"
    val resultMessageKey = "RSLT_MSG"
    val successCode = "0000"

    override fun onSuccess(responseDataT: T & Any) {
        try{
            // The value is turned into text with toString and then URL-decoded, so '+' becomes a
            // space, and a malformed % escape throws and ends in the catch below.
            val strJson = URLDecoder.decode("${responseDataT}", "UTF-8")
            PrintLog.printSingleLog("sds", "onSuccess // decode strJson >> $strJson")
            val parser = JsonParser()
            val element = parser.parse(strJson)
            val obj = element.asJsonObject
            // A missing RSLT_CD or RSLT_MSG makes the lookup return null, so asString throws and
            // the call goes to onFailure.
            val resultCd = obj[resultCodeKey].asString
            PrintLog.printSingleLog("sds", "onSuccess // resultCd >> $resultCd")
            val resultMsg = obj[resultMessageKey].asString
            PrintLog.printSingleLog("sds", "onSuccess // resultMsg >> $resultMsg")
            // On success this holds RESP_DATA re-serialized as JSON text; for every other code it
            // is an empty string.
            val responseData = if (resultCd == successCode) {
                val returnJsonArray = obj[responseDataKey]
                // On "0000", RESP_DATA must be a JSON array. Otherwise this log line
                // throws and the call ends in onFailure.
                PrintLog.printSingleLog("sds", "onSuccess // getAsJsonArray[0] >> ${obj.getAsJsonArray(responseDataKey).firstOrNull()}")
                "$returnJsonArray"
            } else {
                ""
            }
            PrintLog.printSingleLog("sds", "onSuccess // resultCd >> $resultCd // resultMsg >> $resultMsg")
            PrintLog.printSingleLog("sds", "onSuccess // RESP_DATA >> $responseData")
            // Log the response in chunks of at most 300 characters
            val maxRLogLength = 300
            // For example, 650 characters give count 3 and the chunks 0-300, 300-600 and 600-650;
            // an empty string gives one empty chunk.
            val count = responseData.length / maxRLogLength + 1
            for (i in 0 until count) {
                val start = i * maxRLogLength
                var end = (i + 1) * maxRLogLength
                if (i + 1 == count) end = responseData.length
                PrintLog.printSingleLog("sds", "onSuccess // RESP >> ${responseData.substring(start, end)}")
            }
            if(resultCd == successCode) {
                // LiveData.setValue must run on the main thread, so results must arrive there;
                // otherwise this throws and ends in the catch.
                connectStatusMessage?.value = "0000"
                listener.onResponse(responseData)
            }else if(resultCd == "0001"){
                connectStatusMessage?.value = "0001"
                listener.onFailure(strJson)
            }else if(resultCd == "6001"){
                connectStatusMessage?.value = "6001"
                listener.onFailure(strJson)
            }else if(resultCd == "WCB008"){
                connectStatusMessage?.value = "WCB008"
                listener.onFailure(strJson)
            }else{
                // For any other code, the LiveData receives the full decoded JSON instead of the
                // code.
                connectStatusMessage?.value = strJson
                listener.onFailure(strJson)
            }
        }catch (e:Exception){
            // The LiveData is not updated on this path; the listener only gets the exception's
            // text.
            PrintLog.printException(javaClass.canonicalName, e)
            PrintLog.printSingleLog("sds", "FlowDisposableSingleObserverCallback // onSuccess >> $e")
            listener.onFailure(e.toString())
        }
    }

    /**
     * Errors from the Single itself go straight to onFailure without any parsing or LiveData
     * update.
     */
    override fun onError(e: Throwable) {
        try {
            PrintLog.printSingleLog("sds", "FlowDisposableSingleObserverCallback // onError >> $e")
            listener.onFailure(e.toString())
        } catch (e: Exception) {
            PrintLog.printException(javaClass.canonicalName, e)
        }
    }
}
