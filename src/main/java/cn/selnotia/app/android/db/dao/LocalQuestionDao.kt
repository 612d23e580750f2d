/*
 * Loads question codes from a per-rule local SQLite database, groups them into chapters by their
 * top target tag, and returns them narrowed by difficulty, style, tag, done state or deletion.
 * Nearly every list query goes through loadChapters. It reads t_tag to link each tag to its
 * parent, collects the tags under the requested roots, then reads the joined question rows and
 * files each one under the chapter of its root tag. Deleted questions stay in the chapter lists
 * and their codes are kept in a separate set. Callers first run findNextQuestionCode on the full
 * lists and only then call filterOutDeletedQuestions, which strips deleted questions in place.
 * Label count and name lookups are memoised in two LongSparseArray caches that nothing in this
 * object ever clears.
 */
package cn.selnotia.app.android.db.dao

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.LongSparseArray

import androidx.core.util.valueIterator

import cn.callalin.android.core.config.CallalinConfig
import cn.selnotia.app.android.model.entity.answer.BaseQuestionData
import cn.selnotia.app.android.model.entity.answer.ChapterData
import cn.selnotia.app.android.model.entity.answer.PaperChapter
import cn.selnotia.app.android.model.entity.answer.PaperChaptersWithCurrentEntity
import cn.selnotia.app.android.model.entity.answer.QuestionCodesWithCurrentEntity

import cn.callalin.android.core.utils.CollectionUtils

import localdb.LocalDatabaseHolder

import label.LabelEntity

import practice.DonePracticeChecker
import practice.QuestionYearConfig

import perf.PerformanceTracer

/**
 * 记录按照标签、章节等纬度查询的题目
 */
object LocalQuestionDao {

    const val TAG = "LocalQuestionDao"

    /**
     * loadChapters treats any status other than STATUS_OFF as deleted, while isLabelActive
     * requires a label status equal to STATUS_ON.
     */
    const val STATUS_OFF = 0
    const val STATUS_ON = 1

    /**
     * Both caches are keyed by label id and filled on first lookup; entries are never evicted, so
     * later changes to t_label are not picked up.
     */
    private val chapterCountCache = LongSparseArray<Int>()
    private val nameCache = LongSparseArray<String>()

    /**
     * 从 t_config 表中读取指定配置项的值
     */
    fun queryConfigValue(ruleId: Long, name: String): String? {
        // The holder is closed by use on every path; null comes back when the database cannot be
        // opened, no row matches, or the stored value is SQL NULL.
        LocalDatabaseHolder(ruleId).use { localHelper ->
            val db = localHelper.openDatabase() ?: return null
            val cursor: Cursor? = db.rawQuery("select value from t_config where name = ?", arrayOf(name))
            if (cursor == null) {
                return null
            }
            cursor.use {
                if (it.moveToNext()) {
                    return if (it.isNull(0)) null else it.getString(0)
                }
            }
        }
        return null
    }

    /**
     * 获取 题目标签 表中 chapterCount 对应 value
     */
    fun getCachedLabelValue(startId: Long): Int {
        // LongSparseArray.get returns null for a missing key; a missing label caches 0, so it is
        // not queried again.
        var chapterCount = chapterCountCache.get(startId)
        if (chapterCount == null) {
            chapterCount = this.getLabel(startId)?.chapterCount ?: 0
            chapterCountCache.put(startId, chapterCount)
        }
        return chapterCount
    }

    /**
     * 获取 题目标签 表中 name 对应 value
     */

    fun getCachedLabelText(startId: Long): String {
        // A missing label or a null name caches an empty text, so the lookup runs at most once per
        // id.
        var text = nameCache.get(startId)
        if (text == null) {
            text = this.getLabel(startId)?.name ?: ""
            nameCache.put(startId, text)
        }
        return text
    }

    fun isLabelActive(labelId: Long): Boolean {
        val label = getLabel(labelId)
        return label != null && label.status == STATUS_ON
    }

    fun getEasyQuestions(ruleId: Long, currentQuestionCode: String?): QuestionCodesWithCurrentEntity {
        // These fragments are pasted verbatim into the WHERE clause of loadChapters; with "< 6"
        // and "> 6", a question of difficulty exactly 6 is in neither list, and "> 8" is a subset
        // of the advanced list.
        return getFilteredQuestions(ruleId, "difficulty < 6", currentQuestionCode)
    }

    fun getAdvancedQuestions(ruleId: Long, currentQuestionCode: String?): QuestionCodesWithCurrentEntity {
        return getFilteredQuestions(ruleId, "difficulty > 6", currentQuestionCode)
    }

