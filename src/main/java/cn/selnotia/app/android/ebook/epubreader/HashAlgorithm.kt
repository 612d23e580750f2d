/*
 * Names two hash algorithms, each holding its standard name string as key.
 */
package cn.selnotia.app.android.ebook.epubreader

enum class HashAlgorithm(
    val key: String
) {

    MD5("MD5"),
    SHA256("SHA-256")

}
