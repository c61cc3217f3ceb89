/*
 * A serializable entry with id, image list, text, rating, a mutable lock flag and a cost that
 * defaults to 100; its equality and hash use only the image list.
 */
package dev.orange.rzerotwo.data

import java.io.Serializable

data class RoPojo(
    val id: Int,
    val img:  ArrayList<String>,
    val name: String,
    val description: String,
    val url: String,
    val rating: Float,
    var locked: Boolean,
    val coast: Int = 100
): Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // Entries with equal image lists count as equal even when id, name or locked differ.
        if (img != (other as RoPojo).img) return false

        return true
    }

    override fun hashCode(): Int {
        return img.hashCode()
    }

}
