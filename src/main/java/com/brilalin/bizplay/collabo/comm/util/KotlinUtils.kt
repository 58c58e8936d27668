/*
 * Helpers for moving images between content URIs, memory and the app's cache directory.
 * decodeBitmapFromUri reads an image into a Bitmap, and getCacheFile builds a path under the cache
 * directory. saveBitmapToFile writes a Bitmap to such a path as a JPEG.
 */
package com.brilalin.bizplay.collabo.comm.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import com.brilalin.sws.comm.debug.PrintLog
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class KotlinUtils {
    companion object{

        /**
         * Any exception is only logged, so the caller cannot tell whether the file was written.
         */
        fun saveBitmapToFile(destinationFile: File, bitmap: Bitmap) {
            try {
                // Returns false without error if the file already exists, and the stream below
                // then overwrites it.
                destinationFile.createNewFile()
                val bos = ByteArrayOutputStream()
                // The whole image is compressed in memory at quality 50 before anything is
                // written.
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    50,
                    bos
                ) //100-best quality
                val bitmapData = bos.toByteArray()

                FileOutputStream(destinationFile).use { fos ->
                    fos.write(bitmapData)
                    fos.flush()
                }

            } catch (ex: Exception){
                PrintLog.printException(KotlinUtils::class.java.canonicalName, ex)
                PrintLog.printSingleLog("sds","kotlin Util // convertBitmaptoFile >> $ex")
            }
        }

        fun getCacheFile(context: Context ,fileName: String): File {
            // Only builds the path and does not create the file.
            return File(context.getCacheDir(), fileName)
        }

        @Throws(IOException::class)
        fun decodeBitmapFromUri(context: Context ,imageUri: Uri): Bitmap? {
            var bitmap: Bitmap? = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                bitmap = ImageDecoder.decodeBitmap(
                    ImageDecoder.createSource(
                        context.getContentResolver(),
                        imageUri
                    )
                )
            } else {
                // use closes the stream even if decoding throws.
                context.getContentResolver().openInputStream(imageUri)?.use{inputStream ->
                    bitmap = BitmapFactory.decodeStream(inputStream)
                }

            }

            return bitmap
        }

    }
}
