/*
 * Decides whether a file name may open in the viewer: only hwpx files are restricted, and they
 * pass only when the deploy list has a non-blank viewer setting.
 */
package com.brilalin.bizplay.collabo

import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST
import com.brilalin.sws.comm.debug.PrintLog
import java.io.File

object FileExtensionFilter {

    fun isHwpx(fileName: String): Boolean {
        // Compares the text after the last dot, ignoring case, so "a.HWPX" matches and a name with
        // no dot does not.
        return File(fileName).extension.lowercase() == "hwpx"
    }

    fun shouldOpenInViewer(fileName: String?, funcDeployList: FUNC_DEPLOY_LIST?) :Boolean{
        fileName ?: return false
        val viewerHwpx = funcDeployList?.VIEWER_HWPX

        try {
            // hwpx files can only be opened when a viewer is configured for them
            return isHwpx(fileName).not() || viewerHwpx.isNullOrBlank().not()
        } catch (e: Exception) {
            PrintLog.printException(this::class.java.canonicalName, e)
        }

        return false
    }
}
