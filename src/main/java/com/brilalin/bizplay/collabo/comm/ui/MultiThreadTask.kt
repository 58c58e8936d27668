/*
 * Pairs a TextView with text; set both before submit, which queues setText on the main thread.
 */
package com.brilalin.bizplay.collabo.comm.ui

import android.text.SpannableStringBuilder
import android.widget.TextView

class MultiThreadTask {
    lateinit var textView: TextView
    lateinit var content : SpannableStringBuilder

    private val manager: MultiThreadManager = MultiThreadManager.getInstance()
    fun submit(){
        manager.postTask(this)
    }
}
