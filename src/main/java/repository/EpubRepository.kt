package repository

import cn.selnotia.app.android.db.SelnotiaDb
import cn.selnotia.app.android.db.entity.EpubChaptersEntity
import cn.selnotia.app.android.ebook.epubreader.model.EpubChapter
import cn.callalin.android.core.db.Query
import com.alibaba.fastjson.JSON
import org.readium.r2.shared.publication.Publication
import java.io.File

/**
 * The chapters of each downloaded e-book with their text lengths, for the reader's progress bar.
 */
object EpubRepository {

    fun getChapters(bookId: Long): EpubChaptersEntity? = SelnotiaDb.instance.db.queryFirst(
        EpubChaptersEntity::class.java,
        Query.create("select * from t_epub_chapters where book_id=?", bookId.toString())
    )

    /**
     * Measures each resource of the reading order (its text without tags) and stores the list.
     */
    fun saveChapters(bookId: Long, file: File, workDir: File) {
        val publication = Publication.open(file, workDir)
        val chapters = publication.readingOrder.map { link ->
            EpubChapter().apply {
                href = link.href
                type = link.type
                length = File(workDir, link.href.removePrefix("/")).readText().replace(Regex("<[^>]*>"), "").trim().length
            }
        }
        val entity = getChapters(bookId) ?: EpubChaptersEntity().apply { this.bookId = bookId }
        entity.chapters = JSON.toJSONString(chapters)
        SelnotiaDb.instance.db.save(entity)
    }
}