    fun getHardQuestions(ruleId: Long, currentQuestionCode: String?): QuestionCodesWithCurrentEntity {
        return getFilteredQuestions(ruleId, "difficulty > 8", currentQuestionCode)
    }

    /**
     * 获取所有【非删】的题目，只获取 题号，不获取其他数据
     * @param ruleId 标签 id
     */
    fun getActiveQuestions(ruleId: Long): List<BaseQuestionData> {
        // Deleted questions are removed from each chapter first, then the chapters are
        // concatenated in chapter order.
        return flatten(getAllChapters(ruleId)
            .filterOutDeletedQuestions())
            .toList()
    }

    /**
     * 获取此标签下 未做的题 ，此接口 只获取 题号，不获取其他数据
     * @param ruleId 标签 id
     */
    fun getNotDoneQuestions(ruleId: Long): List<BaseQuestionData> {
        // Each remaining code is checked one by one against DonePracticeChecker.
        return flatten(getAllChapters(ruleId)
            .filterOutDeletedQuestions())
            .filter { !DonePracticeChecker.isDone(it.code) }
    }

    /**
     * 获取此标签下 已做 ，此接口 只获取 题号，不获取其他数据
     * @param ruleId 标签 id
     */
    fun getAlreadyDoneQuestions(ruleId: Long, currentQuestionCode: String?): QuestionCodesWithCurrentEntity {
        val chapters = getAllChapters(ruleId)
        // The current code is resolved before deletions are stripped, and the done check means
        // only a done question can be returned as current.
        val nextCode = findNextQuestionCode(currentQuestionCode, chapters) { DonePracticeChecker.isDone(it) }
        val donePracticeQuestions = flatten(chapters
            .filterOutDeletedQuestions())
            .filterTo(ArrayList()) { DonePracticeChecker.isDone(it.code) }
        return QuestionCodesWithCurrentEntity(donePracticeQuestions, nextCode)
    }

    /**
     * 获取指定章节的考卷
     */
    fun getQuestionsByTag(ruleId: Long, tagId: Long, currentQuestionCode: String?): QuestionCodesWithCurrentEntity {
        // Passing the set with only tagId makes loadChapters load that tag and every descendant,
        // all grouped into one chapter.
        val chapterListWithDeletedQuestions = loadChapters(
            ruleId,
            tagIds = mutableSetOf(tagId)
        )
        val current = findNextQuestionCode(currentQuestionCode, chapterListWithDeletedQuestions)
        val questionsByTagId = ArrayList<BaseQuestionData>()
        chapterListWithDeletedQuestions
            .filterOutDeletedQuestions()
            .filter { CollectionUtils.isNotEmpty(it.questions) }
            .forEach { questionsByTagId.addAll(it.questions) }
        return QuestionCodesWithCurrentEntity(questionsByTagId, current)
    }

    /**
     * 获取 VIP 试卷的所有章节，有多少章就显示多少章，无论有没有题
     */
    fun getVipPaperChapters(ruleId: Long, currentQuestionCode: String?): PaperChaptersWithCurrentEntity {
        // loadAllQuestions switches the source to t_vip_question and drops the question_year
        // filter.
        val chapterListWithDeletedQuestions = loadChapters(ruleId, loadAllQuestions = true)
        val current = findNextQuestionCode(currentQuestionCode, chapterListWithDeletedQuestions)
        return PaperChaptersWithCurrentEntity(
            chapterListWithDeletedQuestions.filterOutDeletedQuestions(),
            current
        )
    }

    /**
     * 获取 普通试卷 的所有章节，有多少章就显示多少章，无论有没有题
     */
    fun getPaperChapters(ruleId: Long, currentQuestionCode: String?): PaperChaptersWithCurrentEntity {
        // A chapter exists only if at least one question row maps to it; after deletion filtering,
        // its list may be empty.
        val chapters = getAllChapters(ruleId)
        val current = findNextQuestionCode(currentQuestionCode, chapters)
        return PaperChaptersWithCurrentEntity(
            chapters.filterOutDeletedQuestions(),
            current
        )
    }

    fun getStyleOneQuestions(ruleId: Long, currentQuestionCode: String?): QuestionCodesWithCurrentEntity {
        // style=N is matched as a raw condition on the q.style column.
        return getFilteredQuestions(ruleId, "style=1", currentQuestionCode)
    }

