/*
 * Shows the text passed in the "JOINS_TEST" intent extra, with each comma turned into a line
 * break, so "a,b" shows as two lines.
 */
package com.brilalin.bizplay.collabo

import android.os.Bundle
import android.widget.TextView
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity

class PushMessageActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.push_message_activity)

        val tv_push_message : TextView = findViewById(R.id.tv_push_message)!!
        tv_push_message.text = intent.getStringExtra("JOINS_TEST")!!.replace(",", "\n")
    }
}
