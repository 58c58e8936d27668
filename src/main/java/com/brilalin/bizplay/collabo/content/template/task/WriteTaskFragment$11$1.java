/*
 * Runnable that passes the timer task's query token to its fragment's processQueryToken, on
 * whatever thread runs it.
 */
package com.brilalin.bizplay.collabo.content.template.task;

class WriteTaskFragment$11$1 implements Runnable {
    final WriteTaskFragment$11 timerTask;

    WriteTaskFragment$11$1(WriteTaskFragment$11 timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        this.timerTask.fragment.processQueryToken(this.timerTask.token);
    }
}
