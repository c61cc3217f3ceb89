/*
 * Shows one game's detail screen, with the game coming in through navigation arguments. Its name,
 * description, rating and pictures are bound to a view binding that is inflated lazily, and the
 * play and favorite buttons get listeners that receive this fragment and the game. If the game
 * argument is null, the screen shows a toast and navigates to the main fragment instead. While
 * AppState.rated is false, opening the screen also builds and shows a rating dialog and records
 * when it was shown. It then sets and saves the flag, so later visits skip that branch while the
 * flag stays true.
 */
package dev.orange.rzerotwo.fragment.ro

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import com.skinsblox.jailbreak.R

import app.rate.ColorUtils
import app.rate.ContinueClickListener
import app.rate.LaterClickListener
import app.rate.NeverClickListener
import app.rate.StarClickListener
import app.state.AppState
import app.ui.binding.FragmentGameBinding
import app.ui.game.DepthPageTransformer
import app.ui.game.FavoriteClickListener
import app.ui.game.GameFragmentArgs
import app.ui.game.OpenUrlClickListener
import app.ui.game.PicturesAdapter

import kotlin.jvm.internal.Ref

class GameFragment : Fragment() {

    /**
     * Supplies the fragment's arguments bundle to NavArgsLazy; reading args while arguments are
     * null throws IllegalStateException naming the fragment.
     */
    private class ArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
        override operator fun invoke(): Bundle = fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    /**
     * BindingFactory builds this on first access, which happens at the first line of onCreateView.
     * A lazy value is computed only once, so any later onCreateView on the same instance returns
     * this same root view.
     */
    val binding: FragmentGameBinding by lazy(BindingFactory())

    /**
     * Parsed from the arguments bundle on first read, through ArgumentsProvider.
     */
    val args: GameFragmentArgs by NavArgsLazy(GameFragmentArgs::class, ArgumentsProvider(this))

