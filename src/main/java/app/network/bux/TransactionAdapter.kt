/*
 * Binds BuxTransaction items from the constructor's list into item_transaction rows of a
 * RecyclerView. Each holder keeps the row's starting text colours. onBindViewHolder fills in
 * amount and date, then styles the row by the claimed flag: unclaimed items show days and hours
 * left in those colours, and claimed items show a received label in green.
 */
package app.network.bux

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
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
            // time is formatted as a date here and is also the point that the countdown below runs
            // to.
            date.text = SimpleDateFormat.getDateInstance().format(items[position].time)

            if (!items[position].claimed) {
                // Milliseconds from now until time. For example, 180,000,000 ms is 50 hours, shown
                // as 2 days and 2 hours, and a past time gives negative values.
                val remaining = items[position].time - Calendar.getInstance().timeInMillis
                timer.text = context.getString(R.string.bux_wait_timer,
                    (TimeUnit.MILLISECONDS.toHours(remaining)/24),
                    TimeUnit.MILLISECONDS.toHours(remaining)%24)
                amount.setTextColor(holder.textColors)
                date.setTextColor(holder.textColors)
                timer.setTextColor(holder.textColors)
            }
            //Highlight received transactions
            else {
                // Unreceived items set the layout's colours back, so a recycled holder drops this one.
                val greenColor = ResourcesCompat.getColor(context.resources, R.color.green_37, null)
                amount.setTextColor(greenColor)
                date.setTextColor(greenColor)
                timer.setTextColor(greenColor)
                timer.text = context.getString(R.string.bux_wait_timer_received)
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder(
            ItemTransactionBinding.bind(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_transaction, parent, false)))
    }

    /**
     * Built once per inflated row, so textColors is read before any bind can turn the row green.
     */
    class TransactionViewHolder(val binding: ItemTransactionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // The layout's own text colours, as inflated.
        val textColors: ColorStateList = binding.amount.textColors
    }
}
