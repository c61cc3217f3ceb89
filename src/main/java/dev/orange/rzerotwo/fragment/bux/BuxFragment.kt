/*
 * Shows the bux balance, a list of scheduled transactions and two earning buttons, reading and
 * changing the shared AppState and saving it to the activity's private preferences. The receive
 * button runs a cycle: it creates a transaction dated ahead and sets a one-day reminder alarm.
 * startReceiveTimer then either starts a countdown or, once that transaction is overdue, stores it
 * as pendingTransaction so the next click credits it and clears the nickname. The rewarded button
 * credits a fixed reward at once and records a deadline, after which clicks only open the
 * not-yet-time dialog. Nickname edits reach AppState on every keystroke but are saved only in
 * onPause.
 */
package dev.orange.rzerotwo.fragment.bux

import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.skinsblox.jailbreak.R

import dev.orange.rzerotwo.AlarmReceiver
import dev.orange.rzerotwo.MainActivity

import app.network.bux.BuxCancelListener
import app.network.bux.BuxDismissListener
import app.network.bux.DialogDismissClickListener
import app.network.bux.ReceiveBuxTimer
import app.network.bux.RewardedBuxTimer
import app.network.bux.TransactionAdapter
import app.ui.span.CenteredImageSpan

import app.model.BuxTransaction
import app.state.AppState
import app.ui.binding.DialogNotYetTimeBinding
import app.ui.binding.FragmentBuxBinding

import java.util.Calendar

class BuxFragment : Fragment() {

    // using by lazy so the getter is only called once.
    val binding: FragmentBuxBinding by lazy {
        // The same binding is reused if onCreateView runs again, so the text and listeners set
        // there are applied again to the same views.
        FragmentBuxBinding.inflate(layoutInflater)
    }

    /**
     * Set only by startReceiveTimer, to the first unclaimed transaction whose time has passed.
     * While it is non-null, a receive click claims it instead of creating a new one.
     */
    var pendingTransaction: BuxTransaction? = null
    /**
     * Set by startReceiveTimer when the first unclaimed transaction is still in the future. While
     * true, a receive click cannot create another transaction.
     */
    var receiveTimerRunning = false
    /**
     * Becomes false in startRewardedTimer. While false, a rewarded click shows only the
     * not-yet-time dialog.
     */
    var rewardedAvailable = true
    /**
     * Tells onPause to save the nickname. The watcher also sets it when the field is cleared by
     * code after a claim, because it cannot tell typing from setText.
     */
    var nicknameChanged = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Shows the balance as loaded into AppState. Each credit below writes this text again by
        // hand.
        binding.totalRecivedTv.text = AppState.balance.toString()

        // The click handlers below change AppState.transactions and then call notifyDataSetChanged
        // on this adapter.
        binding.transactionsRv.adapter = TransactionAdapter(requireContext(), AppState.transactions)



        // A whitespace-only nickname is not shown here, but the click checks use isNotEmpty, so it
        // still counts as set there.
        if (AppState.nickname.isNotBlank()) {
            binding.editTextName.setText(AppState.nickname)
        }

