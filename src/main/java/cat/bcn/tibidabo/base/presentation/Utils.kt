/*
 * Android helpers for checking connectivity, hiding the soft keyboard, turning HTML into styled
 * text, toggling view visibility, loading drawables and copying a stream into an app-specific
 * external file. Several helpers branch on the SDK level to use the newer platform call where it
 * exists. Extension forms get distinct JVM names so they do not clash with the top-level
 * functions.
 */
package cat.bcn.tibidabo.base.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // From Android M on, a network counts only if its capabilities include Wi-Fi, cellular,
    // Ethernet or Bluetooth transport; older releases rely on the NetworkInfo connected flag.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    } else {
        val networkInfo = connectivityManager.activeNetworkInfo
        networkInfo?.isConnected ?: false
    }
}

fun hideKeyboard(view: View) {
    // The safe cast means a missing service skips hiding instead of crashing.
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    if (inputMethodManager != null) {
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

}

@JvmName("hideKeyboardExt")
fun View.hideKeyboard() = hideKeyboard(this)

fun decodeFromHtml(html: String?): Spanned? =
        when {
            html == null -> null
            // A null input gives null; from Android N the compact mode flag is passed, while
            // earlier releases use the single-argument overload.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            else -> Html.fromHtml(html)
        }

@JvmName("decodeFromHtmlExt")
fun String?.decodeFromHtml(): Spanned? = decodeFromHtml(this)

@JvmName("changeViewVisibilityExt")
inline fun Array<View?>.changeViewVisibility(shouldBeShown: () -> Boolean) = changeViewVisibility(*this, shouldBeShown = shouldBeShown)

/**
 * The lambda is evaluated once; null entries are skipped, and hidden views use GONE so they take
 * no layout space.
 */
inline fun changeViewVisibility(vararg views: View?, shouldBeShown: () -> Boolean) {
    if (shouldBeShown()) {
        views.forEach { it?.visibility = View.VISIBLE }
    } else {
        views.forEach { it?.visibility = View.GONE }
    }
}

fun getDrawable(context: Context?, resource: Int): Drawable? =
        if (context == null) null
        else ContextCompat.getDrawable(context, resource)

@Throws(IOException::class)
fun createFileFromInputStream(context: Context, fileName: String, inputStream: InputStream?): File? {
    var fileOutputStream: FileOutputStream? = null
    return try {
        // The file sits under the app's external files directory and any existing one is
        // overwritten; any exception is logged and yields null, and both streams are closed in
        // finally either way.
        val file = File(context.getExternalFilesDir(null), fileName)
        file.parentFile?.mkdirs()
        val fileReader = ByteArray(4096)
        fileOutputStream = FileOutputStream(file, false)
        while (true) {
            // A null input stream reads as end of stream at once, leaving an empty file.
            val read = inputStream?.read(fileReader) ?: -1
            if (read == -1) {
                fileOutputStream.flush()
                break
            }
            fileOutputStream.write(fileReader, 0, read)
        }

        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        fileOutputStream?.close()
        inputStream?.close()
    }
}