    fun getStyleTwoQuestions(ruleId: Long, currentQuestionCode: String?): QuestionCodesWithCurrentEntity {
        return getFilteredQuestions(ruleId, "style=2", currentQuestionCode)
    }

    fun getStyleThreeQuestions(ruleId: Long, currentQuestionCode: String?): QuestionCodesWithCurrentEntity {
        return getFilteredQuestions(ruleId, "style=3", currentQuestionCode)
    }

    fun getStyleFourQuestions(ruleId: Long, currentQuestionCode: String?): QuestionCodesWithCurrentEntity {
        return getFilteredQuestions(ruleId, "style=4", currentQuestionCode)
    }

    /**
     * The label id doubles as the key for choosing the local database.
     */
    fun getLabel(labelId: Long): LabelEntity? {
        LocalDatabaseHolder(labelId).use { localHelper ->
            val db = localHelper.openDatabase() ?: return null
            return queryLabel(db, labelId)
        }
    }

    /**
     * tagIds is modified in place when empty, so the default creates a fresh set on each call;
     * ruleConfig is an SQL condition inserted unescaped.
     */
    private fun loadChapters(
        ruleId: Long,
        tagIds: MutableSet<Long> = LinkedHashSet(), // 目标节点以及其子节点，如为空，则所有标签的题目都加载
        ruleConfig: String? = null,
        loadAllQuestions: Boolean = false
    ): ChapterListWithDeletedQuestions {
        // deletedQuestionCodes starts non-null, so filtering works even when the database cannot
        // be opened and the result is empty.
        val result = ChapterListWithDeletedQuestions()
        result.deletedQuestionCodes = LinkedHashSet()
        LocalDatabaseHolder(ruleId).use { localHelper ->
            val db = localHelper.openDatabase() ?: return result
            val pt = PerformanceTracer(TAG, CallalinConfig.isDebug())
            pt.mark("get db instance")
            // The roots come from the label row whose id equals ruleId.
            if (tagIds.isEmpty()) {
                // 默认加载所有标签下的题目
                tagIds.addAll(getRootTagIds(db, ruleId))
                pt.mark("query root tags")
            }
            // 标签 id -> 父标签 id，目标标签本身映射为 null
            var parentTagIdMap = HashMap<Long, Long?>()
            // 目标标签对应的章节
            val tags = HashMap<Long, ChapterData?>(tagIds.size)
            // Every tag row is read. Requested tags map to null, so upward walks in
            // findParentTagId stop on them; every other tag maps to its own parent id.
            val cursor: Cursor? = db.rawQuery("select _id, name, description, parent_id from t_tag", null)
            cursor?.use { tagCursor ->
                pt.mark("query target tag list")
                parentTagIdMap = HashMap(tagCursor.count)
                while (tagCursor.moveToNext()) {
                    val tagId = tagCursor.getLong(0)
                    val name = tagCursor.getString(1)
                    val description = tagCursor.getString(2)
                    val parentTagId = tagCursor.getLong(3)
                    if ((tagIds.contains(tagId))) {
                        val chapter = ChapterData()
                        chapter.chapterId = tagId
                        chapter.name = name
                        chapter.description = description
                        tags[tagId] = chapter
                        parentTagIdMap[tagId] = null
                    } else {
                        parentTagIdMap[tagId] = parentTagId
                    }
                }
                pt.mark("process tag list")
            }
            // 属于同一批次的所有子标签
            val subTagIds: MutableSet<Long> = LinkedHashSet<Long>()
            // Example: A requested, B parent A, C parent B, D parent X. The map holds A→null, B→A,
            // C→B, D→X. Walking up, C goes to B, then to A, and stops, so C is kept. D goes to X,
            // which is not in the map, so the walk returns X; X is not requested, so D is
            // excluded. A itself is also kept.
            for (id in parentTagIdMap.keys) {
                val parentTagId = findParentTagId(id, parentTagIdMap)
                if (tagIds.contains(parentTagId)) {
                    subTagIds.add(id)
                }
            }

            // seeing that each tag-id corresponds to a chapter
            val chapterList = LongSparseArray<PaperChapter>()
            // The ids are Longs, so the IN list contains only numbers and commas.
            val subTagIdsString = subTagIds.joinToString(",")
            val year = QuestionYearConfig.minYear()
            val tableName = if (loadAllQuestions) "t_vip_question" else "t_question"
            val queryYearArg = if (loadAllQuestions) "" else " and q.question_year >= $year"
            // Rows are ordered by display_order, so questions inside a chapter follow that order.
            val selection = "select q.code, q.style, qt.tag_id, q.status from $tableName as q, t_question_tag as qt" +
                    " where q.code=qt.question_code and qt.tag_id in ($subTagIdsString)$queryYearArg" +
                    (ruleConfig?.let { " and ($ruleConfig)" } ?: "") + " order by q.display_order"
            val questionCursor: Cursor? = db.rawQuery(selection, null)
            questionCursor?.use { questionCursor ->
                pt.mark("query questions")
                // A question tagged under several matching tags is kept once, under the tag of its
                // first row in display order.
                val uniqueCodeSet: MutableSet<String?> = HashSet<String?>(questionCursor.count)
                val index_question_code = questionCursor.getColumnIndex("code")
                val index_tag_id = questionCursor.getColumnIndex("tag_id")
                val index_style = questionCursor.getColumnIndex("style")
                val index_status = questionCursor.getColumnIndex("status")
                while (questionCursor.moveToNext()) {
                    val questionCode = questionCursor.getString(index_question_code)
                    val tagId = questionCursor.getLong(index_tag_id)
                    val style = questionCursor.getInt(index_style)
                    val deleted = questionCursor.getInt(index_status) != STATUS_OFF
                    if (questionCode == null
                        || uniqueCodeSet.contains(questionCode)
                    ) continue
                    uniqueCodeSet.add(questionCode)
                    // Maps the question's tag back to its requested root. Only a root found in
                    // tags gets a chapter; other rows are skipped.
                    val geneTagId = findParentTagId(tagId, parentTagIdMap)
                    val chapter: ChapterData? = tags[geneTagId]
                    if (chapter != null) {
                        // Chapters are created lazily on their first question.
                        var _chapter = chapterList[geneTagId]
                        if (_chapter == null) {
                            _chapter = PaperChapter()
                            _chapter.chapter = chapter
                            _chapter.questions = ArrayList()
                            chapterList.put(geneTagId, _chapter)
                        }
                        val ql = _chapter.questions
                        val q = BaseQuestionData()
                        q.code = questionCode
                        q.style = style
                        ql.add(q)
                        // Deleted questions stay in the list and are only recorded here, so the
                        // next-code lookup can still locate them by position.
                        if (deleted) {
                            result.deletedQuestionCodes?.add(questionCode)
                        }
                    }
                }
                pt.mark("process questions")
            }

            // LongSparseArray iterates in ascending key order, so chapters come out sorted by tag
            // id, not by display order.
            result.chapterList = chapterList.valueIterator().asSequence().toList()
        }
        return result
    }

