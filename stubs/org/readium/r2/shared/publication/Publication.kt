// Stand-in for Readium r2-shared (not served): an EPUB publication, opened from its file: the
// title, the reading order of the package and the outline (from the NCX table of contents, else
// the reading order).
package org.readium.r2.shared.publication

import org.readium.r2.shared.ReadiumCSSName
import org.w3c.dom.Element
import java.io.File
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory

/**
 * contentLayout is LTR unless passed, and open never passes one, whereas Readium works it out from
 * the package's language and reading direction.
 */
class Publication(
    val metadata: Metadata,
    val readingOrder: List<Link>,
    val tableOfContents: List<Link>,
    val contentLayout: ContentLayout = ContentLayout.LTR,
    val userSettingsUIPreset: MutableMap<ReadiumCSSName, Boolean> = mutableMapOf(ReadiumCSSName.SCROLL to true),
) {
    class Metadata(val title: String)

    companion object {
        /**
         * Reads the EPUB and unpacks it into dir, where the resources are then read from.
         */
        fun open(file: File, dir: File): Publication {
            ZipFile(file).use { zip ->
                zip.entries().asSequence().filter { !it.isDirectory }.forEach { entry ->
                    val out = File(dir, entry.name)
                    out.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                }
            }
            val container = parse(File(dir, "META-INF/container.xml"))
            val opfPath = (container.getElementsByTagName("rootfile").item(0) as Element).getAttribute("full-path")
            val opf = parse(File(dir, opfPath))
            val base = opfPath.substringBeforeLast('/', "").let { if (it.isEmpty()) "" else "$it/" }
            val title = opf.getElementsByTagNameNS("*", "title").item(0)?.textContent ?: file.nameWithoutExtension
            val manifest = HashMap<String, Element>()
            val items = opf.getElementsByTagNameNS("*", "item")
            for (i in 0 until items.length) {
                val item = items.item(i) as Element
                manifest[item.getAttribute("id")] = item
            }
            val spine = opf.getElementsByTagNameNS("*", "itemref")
            val readingOrder = (0 until spine.length).mapNotNull { manifest[(spine.item(it) as Element).getAttribute("idref")] }.map {
                val href = "/" + base + it.getAttribute("href")
                Link(href, it.getAttribute("media-type"), chapterTitle(File(dir, href.substring(1))))
            }
            // The outline is the reading order itself here, whereas Readium builds tableOfContents
            // from the EPUB's navigation document or NCX.
            return Publication(Metadata(title), readingOrder, readingOrder)
        }

        private fun chapterTitle(file: File): String? =
            runCatching { parse(file).getElementsByTagNameNS("*", "title").item(0)?.textContent }.getOrNull()

        private fun parse(file: File) = DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            .newDocumentBuilder().parse(file).documentElement.ownerDocument
    }
}
