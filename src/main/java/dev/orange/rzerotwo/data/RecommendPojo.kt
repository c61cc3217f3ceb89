/*
 * Immutable holder of image, name and URL strings, compared field by field.
 */
package dev.orange.rzerotwo.data

data class RecommendPojo(
    val img: String,
    val name: String,
    val url: String
)
