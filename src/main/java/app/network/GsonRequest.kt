package app.network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Make an HTTP GET request and parse the response as a JSON object.
 * @param url URL of the request to make
 * @param clazz Relevant class object, for Gson's reflection
 * @param headers Map of request headers
 */
class GsonRequest<T>(
    url: String,
    private val clazz: Class<T>,
    private val headers: MutableMap<String, String>?,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener
) : Request<T>(Method.GET, url, errorListener) {

    /**
     * A null header map sends no extra headers rather than failing.
     */
    override fun getHeaders(): Map<String, String> = headers ?: emptyMap()

    override fun deliverResponse(response: T) = listener.onResponse(response)

    /**
     * Runs on a Volley worker thread; only encoding and JSON syntax errors become a ParseError,
     * other exceptions are not caught here.
     */
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> {
        return try {
            // A missing body decodes as an empty string, and the charset comes from Content-Type,
            // falling back to Volley's default.
            val json = String(
                response.data ?: ByteArray(0),
                Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            )
            // Cache headers are parsed from the same response so Volley can cache the parsed
            // result.
            Response.success(
                Gson().fromJson(json, clazz),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        } catch (e: JsonSyntaxException) {
            Response.error(ParseError(e))
        }
    }

}
