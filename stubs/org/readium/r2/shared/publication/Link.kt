// Stand-in for Readium r2-shared (not served): a resource of a publication, or an outline entry.
package org.readium.r2.shared.publication

data class Link(
    val href: String,
    val type: String? = null,
    val title: String? = null,
    val children: List<Link> = emptyList(),
)
