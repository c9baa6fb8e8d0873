/*
 * Carries the image URL to download and the file to write it to.
 */
package com.belvelix.flutterlib.embedded.feature.pcx

import java.io.File

data class DownloadPropertyImageArgs(
    val photoUrl: String,
    val cacheFile: File
)
