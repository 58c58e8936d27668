/*
 * Banner entry of three strings, TTL, IMG_URL and LINK_URL, kept by @Keep.
 */
package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

@Keep
data class BANNER_RECORD(
    var TTL : String,
    var IMG_URL : String,
    var LINK_URL : String,
)