    private fun getAllChapters(ruleId: Long): ChapterListWithDeletedQuestions {
        return loadChapters(ruleId)
    }

    private fun getFilteredQuestions(ruleId: Long, ruleConfig: String, currentQuestionCode: String?): QuestionCodesWithCurrentEntity {
        val chapters = loadChapters(ruleId, ruleConfig = ruleConfig)
        val current = findNextQuestionCode(currentQuestionCode, chapters)
        val filteredQuestions = ArrayList<BaseQuestionData>()
        chapters
            .filterOutDeletedQuestions()
            .filter { CollectionUtils.isNotEmpty(it.questions) }
            .forEach { filteredQuestions.addAll(it.questions) }
        return QuestionCodesWithCurrentEntity(filteredQuestions, current)
    }

    private fun queryLabel(db: SQLiteDatabase, labelId: Long): LabelEntity? {
        // Only the first matching row is read; the id is compared as a quoted literal.
        val cursor: Cursor? = db.rawQuery("select * from t_label where _id= '" + labelId + "'", null)
        if (cursor == null) {
            return null
        }
        return cursor.use {
            if (!it.moveToNext()) {
                null
            } else {
                val label = LabelEntity()
                label.id = it.getLong(it.getColumnIndex("_id"))
                label.type = it.getInt(it.getColumnIndex("type"))
                label.name = it.getString(it.getColumnIndex("name"))
                label.groupTypeName = it.getString(it.getColumnIndex("group_type_name"))
                label.description = it.getString(it.getColumnIndex("description"))
                label.parentId = it.getLong(it.getColumnIndex("parent_id"))
                label.tags = it.getString(it.getColumnIndex("tags"))
                val sv = it.getColumnIndex("support_vip")
                // getColumnIndex returns -1 for a missing column. Here any index not greater than
                // 0 yields 0.
                label.supportVip = if (sv > 0) it.getInt(sv) else 0
                label
            }
        }
    }

