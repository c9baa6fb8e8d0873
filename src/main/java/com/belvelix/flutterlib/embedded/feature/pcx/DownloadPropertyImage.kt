/*
 * Fetches an image URL on an AsyncTask thread and saves it to a file, re-encoded as JPEG at
 * quality 100. doInBackground passes the first argument's URL and file to downloadToFile, which
 * connects, decodes the stream to a Bitmap and compresses it into the file; an IOException ends
 * the download quietly and nothing is returned.
 */
package com.belvelix.flutterlib.embedded.feature.pcx

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.net.URLConnection

class DownloadPropertyImage: AsyncTask<DownloadPropertyImageArgs, Void, Void>() {

    private fun downloadToFile(url: String, output: File) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
            connection.doInput = true
            connection.connect()
            inputStream = connection.getInputStream()

            // A response that does not decode to an image returns here before the output file is
            // opened, so no file is written; the finally block still closes the input.
            val mBitmap = BitmapFactory.decodeStream(inputStream) ?: return
            outputStream = FileOutputStream(output)
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

        } catch (ignored: IOException) {
        } finally {
            try {
                inputStream?.close()
            } catch (ignored: Exception) { }

            try {
                outputStream?.close()
            } catch (ignored: Exception) { }
        }
    }

    override fun doInBackground(vararg params: DownloadPropertyImageArgs?): Void? {
        params[0]?.let { args ->
            args.photoUrl?.let { photoUrl ->
                downloadToFile(photoUrl, args.cacheFile)
            }
        }
        return null
    }
}
