/*
 * Binds RecommendPojo entries into ItemRecommendBinding rows that show a name and one picture, and
 * passes the tapped entry to the callback. Unlike in the game adapters, img here is a single
 * string that is loaded whole. An empty string skips the load and leaves the picture view as it
 * was.
 */
package app.mainscreen

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dev.orange.rzerotwo.data.RecommendPojo

import com.squareup.picasso.Picasso

import app.ui.binding.ItemRecommendBinding

class RecommendAdapter(
    var items: List<RecommendPojo>,
    val callback: (RecommendPojo) -> Unit
) : RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder>() {
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        holder.binding.name.text = items[position].name
        if (items[position].img.isNotEmpty())
            Picasso.get().load(items[position].img)
                .into(holder.binding.pictures, null)
        // The name and the picture share one callback, which gets the entry at the position this
        // row was bound to.
        holder.binding.name.setOnClickListener {
            callback(items[position])
        }
        holder.binding.pictures.setOnClickListener {
            callback(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder =
        ItemRecommendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { RecommendViewHolder(it) }

    class RecommendViewHolder(val binding: ItemRecommendBinding) : RecyclerView.ViewHolder(binding.root)
}