    /**
     * 获取目标标签所有根节点标签的 tagId
     */
    private fun getRootTagIds(localDb: SQLiteDatabase, tagId: Long): Set<Long> {
        // The result is empty when the label is missing or its tagIds is null.
        val label: LabelEntity = queryLabel(localDb, tagId) ?: return emptySet()
        return label.tagIds ?: emptySet()
    }

    //////////////////////// tools

    /**
     * 查找 k 的最上层父标签，没有父标签时返回 k 本身
     */
    private fun findParentTagId(k: Long, tagIdMap: Map<Long, Long?>): Long {
        // The walk stops at a missing entry, a null entry (a requested tag) or a non-positive
        // parent id, and returns the last key reached.
        var key: Long = k
        var parentId = tagIdMap[key]
        while (parentId != null && parentId > 0L) {
            key = parentId
            parentId = tagIdMap[key]
        }
        return key
    }

    /**
     * 判断 tagId 是否为 ancestorId 本身或其子孙标签
     */
    private fun isDescendantOf(tagId: Long, ancestorId: Long, parentIds: LongSparseArray<Long>): Boolean {
        // Example: with parentIds C→B and B→A, checking C against A steps C→B (no match), then B→A
        // (match), so it returns true. The walk ends at a missing or non-positive id.
        var found = tagId == ancestorId
        var current: Long? = tagId
        while (!found && current != null && current > 0L) {
            current = parentIds.get(current)
            found = current != null && current == ancestorId
        }
        return found
    }

    private fun flatten(chapters: List<PaperChapter>): List<BaseQuestionData> {
        val questions = ArrayList<BaseQuestionData>()
        chapters.forEach {
            // Chapters whose question list CollectionUtils reports as empty add nothing.
            if (CollectionUtils.isNotEmpty(it.questions)) {
                questions.addAll(it.questions)
            }
        }
        return questions
    }

    private fun findNextQuestionCode(currentCode: String?, chapterList: ChapterListWithDeletedQuestions, doneCheck: ((String) -> Boolean)? = null
    ): String? {
        // The full, unfiltered lists are flattened so a deleted current code can still be found by
        // position.
        return findNextCode(currentCode, flatten(chapterList.chapterList), chapterList.deletedQuestionCodes, doneCheck)
    }

    private fun findNextCode(currentCode: String?, flatData: List<BaseQuestionData>, exceptions: Set<String>?, doneCheck: ((String) -> Boolean)? = null
    ): String? {
        // A null currentCode always yields null. If the current code is not deleted, it is
        // returned only when it is present and passes doneCheck; otherwise the result is null,
        // with no forward scan.
        val orderedCodes = flatData.map { it.code }
        currentCode?.let { currentCode ->
            exceptions?.let { exceptions ->
                if (exceptions.contains(currentCode)) {
                    // 当前题已被删除，查找下一个存活题目
                    val currentIndex: Int = orderedCodes.indexOf(currentCode)
                    // Example: order [a, b, c], deleted {a, b}, current a. The scan skips b and
                    // returns c. If every later code is deleted or fails doneCheck, the result is
                    // null.
                    if (currentIndex >= 0) {
                        for (i in currentIndex + 1 until flatData.size) {
                            val question = flatData[i].code
                            if (!exceptions.contains(question)) {
                                // 找到后续的存活题目
                                if (doneCheck == null || doneCheck(question)){
                                    return question
                                }
                            }
                        }
                    }
                } else {
                    // 对比指定的 currentCode 题目
                    if (orderedCodes.contains(currentCode) && (doneCheck == null || doneCheck(currentCode))) {
                        return currentCode
                    }
                }
            } ?: kotlin.run {
                // This branch runs only when exceptions is null, and applies the same presence and
                // done check as the non-deleted case.
                if (orderedCodes.contains(currentCode) && (doneCheck == null || doneCheck(currentCode))) {
                    return currentCode
                }
            }
        }
        return null
    }

    /**
     * Extends PaperChapter but uses only its own two fields, which loadChapters always sets.
     */
    class ChapterListWithDeletedQuestions : PaperChapter() {
        var deletedQuestionCodes: MutableSet<String>? = null
        var chapterList: List<PaperChapter> = ArrayList()

        /**
         * Mutates each chapter's list in place, so calling it more than once changes nothing
         * further, but any later findNextQuestionCode on this object no longer sees the deleted
         * codes.
         */
        fun filterOutDeletedQuestions(): List<PaperChapter> {
            deletedQuestionCodes?.let { deletedSet ->
                chapterList.forEach {
                    it.questions.removeAll { q -> deletedSet.contains(q.code) }
                }
            }
            return chapterList
        }
    }
}
