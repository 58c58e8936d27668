/*
 * Moves MultiThreadTask text updates onto the main thread. postTask wraps a task in a message for
 * a main-looper Handler, which then sets the task's content on its TextView.
 */
package com.brilalin.bizplay.collabo.comm.ui

import android.os.Handler
import android.os.Looper
import android.os.Message

object MultiThreadManager {
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(inputMessage: Message) {
            val task = inputMessage.obj as MultiThreadTask
            task.textView.setText(task.content)
        }
    }

    fun getInstance(): MultiThreadManager = MultiThreadManager

    fun postTask(multiTask: MultiThreadTask) {
        handler.obtainMessage(1, multiTask).also {
            it?.sendToTarget()
        }
    }

}
