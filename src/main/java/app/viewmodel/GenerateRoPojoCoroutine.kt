/*
 * Scrapes each given page with Jsoup into a RoPojo and appends it to the shared view model. As it
 * goes, it posts the growing list, the first ten games as featured, and the count to LiveData. In
 * skin mode the picture comes from the page's first img and the description from
 * description-content. Otherwise the picture comes from picUrls by index and the description from
 * game-description. Failing pages are skipped, and generated is set once every url has been tried.
 * The class wraps the same loop as a suspend function of a CoroutineScope, for use by a launcher.
 */
package app.viewmodel

import app.state.AppState
import dev.orange.rzerotwo.data.RoPojo
import kotlinx.coroutines.CoroutineScope
import kotlin.random.Random
import org.jsoup.Jsoup

/**
 * Jsoup's get blocks on the network and pages are fetched one after another, so this must run off
 * the main thread; observers see posted values later.
 */
suspend fun generateRoPojo(viewModel: SharedViewModel, urls: Array<String>, skinMode: Boolean, picUrls: Array<String>) {
    urls.forEachIndexed { index, url ->
        if (skinMode) {
            // A page that fails to load or lacks the expected elements is skipped, so the loop
            // always ends with generated true.
            try {
                val doc = Jsoup.connect(url).get()
                val imgElement = doc.body().getElementById("wrap").getElementById("container-main")
                    .getElementsByTag("img").first()
                val titleItem = doc.body().getElementById("wrap").getElementById("container-main")
                    .getElementsByTag("h2").first()
                val descriptionItem = doc.body().getElementById("wrap").getElementById("container-main")
                    .getElementsByClass("description-content").first()
                val imgLink = imgElement.attr("src")
                val imgs = arrayListOf<String>()
                if (imgLink.isNotEmpty()) imgs.add(imgLink)
                val title = titleItem.text()
                val description = descriptionItem.text()
                // The rating is random in [3, 5), so each run gives different ratings.
                val rating = Random.nextDouble(3.0, 5.0).toFloat()
                // Both the id and premium follow the url index, so urls 0, 2 and 4 are premium
                // even when earlier pages failed.
                val premium = index % 2 == 0
                val game = RoPojo(index, imgs, title, description, url, rating, premium)
                // A game whose index is in purchasedGames starts unlocked; otherwise locked is
                // left as RoPojo sets it.
                if (AppState.purchasedGames.contains(game.id)) game.locked = false
                viewModel.games.add(game)
                // A copy is posted, since observers read it on the main thread while this loop adds.
                viewModel.gamesLiveData.postValue(viewModel.games.toList())
                // Featured is posted once, exactly when the tenth game is added, so fewer than ten
                // successes post no featured list.
                if (viewModel.games.size == 10) viewModel.featuredLiveData.postValue(viewModel.games.slice(0..9))
                viewModel.countLiveData.postValue(viewModel.games.size)
            } catch (e: Exception) {
                // A page that fails is skipped.
            }
        }
        else {
            // If picUrls is shorter than urls, the later games get no picture.
            val picUrl = if (index < picUrls.size) picUrls[index] else ""
            try {
                val doc = Jsoup.connect(url).get()
                val titleItem = doc.body().getElementById("wrap").getElementById("container-main")
                    .getElementsByTag("h2").first()
                val descriptionItem = doc.body().getElementById("wrap").getElementById("container-main")
                    .getElementsByClass("game-description").first()
                val imgs = arrayListOf<String>()
                if (picUrl.isNotEmpty()) imgs.add(picUrl)
                val title = titleItem.text()
                val description = descriptionItem.text()
                val rating = Random.nextDouble(3.0, 5.0).toFloat()
                val premium = index % 2 == 0
                val game = RoPojo(index, imgs, title, description, url, rating, premium)
                if (AppState.purchasedGames.contains(game.id)) game.locked = false
                viewModel.games.add(game)
                viewModel.gamesLiveData.postValue(viewModel.games.toList())
                if (viewModel.games.size == 10) viewModel.featuredLiveData.postValue(viewModel.games.slice(0..9))
                viewModel.countLiveData.postValue(viewModel.games.size)
            } catch (e: Exception) {
                // A page that fails is skipped.
            }
        }
    }
    viewModel.generated = true
}

/**
 * The page fetch loop as a coroutine block.
 */
class GenerateRoPojoCoroutine(
    private val viewModel: SharedViewModel,
    private val urls: Array<String>,
    private val skinMode: Boolean,
    private val picUrls: Array<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = generateRoPojo(viewModel, urls, skinMode, picUrls)
}
