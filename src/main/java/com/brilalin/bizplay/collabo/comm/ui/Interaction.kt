/*
 * Callback that receives the Apple sign-in token from AppleSignInDialog.
 */
package com.brilalin.bizplay.collabo.comm.ui

interface Interaction {
    fun onTokenReceived(sub : String)
}
