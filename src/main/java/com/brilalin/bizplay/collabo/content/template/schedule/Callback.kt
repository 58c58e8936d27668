/*
 * Declares the one action a host provides: opening the participant picker.
 */
package com.brilalin.bizplay.collabo.content.template.schedule

interface Callback {
    fun openParticipantSelect()
}
