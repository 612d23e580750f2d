// Stand-in for Readium r2-shared (not served): the writing mode of a publication.
package org.readium.r2.shared.publication

enum class ContentLayout {
    RTL, LTR, CJK_VERTICAL, CJK_HORIZONTAL
}