        // Registered after the setText above, so restoring the saved nickname does not mark it as
        // changed.
        binding.editTextName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int,
                                       count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                AppState.updateNickname(s.toString())
                nicknameChanged = true
            }
        })


        // register timer
        startReceiveTimer()

        // Action code 0 selects the receive branch of BuxClickListener.
        binding.receiveBuxBtn.setOnClickListener(BuxClickListener(0, this))


        // rewardTimer is an absolute epoch-millisecond deadline. If it has passed, the button
        // keeps its default look and rewardedAvailable stays true.
        if(AppState.rewardTimer > System.currentTimeMillis()) {
            // timer still running
            startRewardedTimer()
        }

        binding.rewardedBuxBtn.setOnClickListener(BuxClickListener(1, this))

        return binding.root
    }

    override fun onPause() {
        // Saving here covers every edit since the view was created, including the clearing done
        // after a claim.
        if(nicknameChanged) {
            saveNickname()
        }
        super.onPause()
    }


    /**
     * Action 0 is receive, 1 is rewarded, and any other value does nothing. parent gives access to
     * the fragment's fields, binding and save methods.
     */
    class BuxClickListener(private val action: Int, private val parent: BuxFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when(action) {
                0 -> {
                    // The branches are tested in order. With a nickname set, no due transaction
                    // and a receive timer running, this test and the next fail, so the third
                    // branch opens the not-yet-time dialog.
                    if(AppState.nickname.isNotEmpty() && (parent.pendingTransaction == null && !parent.receiveTimerRunning)) {

                        val activity = parent.requireActivity() as MainActivity

                        // check count of transactions
                        val countTransactions = AppState.transactions.size

                        // schedule the reminder alarm
                        val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        // 24 * 3600000 = 86,400,000 ms, one day. It fits in an Int before being
                        // added to the Long clock value.
                        val alarmTime = System.currentTimeMillis() + 24 * 3600000 // after 24 hours
                        val alarmIntent = Intent(activity, AlarmReceiver::class.java).let { intent ->
                            intent.putExtra("notificationId", 1)
                            intent.putExtra("notificationTitle", activity.getString(R.string.app_name))
                            intent.putExtra("notificationText", activity.getString(R.string.notification_text))
                            intent.putExtra("notificationIcon", R.mipmap.ic_launcher)
                            // The request code is always 12, so each click yields a PendingIntent
                            // matching the previous one, and set replaces the earlier alarm
                            // instead of adding a second.
                            PendingIntent.getBroadcast(activity, 12, intent, 0)
                        }
                        alarmManager.set(
                            AlarmManager.RTC_WAKEUP,
                            alarmTime,
                            alarmIntent
                        )

                        // add new PENDING transaction
                        val trsTime = Calendar.getInstance()
                        // Calendar.DATE adds whole days to the current time. For example, an
                        // interval of 1 gives the same clock time tomorrow.
                        val trsAmount = parent.resources.getInteger(R.integer.transaction_value)
                        trsTime.add(Calendar.DATE, parent.resources.getInteger(R.integer.transaction_interval))
                        // The transaction is appended at the end. startReceiveTimer acts only on
                        // the first unclaimed entry in list order, so an older unclaimed
                        // transaction still takes priority.
                        AppState.transactions.add(
                            BuxTransaction(trsAmount, trsTime.timeInMillis)
                        )

                        // notify transactions adapter
                        parent.binding.transactionsRv.adapter?.notifyDataSetChanged()
                        // Writes the balance and the whole transaction list, now including the new
                        // entry.
                        parent.saveTransactions()

                        // start receive timer.
                        parent.startReceiveTimer()


                    } else if(AppState.nickname.isNotEmpty() && parent.pendingTransaction != null) {

                        // the pending transaction is due => add its bux to the balance
                        // mark it as claimed and clear it
                        // clear nickname
                        AppState.balance = AppState.balance + parent.pendingTransaction!!.amount
                        // The pending amount has already been added, so the shown balance includes
                        // it.
                        parent.binding.totalRecivedTv.text = AppState.balance.toString()
                        // notify adapter about data set changes in transaction recyclerview after item entry_changed
                        parent.binding.transactionsRv.adapter?.notifyDataSetChanged()
                        // Setting claimed makes startReceiveTimer skip this entry. Clearing
                        // pendingTransaction lets the next click create a transaction again.
                        parent.pendingTransaction!!.claimed = true
                        parent.pendingTransaction = null


                        // set nickname empty
                        AppState.updateNickname("")
                        // This setText fires the TextWatcher, which sets the nickname to empty
                        // again and sets nicknameChanged.
                        parent.binding.editTextName.setText(AppState.nickname)

                        // save nickname and transactions as data change
                        parent.saveNickname()
                        // Persists the credited balance and the claimed flag, so the claim
                        // survives a restart.
                        parent.saveTransactions()

                        // start receive timer with the next transaction
                        parent.startReceiveTimer()

                    } else if(AppState.nickname.isNotEmpty() && parent.pendingTransaction == null) {
                        // A nickname is set and nothing is due, which means a receive countdown is
                        // running.
                        showDialog(parent, false)
                    } else if(AppState.nickname.isEmpty()) {
                        showDialog(parent, true)
                    }
                }

                1 -> {

                    // This check comes before the nickname check, so a locked button shows the
                    // time dialog even when the nickname is empty.
                    if(!parent.rewardedAvailable) {

                        showDialog(parent, false)

                    } else if(AppState.nickname.isEmpty()) {

                        // handle nickname problem
                        showDialog(parent, true)

                    } else {

                        // credit the reward, then lock the button until the reward time
                        AppState.balance = AppState.balance + parent.resources.getInteger(R.integer.reward_value)
                        // The new balance is saved by the saveTransactions call that follows,
                        // under the key "balance".
                        parent.binding.totalRecivedTv.text = AppState.balance.toString()
                        parent.saveTransactions()
                        // reward_interval is read as minutes and 60000L is milliseconds per
                        // minute. For example, 30 gives 1,800,000 ms. The Long factor keeps the
                        // product from overflowing Int.
                        AppState.rewardTimer = System.currentTimeMillis() +
                                parent.resources.getInteger(R.integer.reward_interval) * 60000L
                        with (parent.requireActivity().getPreferences(Context.MODE_PRIVATE).edit()) {
                            // This is the same deadline onCreateView compares with the clock to
                            // decide whether to restart the timer.
                            putLong("rewardTimer", AppState.rewardTimer)
                            apply()
                        }
                        parent.startRewardedTimer()
                    }
                }
                else -> {
                }
            }
        }

    }

    fun startRewardedTimer() {
        // Despite its name, timeLeft holds the absolute deadline. The remaining span is that value
        // minus now; for example, a deadline 90,000 ms ahead counts down with 60,000 ms ticks.
        val timeLeft = AppState.rewardTimer
        RewardedBuxTimer(
            fragment = this,
            transactionTime = timeLeft,
            millisInFuture = timeLeft - Calendar.getInstance().timeInMillis,
            countDownInterval = 60000L
        ).start()
        rewardedAvailable = false

        //set timer icon
        binding.rewardedBuxBtn.icon = resources.getDrawable(R.drawable.time_circle, null)
        // The button is greyed and shows a clock icon. It still receives clicks, which are
        // answered by the rewardedAvailable check.
        binding.rewardedBuxBtn.isActivated = false
        binding.rewardedBuxBtn.setTextColor(ResourcesCompat.getColor(resources, R.color.grey_97, null))
    }

    /**
     * Looks only at the first unclaimed transaction in list order. If there is none, nothing
     * changes and pendingTransaction keeps its value.
     */
    fun startReceiveTimer() {
        // find next pending transaction in state
        for(t in AppState.transactions) {
            if(!t.claimed) {
                // A time exactly equal to now takes the future branch and starts a timer with 0 ms
                // left.
                if(t.time < Calendar.getInstance().timeInMillis) {
                    // transaction is due and can be claimed
                    pendingTransaction = t
                } else {
                    // timer is in the future => start timer
                    val millisInFuture = t.time - Calendar.getInstance().timeInMillis
                    ReceiveBuxTimer(
                        fragment = this,
                        transaction = t,
                        millisInFuture = millisInFuture,
                        countDownInterval = 60000L
                    ).start()
                    // Blocks the create branch of a receive click.
                    receiveTimerRunning = true
                    //set the proper icon to btn in timer mode

                    binding.receiveBuxBtn.icon = resources.getDrawable(R.drawable.time_circle, null)
                    binding.receiveBuxBtn.isActivated = false
                    binding.receiveBuxBtn.setTextColor(ResourcesCompat.getColor(resources, R.color.grey_97, null))
                }
                // Stops after the first unclaimed entry whichever branch ran, so at most one timer
                // starts per call.
                break
            }
        }
    }

    fun saveNickname() {
        // Opens the activity-scoped preferences file, the same one saveTransactions and the reward
        // branch write to. apply saves asynchronously.
        val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
        if (prefs != null) {
            with (prefs.edit()) {
                putString("nickname", AppState.nickname)
                apply()
            }
        }
    }

    fun saveTransactions() {
        val prefs = requireActivity().getPreferences(Context.MODE_PRIVATE)
        if (prefs != null) {
            with (prefs.edit()) {
                val gson = Gson()
                // The list is stored as one JSON string under "trans", next to the balance, so the
                // two are saved together.
                val transactions = gson.toJson(AppState.transactions)
                putInt("balance", AppState.balance)
                putString("trans", transactions)
                apply()
            }
        }
    }

    companion object {
        /**
         * nicknameEmpty picks the prompt to enter a nickname. Otherwise the dialog shows the
         * not-yet-time message, with its "[coins]" placeholder drawn as the bux icon.
         */
        fun showDialog(parent: BuxFragment, nicknameEmpty: Boolean) {
            val builder = AlertDialog.Builder(parent.requireContext())
            val root = parent.layoutInflater.inflate(R.layout.dialog_not_yet_time, null, false)
            val binding = DialogNotYetTimeBinding.bind(root)
            val okBtn = binding.okBtn
            val dialogTv = binding.textView4
            val dlgRoot = binding.root
            if(nicknameEmpty) {
                // say: type nickname
                dialogTv.text = parent.getString(R.string.bux_nickname_empty)
            } else {
                dialogTv.text = parent.getString(R.string.dialog_not_yet_time)
                // replace the [coins] placeholder with the bux icon
                val newWidth = parent.resources.getDimensionPixelOffset(R.dimen.txt_icon_h)
                val newHeight = parent.resources.getDimensionPixelOffset(R.dimen.txt_icon_v)
                val dialogSpan = SpannableStringBuilder(dialogTv.text)
                val myIcon = dialogTv.context.getDrawable(R.drawable.bux_simple_green)
                // mutate gives this drawable its own state before its bounds are set from the two
                // dimension resources.
                myIcon?.mutate()
                myIcon?.setBounds(0, 0, newWidth, newHeight)
                val statusIndex = dialogTv.text.indexOf("[coins]")
                myIcon?.let {
                    val iconSpan = CenteredImageSpan(it)
                    // The 7 is the length of "[coins]", so the image span covers exactly the
                    // placeholder and is drawn in its place.
                    dialogSpan.setSpan(iconSpan, statusIndex, statusIndex+7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    dialogTv.setText(dialogSpan, TextView.BufferType.SPANNABLE)
                }
            }
            builder.setView(dlgRoot)
                    .setOnCancelListener(BuxCancelListener(parent))
                    .setOnDismissListener(BuxDismissListener(parent))
            val dialog = builder.create()
            // The dialog object exists only after create, so the OK button's listener is attached
            // here, just before it is shown.
            okBtn.setOnClickListener(DialogDismissClickListener(dialog))
            dialog.show()
        }
    }


}
