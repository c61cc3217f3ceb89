/*
 * Gives a pager or list one inflated picture item per url string, and loads each url into the
 * item's image view with Picasso.
 */
package app.ui.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemViewpagerBinding
import com.squareup.picasso.Picasso

class PicturesAdapter(var items: Array<String>) : RecyclerView.Adapter<PicturesAdapter.PictureViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        val url = items[position]
        // Empty urls are skipped, so nothing is loaded into this holder's view for that position.
        if (url.isNotEmpty()) {
            Picasso.get().load(items[position]).into(holder.binding.pictures, null)
        }

    }

    class PictureViewHolder(val binding: ItemViewpagerBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * attachToRoot is false because RecyclerView adds the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
        return PictureViewHolder(ItemViewpagerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
