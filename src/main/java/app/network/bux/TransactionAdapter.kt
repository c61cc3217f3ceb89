package app.network.bux

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTransactionBinding
import app.model.BuxTransaction
import com.skinsblox.jailbreak.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

class TransactionAdapter(private val context: Context,
                         private var items: List<BuxTransaction>) :
    RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder>() {

    override fun getItemCount() = items.size

    @SuppressLint("SimpleDateFormat")
    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.binding.apply {
            amount.text = items[position].amount.toString()
            // Formatted in the device's default locale and time zone.
            date.text = SimpleDateFormat.getDateInstance().format(items[position].time)

            if (!items[position].claimed) {
                // Time left until the transaction timestamp; a past timestamp gives negative
                // values.
                val remaining = items[position].time - Calendar.getInstance().timeInMillis
                // Shows whole days and leftover hours, e.g. 100 h gives 4 days and 4 hours.
                timer.text = context.getString(R.string.bux_wait_timer,
                    (TimeUnit.MILLISECONDS.toHours(remaining)/24),
                    TimeUnit.MILLISECONDS.toHours(remaining)%24)
            }
            //Highlight received transactions
            else {
                // Colours set here are never reset for unreceived items, so a recycled holder may
                // keep this colour.
                val greyColor = ResourcesCompat.getColor(context.resources, R.color.green_37, null)
                amount.setTextColor(greyColor)
                date.setTextColor(greyColor)
                timer.setTextColor(greyColor)
                timer.text = context.getString(R.string.bux_wait_timer_received)
            }
        }
    }

    /**
     * Binding is created from an inflated view not attached to the parent; RecyclerView attaches
     * it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder(
            ItemTransactionBinding.bind(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_transaction, parent, false)))
    }

    class TransactionViewHolder(val binding: ItemTransactionBinding) :
        RecyclerView.ViewHolder(binding.root)
}
