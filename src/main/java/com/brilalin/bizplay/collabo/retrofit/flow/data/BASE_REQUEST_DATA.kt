/*
 * Base for request bodies; every subclass must supply an API_KEY string.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

@Keep
abstract class BASE_REQUEST_DATA{
    abstract val API_KEY:String
}
