package reader

import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication

/**
 * The outline of an e-book: its table of contents flattened, each entry with its depth.
 */
object QuestionStateManager {

    @JvmStatic
    fun getOutline(publication: Publication): List<Pair<Int, Link>> {
        val list = mutableListOf<Pair<Int, Link>>()
        fun add(links: List<Link>, depth: Int) {
            links.forEach {
                list.add(depth to it)
                add(it.children, depth + 1)
            }
        }
        add(publication.tableOfContents, 0)
        return list
    }

    /**
     * The title of the outline entry of href (its "#…" part ignored), else null.
     */
    @JvmStatic
    fun getChapterTitle(outline: List<Pair<Int, Link>>, href: String): String? {
        val path = href.substringBefore('#')
        return outline.firstOrNull { it.second.href == href }?.second?.title
            ?: outline.firstOrNull { it.second.href.substringBefore('#') == path }?.second?.title
    }
}
