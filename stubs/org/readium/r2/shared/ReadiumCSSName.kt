// Stand-in for Readium r2-shared (not served): the names of the reader's user settings.
package org.readium.r2.shared

enum class ReadiumCSSName(val ref: String) {
    FONT_SIZE("fontSize"), SCROLL("scroll"), APPEARANCE("appearance");

    companion object {
        fun ref(name: String): ReadiumCSSName = values().first { it.ref == name }
    }
}
