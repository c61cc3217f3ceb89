/*
 * Volley error callback tied to a SplashFragment; the error's details are ignored and only the
 * fragment's flag is changed.
 */
package app.network

import com.android.volley.Response
import com.android.volley.VolleyError
import dev.orange.rzerotwo.fragment.SplashFragment

class SplashErrorListener(private val fragment: SplashFragment) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        //On error, also mark loading as finished
        fragment.recommendFinished = true
    }
}
