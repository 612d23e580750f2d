/*
 * Loads full questions for a list of codes from the label's local database. The normal and VIP
 * tables are both queried with one placeholder per code, and the rows are collected into a map by
 * code. Each found question then gets its tags through the tag join table, and the page lists the
 * questions in the order the codes were asked. A code in neither table is dropped; one in both
 * keeps the VIP row, read second.
 */
package ux

import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.model.entity.answer.BlockedContent
import cn.selnotia.app.android.model.entity.answer.SimpleQuestionData
import cn.selnotia.app.android.model.entity.answer.Tag
import com.alibaba.fastjson.JSON
import localdb.LocalDatabaseHolder
import source.PageDataSource

/**
 * Reads the full questions of a label's bank (normal and VIP) by code, in the order asked.
 */
class QuestionByCodeSourceImpl(private val labelId: Long) : PageDataSource {

    override fun loadQuestions(codes: List<String>): CommonPageData<SimpleQuestionData>? {
        LocalDatabaseHolder(labelId).use { holder ->
            val db = holder.openDatabase() ?: return null
            val found = HashMap<String, SimpleQuestionData>()
            // Three codes give "?,?,?", bound to the codes array instead of being written into the
            // SQL.
            val marks = codes.joinToString(",") { "?" }
            for (table in arrayOf("t_question", "t_vip_question")) {
                db.rawQuery("select code, style, difficulty, content, options, answer, explain from $table where code in ($marks)",
                    codes.toTypedArray()).use { c ->
                    while (c.moveToNext()) {
                        val q = SimpleQuestionData()
                        q.code = c.getString(0)
                        q.style = c.getInt(1)
                        q.difficulty = c.getDouble(2)
                        q.question = BlockedContent().also { it.content = c.getString(3) }
                        // Options are stored as a JSON array of strings; a null column leaves
                        // options null.
                        q.options = c.getString(4)?.let { JSON.parseArray(it, String::class.java) }
                            ?.map { text -> BlockedContent().also { it.content = text } }
                        q.answer = c.getString(5)
                        q.explain = c.getString(6)
                        found[q.code] = q
                    }
                }
            }
            for (q in found.values) {
                db.rawQuery("select t._id, t.name from t_question_tag qt, t_tag t where qt.question_code = ? and t._id = qt.tag_id",
                    arrayOf(q.code)).use { c ->
                    val tags = ArrayList<Tag>()
                    while (c.moveToNext()) tags.add(Tag().also { it.id = c.getLong(0); it.name = c.getString(1) })
                    q.keyPoints = tags
                }
            }
            val page = CommonPageData<SimpleQuestionData>()
            // A code asked twice repeats the same question object.
            page.itemList = codes.mapNotNull { found[it] }
            return page
        }
    }
}
