/*
 * An immutable value that holds a Uri, a url string, a MIME type and an image flag.
 */
package com.brilalin.bizplay.collabo.tran

import android.net.Uri

data class UploadData(
    val uri: Uri,
    val url: String,
    val mimeType: String,
    val isImage: Boolean
)
