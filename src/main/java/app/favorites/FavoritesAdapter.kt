/*
 * Shows RoPojo entries as rows with name, rating and first picture, and passes a tap on a row's
 * name or picture to the callback given at construction. RecyclerView calls onCreateViewHolder to
 * inflate ItemFavBinding rows and onBindViewHolder to fill them from items. Because items is a
 * public var, a caller that replaces it must also call a notify method before the rows change.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dev.orange.rzerotwo.data.RoPojo

import com.squareup.picasso.Picasso

import app.ui.binding.ItemFavBinding

internal class FavoritesAdapter(
    var items: List<RoPojo>,
    val callback: (RoPojo) -> Unit
) : RecyclerView.Adapter<FavoritesAdapter.FavViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: FavViewHolder, position: Int) {
        holder.binding.name.text = items[position].name
        holder.binding.rating.rating = items[position].rating
        // Only the first image is loaded; an empty list clears what a recycled row last held.
        if (items[position].img.isNotEmpty())
            Picasso.get().load(items[position].img[0])
                .into(holder.binding.pictures, null)
        else {
            Picasso.get().cancelRequest(holder.binding.pictures)
            holder.binding.pictures.setImageDrawable(null)
        }
        // Both the name and the picture fire the same callback with the item at the position this
        // row was bound to.
        holder.binding.name.setOnClickListener { callback(items[position]) }
        holder.binding.pictures.setOnClickListener { callback(items[position]) }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavViewHolder {
        val b = ItemFavBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavViewHolder(b)
    }

    class FavViewHolder(val binding: ItemFavBinding) : RecyclerView.ViewHolder(binding.root) {
    }
}
