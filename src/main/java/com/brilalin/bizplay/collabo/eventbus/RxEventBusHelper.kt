/*
 * Provides one shared event bus built on an RxJava BehaviorSubject. post pushes any object into
 * the subject, and observe hands out that same subject, so every subscriber sees later posts.
 */
package com.brilalin.bizplay.collabo.eventbus

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class RxEventBusHelper {
    /**
     * A BehaviorSubject replays its latest value, so a new subscriber first receives the most
     * recent post.
     */
    private var subject: BehaviorSubject<Any>  = BehaviorSubject.create()

    fun post(any: Any) {
        subject.onNext(any)
    }

    fun observe(): Observable<Any> {
        return subject
    }

    companion object {
        private var instance: RxEventBusHelper? = null

        // Lazily creates the shared bus on first access
        val getInstance: RxEventBusHelper
            get() {
                var result = instance
                if (result == null) {
                    result = RxEventBusHelper()
                    instance = result
                }
                return result
            }
    }
}
