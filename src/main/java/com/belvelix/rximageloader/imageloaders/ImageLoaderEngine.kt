package com.belvelix.rximageloader.imageloaders

/**
 * Defines the image loading engines that are available.
 */
enum class ImageLoaderEngine {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal and compareTo results.
     */
    LEGACY,
    GLIDE,
    UNKNOWN
}
