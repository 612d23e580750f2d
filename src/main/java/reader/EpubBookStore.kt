/*
 * Saves each e-book's last reading locator as JSON in private preferences keyed by the book id,
 * and reads it back as a Book.
 */
package reader

import android.content.Context
import cn.callalin.android.core.config.CallalinConfig
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator

/**
 * Where the user stopped reading each e-book.
 */
class EpubBookStore private constructor() {

    class Book(val bookId: Long, val locator: Locator?)

    private val prefs = CallalinConfig.getContext().getSharedPreferences("selnotia__epub_books", Context.MODE_PRIVATE)

    fun saveLocator(bookId: Long, locator: Locator) {
        prefs.edit().putString(bookId.toString(), locator.toJSON().toString()).apply()
    }

    fun getBook(bookId: Long): Book? {
        // A book that was never saved gives null rather than a Book with a null locator.
        val json = prefs.getString(bookId.toString(), null) ?: return null
        return Book(bookId, Locator.fromJSON(JSONObject(json)))
    }

    companion object {
        @JvmStatic
        val bookStore: EpubBookStore by lazy { EpubBookStore() }
    }
}
