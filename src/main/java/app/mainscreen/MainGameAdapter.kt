/*
 * Binds RoPojo games into ItemMainBinding rows for the main screen, shows each locked game's coast
 * and a lock icon, and passes a tapped game to the callback. setData swaps in a new list and
 * redraws every row. Code that changes a game in place, such as unlocking it, must call
 * notifyDataSetChanged itself before that game's row updates.
 */
package app.mainscreen

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.skinsblox.jailbreak.R

import dev.orange.rzerotwo.data.RoPojo

import com.squareup.picasso.Picasso

import app.ui.binding.ItemMainBinding

class MainGameAdapter(
    var items: List<RoPojo>,
    val callback: (RoPojo) -> Unit
) : RecyclerView.Adapter<MainGameAdapter.MainGameViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MainGameViewHolder, position: Int) {
        holder.binding.name.text = items[position].name
        holder.binding.rating.rating = items[position].rating
        // Locked rows show the coast with the green bux icon at the end of the text. Setting both
        // views to VISIBLE here undoes the hiding that a recycled row from an unlocked game left
        // behind.
        if (items[position].locked){
            holder.binding.coast.text = items[position].coast.toString()
            holder.binding.coast.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.bux_simple_green,0)
            holder.binding.lock.visibility = View.VISIBLE
            holder.binding.coast.visibility = View.VISIBLE


        }else{
            // INVISIBLE rather than GONE keeps the same layout for bought and unbought games. The
            // coast text is left as it was, because it is hidden.
            holder.binding.coast.visibility = View.INVISIBLE
            holder.binding.lock.visibility = View.INVISIBLE
        }
        // An empty image list clears the picture, so a recycled row drops the previous game's.
        if (items[position].img.isNotEmpty())
            Picasso.get().load(items[position].img[0])
                .into(holder.binding.pictures, null)
        else {
            Picasso.get().cancelRequest(holder.binding.pictures)
            holder.binding.pictures.setImageDrawable(null)
        }
        holder.binding.name.setOnClickListener {
            callback(items[position])
        }
        holder.binding.pictures.setOnClickListener {
            callback(items[position])
        }


    }

    fun setData(list: List<RoPojo>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainGameViewHolder =
        ItemMainBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .let { MainGameViewHolder(it) }

    class MainGameViewHolder(val binding: ItemMainBinding) : RecyclerView.ViewHolder(binding.root) {
    }

}