    // Inflates the layout and binds every required view, failing on the first missing one
    private inner class BindingFactory : () -> FragmentGameBinding {
        // Looks up the views in a fixed order and updates id before each lookup. On the first null
        // result, id therefore holds that view's id, and the exception names it. For example, if
        // the description view is absent, the chain stops with id equal to R.id.description.
        override operator fun invoke(): FragmentGameBinding {
            // Inflated without a parent. The root is cast to ConstraintLayout only after all
            // lookups succeed, and the cast throws ClassCastException if the layout root has
            // another type.
            val root = this@GameFragment.layoutInflater.inflate(R.layout.fragment_game, null, false)
            var id = R.id.adBanner
            val adBanner: FrameLayout? = root.findViewById(R.id.adBanner)
            if (adBanner != null) {
                id = R.id.add_to_fav_btn
                val addToFavBtn: ImageButton? = root.findViewById(R.id.add_to_fav_btn)
                if (addToFavBtn != null) {
                    id = R.id.back_btn
                    val backBtn: ImageButton? = root.findViewById(R.id.back_btn)
                    if (backBtn != null) {
                        id = R.id.cost
                        val cost: TextView? = root.findViewById(R.id.cost)
                        if (cost != null) {
                            id = R.id.description
                            val description: TextView? = root.findViewById(R.id.description)
                            if (description != null) {
                                id = R.id.description_header
                                val descriptionHeader: TextView? = root.findViewById(R.id.description_header)
                                if (descriptionHeader != null) {
                                    id = R.id.play_btn
                                    val playBtn: MaterialButton? = root.findViewById(R.id.play_btn)
                                    if (playBtn != null) {
                                        id = R.id.rating
                                        val rating: RatingBar? = root.findViewById(R.id.rating)
                                        if (rating != null) {
                                            id = R.id.top_header
                                            val topHeader: TextView? = root.findViewById(R.id.top_header)
                                            if (topHeader != null) {
                                                id = R.id.viewpager
                                                val viewpager: ViewPager2? = root.findViewById(R.id.viewpager)
                                                if (viewpager != null) {
                                                    id = R.id.viewpager_tabs
                                                    val viewpagerTabs: TabLayout? = root.findViewById(R.id.viewpager_tabs)
                                                    if (viewpagerTabs != null) {
                                                        return FragmentGameBinding(root as ConstraintLayout, adBanner, addToFavBtn, backBtn, cost, description, descriptionHeader, playBtn, rating, topHeader, viewpager, viewpagerTabs)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when some lookup returned null; getResourceName turns the stored id
            // into its resource name for the message.
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(id)}")
        }
    }

    /**
     * The inflater and container parameters are not used, because the view comes from the lazy
     * binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Attached before the null check, so the back button has a listener on both branches.
        binding.backBtn.setOnClickListener {
            requireActivity().onBackPressed()
        }

        val game = args.roGame
        if (game == null) {
            Toast.makeText(requireContext(), getString(R.string.game_error_game_is_null), Toast.LENGTH_LONG).show()
            // After navigating away, the method still returns binding.root, with only the back
            // listener attached.
            NavHostFragment.findNavController(this).navigate(R.id.mainFragment)
        } else {

            binding.topHeader.text = game.name
            binding.description.text = game.description
            binding.rating.rating = game.rating

            binding.playBtn.setOnClickListener(OpenUrlClickListener(this@GameFragment, game))

            binding.viewpager.adapter = PicturesAdapter(game.img.toTypedArray())
            // Keeps one page on each side of the current page laid out, so neighbouring pages
            // exist for the transformer to offset.
            binding.viewpager.offscreenPageLimit = 1

            val nextItemVisibleDp = resources.getDimension(R.dimen.vp_next_item)

            val pageMarginDp = resources.getDimension(R.dimen.vp_h_margin)

            // getDimension returns pixels already scaled from the dimen resources, despite the Dp
            // names. For example, 20px plus 16px gives an offset of 36px for the transformer.
            val offsetPx = nextItemVisibleDp + pageMarginDp

            val pageTransformer = DepthPageTransformer(offsetPx)

            binding.viewpager.setPageTransformer(pageTransformer)

            // The tab configurator is empty, so tabs get no text or icon. The mediator creates one
            // tab per adapter item and keeps the selected tab in step with the pager.
            TabLayoutMediator(binding.viewpagerTabs, binding.viewpager) { _, _ -> }.attach()

            // A boxed boolean, so FavoriteClickListener receives the same mutable flag that is
            // initialised here from the current favorite state.
            val fav = Ref.BooleanRef()
            fav.element = updateFavoriteIcon(game.id)

            binding.addToFavBtn.setOnClickListener(FavoriteClickListener(this@GameFragment, fav, game))

            // The activity is both the dialog's context and the owner of the preferences used
            // below.
            val context = requireActivity()

            if (!AppState.rated) {
                val mainLabel: String = getString(R.string.rate_us)
                val tellLabel: String = getString(R.string.rate_us_tell)
                val continueLabel: String = getString(R.string.rate_us_continue)
                val message: String = getString(R.string.rate_us_gp)
                val tapLabel: String = getString(R.string.rate_us_click)
                val cancelLabel: String = getString(R.string.rate_us_cancel)
                val feedbackMessage: String = getString(R.string.rate_us_thanks)

                val dialogColor = ResourcesCompat.getColor(resources, R.color.green_37, null)

                // Empty labels fall back to the default texts
                val titleText = mainLabel.ifEmpty { "Rate Us" }
                val contentText = tellLabel.ifEmpty { "Tell others what you think about this app" }
                val continueText = continueLabel.ifEmpty { "Continue" }
                val googlePlayText = message.ifEmpty { "Please take a moment and rate us on Google Play" }
                val clickText = tapLabel.ifEmpty { "click here" }
                val cancelText = cancelLabel.ifEmpty { "Cancel" }
                val thanksText = feedbackMessage.ifEmpty { "Thanks for the feedback" }

                // Builds and shows the rating dialog, remembering when it was last shown
                ColorUtils.rated = false
                // Saves the current time under the rate-library keys in a private preferences file
                // before the dialog is built.
                val editor = context.getSharedPreferences("SP_RATE_LIBRARY", Context.MODE_PRIVATE).edit()
                editor.putLong("SP_KEY_LAST_ASK_TIME", System.currentTimeMillis())
                editor.apply()
                val builder = AlertDialog.Builder(context)
                val dialogView = context.layoutInflater.inflate(R.layout.dialog_rate, null)
                builder.setView(dialogView)
                val dialog = builder.create()
                // Neither the back key nor a tap outside dismisses the dialog, so it closes only
                // through code, such as the listeners below that receive it.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                val background = dialogView.findViewById<RelativeLayout>(R.id.alert_LAY_back)
                val okButton = dialogView.findViewById<AppCompatButton>(R.id.alert_BTN_ok)
                val laterButton = dialogView.findViewById<Button>(R.id.alert_BTN_later)
                val stopButton = dialogView.findViewById<Button>(R.id.alert_BTN_stop)
                val titleView = dialogView.findViewById<TextView>(R.id.alert_LBL_title)
                val contentView = dialogView.findViewById<TextView>(R.id.alert_LBL_content)
                val googleLabel = dialogView.findViewById<TextView>(R.id.alert_LBL_google)
                val starsLayout = dialogView.findViewById<View>(R.id.alert_LAY_stars)
                val googleImage = dialogView.findViewById<ImageView>(R.id.alert_IMG_google)
                val star1 = dialogView.findViewById<ImageButton>(R.id.alert_BTN_star_1)
                val star2 = dialogView.findViewById<ImageButton>(R.id.alert_BTN_star_2)
                val star3 = dialogView.findViewById<ImageButton>(R.id.alert_BTN_star_3)
                val star4 = dialogView.findViewById<ImageButton>(R.id.alert_BTN_star_4)
                val star5 = dialogView.findViewById<ImageButton>(R.id.alert_BTN_star_5)
                val stars = arrayOf(star1, star2, star3, star4, star5)
                googleLabel.visibility = View.GONE
                googleImage.visibility = View.GONE
                background.setBackgroundColor(dialogColor)
                okButton.background.setColorFilter(dialogColor, PorterDuff.Mode.MULTIPLY)
                titleView.setTextColor(dialogColor)
                contentView.setTextColor(dialogColor)
                // Masks off the alpha byte so the format yields six hex digits. For example,
                // 0xFF37A04C becomes 0x37A04C and formats as #37A04C. That string goes to
                // shadeColor with -33, and the result is parsed back into a colour.
                val rgb = 0xFFFFFF and dialogColor
                laterButton.setTextColor(Color.parseColor(ColorUtils.shadeColor(String.format("#%06X", rgb), -33)))
                stopButton.setTextColor(Color.parseColor(ColorUtils.shadeColor(String.format("#%06X", rgb), -33)))
                // A single listener instance is shared by all five stars. It receives the star
                // array, the chosen and unchosen drawables, the OK button and the continue label.
                val starListener = StarClickListener(stars, R.drawable.star_chosen, R.drawable.star_unchosen, okButton, continueText)
                star1.setOnClickListener(starListener)
                star2.setOnClickListener(starListener)
                star3.setOnClickListener(starListener)
                star4.setOnClickListener(starListener)
                star5.setOnClickListener(starListener)
                titleView.text = titleText
                contentView.text = contentText
                // The second assignment replaces the first, so the button reads "?/5" above the
                // continue text, e.g. "?/5\nContinue" when the default label is used.
                if (continueText != "") {
                    okButton.text = continueText
                    okButton.text = "?/5\n$continueText"
                    okButton.setOnClickListener(
                        ContinueClickListener(
                            4, context, thanksText, dialog, titleView, contentView, starsLayout, stopButton,
                            googleLabel, googleImage, googlePlayText, okButton, clickText, laterButton, cancelText, null
                        )
                    )
                } else {
                    okButton.visibility = View.INVISIBLE
                }
                // The OK button starts disabled whichever branch ran above.
                okButton.isEnabled = false
                laterButton.text = "Ask me later"
                laterButton.setOnClickListener(LaterClickListener(dialog))
                stopButton.text = "Never ask again"
                stopButton.setOnClickListener(NeverClickListener(context, dialog))
                // Replaces the "Ask me later" label with cancelText. The stop button is then
                // hidden but keeps its listener.
                laterButton.text = cancelText
                stopButton.visibility = View.GONE
                dialog.show()

                // Set after the dialog is shown and written under the key "rated" in the
                // activity's own preferences. The toast that follows shows the game_fav_saved
                // string.
                AppState.rated = true
                val sPref = requireActivity().getPreferences(Context.MODE_PRIVATE)
                sPref?.let {
                    with(sPref.edit()) {
                        putBoolean("rated", AppState.rated)
                        apply()
                        Toast.makeText(requireContext(), getString(R.string.game_fav_saved), Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        }
        // Returned on both branches, so the error path also yields a view.
        return binding.root
    }

    /**
     * Shows the filled or outline heart depending on whether AppState.favorites contains gameID,
     * and returns that membership, which onCreateView stores in the shared flag. Because it
     * touches the binding, calling it first inflates the view if that has not happened yet.
     */
    fun updateFavoriteIcon(gameID: Int): Boolean {
        val isFav: Boolean
        if (AppState.favorites.contains(gameID)) {
            binding.addToFavBtn.setImageDrawable(resources.getDrawable(R.drawable.heart_color, null))
            isFav = true
        } else {
            binding.addToFavBtn.setImageDrawable(resources.getDrawable(R.drawable.heart, null))
            isFav = false
        }
        return isFav
    }
}
