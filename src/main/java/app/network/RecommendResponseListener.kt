package app.network

import app.state.AppState
import com.android.volley.Response
import dev.orange.rzerotwo.data.RecommendPojoList
import dev.orange.rzerotwo.fragment.SplashFragment

class RecommendResponseListener<T>(private val fragment: SplashFragment) :
    Response.Listener<T> {
    override fun onResponse(response: T) {
        // The listener's type parameter is unchecked; a response that is not a RecommendPojoList
        // throws here.
        val responseList = response as RecommendPojoList?
        //Set recommend list response to AppState
        if (responseList != null && !responseList.isEmpty()) {
            // A null or empty list keeps the previous recommendations.
            AppState.recommendations = (responseList)
        }

        //Mark loading as finished for the splash progress check
        fragment.recommendFinished = true
    }
}
