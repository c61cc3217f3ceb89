package app.network

import app.state.AppState
import com.android.volley.Response
import dev.orange.rzerotwo.data.RecommendPojoList
import dev.orange.rzerotwo.fragment.SplashFragment

class RecommendResponseListener(private val fragment: SplashFragment) :
    Response.Listener<RecommendPojoList> {
    override fun onResponse(response: RecommendPojoList?) {
        //Set recommend list response to AppState
        if (response != null && !response.isEmpty()) {
            // A null or empty list keeps the previous recommendations.
            AppState.recommendations = response
        }

        //Mark loading as finished for the splash progress check
        fragment.recommendFinished = true
    }
}
