/*
 * Provides the special-exercise screen with its category list from ExerciseCategoryApi and with
 * entrance items built locally. getEntranceListModel builds a name-to-item map for the label, then
 * walks a string array from resources and keeps the items whose names match. The resource array
 * therefore decides which entrances appear and in what order.
 */
package cn.solvotra.android.edu.dataproviders

import android.os.Bundle
import api.ExerciseCategoryApi
import cn.callalin.android.core.api.exception.ApiException
import cn.callalin.android.core.api.exception.HttpException
import cn.callalin.android.core.api.exception.InternalException
import cn.callalin.android.core.config.CallalinConfig
import cn.selnotia.app.android.R
import cn.selnotia.app.android.arch.model.CommonPageData
import cn.selnotia.app.android.exercise.viewmodel.SpecialExerciseViewModel
import cn.selnotia.app.android.model.entity.exercise.CommonFunctionItem
import cn.selnotia.app.android.model.entity.exercise.ExerciseCategoryData
import binder.EntranceListModel

class SpecialExerciseViewModelDataProviderImpl(bundle: Bundle) : SpecialExerciseViewModel.DataProvider(bundle) {

    /**
     * Builds the answer page address with answerType fixed at 7 and the type sent as relatedId.
     * For labelId 5 and type 2, the query is labelId=5&answerType=7&relatedId=2.
     */
    private fun getEntranceUrl(labelId: Long, type: Int): String {
        return "https://quiz-app.example/answer?labelId=$labelId&answerType=7&relatedId=$type"
    }

    @Throws(ApiException::class, HttpException::class, InternalException::class)
    override fun getExerciseCategoryList(labelId: Long): CommonPageData<ExerciseCategoryData> {
        return ExerciseCategoryApi().getExerciseCategoryList(labelId)
    }

    /**
     * Here the answer type varies and no relatedId is added. For labelId 5 and answerType 1, the
     * query is labelId=5&answerType=1.
     */
    private fun getEntranceUrlByAnsType(labelId: Long, answerType: Int): String {
        return "https://quiz-app.example/answer?labelId=" + labelId + "&answerType=" + answerType
    }

    /**
     * Each key equals its item's display name. A key must match an entry of
     * special_practice_item_names exactly to be shown, so renaming either side hides the entrance.
     */
    private fun generateTypeMap(labelId: Long): Map<String?, CommonFunctionItem?> {
        val name2Model: MutableMap<String?, CommonFunctionItem?> = LinkedHashMap()
        // 随机和顺序都是用的答题入口（随机答题和顺序答题）
        name2Model["顺序练习"] =
            CommonFunctionItem("顺序练习", R.drawable.selnotia__ic_sequence_practice, null, getEntranceUrlByAnsType(labelId, 0))
        name2Model["随机练习"] =
            CommonFunctionItem("随机练习", R.drawable.selnotia__ic_suijilianxi, null, getEntranceUrlByAnsType(labelId, 1))
        // From here on, the icons come from the app's own R class, while the first two items use
        // the library R. The relatedId values 0 through 4 tell these five entries apart.
        name2Model["易错题"] =
            CommonFunctionItem("易错题", cn.solvotra.android.edu.R.drawable.selnotia__ic_yicuoti, null, getEntranceUrl(labelId, 0))
        name2Model["未做题"] =
            CommonFunctionItem("未做题", cn.solvotra.android.edu.R.drawable.selnotia__ic_weizuoti, null, getEntranceUrl(labelId, 1))
        name2Model["已做题"] =
            CommonFunctionItem("已做题", cn.solvotra.android.edu.R.drawable.selnotia__ic_yizuoti, null, getEntranceUrl(labelId, 2))
        name2Model["单选题"] =
            CommonFunctionItem("单选题", cn.solvotra.android.edu.R.drawable.selnotia__ic_danxuanti, null, getEntranceUrl(labelId, 3))
        name2Model["多选题"] =
            CommonFunctionItem("多选题", cn.solvotra.android.edu.R.drawable.selnotia__ic_duoxuanti, null, getEntranceUrl(labelId, 4))
        return name2Model
    }

    override fun getEntranceListModel(labelId: Long): EntranceListModel {
        val entranceList: MutableList<CommonFunctionItem?> = ArrayList()
        val name2Model = generateTypeMap(labelId)
        val names = CallalinConfig.getContext()
            .resources.getStringArray(cn.solvotra.android.edu.R.array.special_practice_item_names)
        // Names with no map entry are skipped, and a name listed twice in the array adds the same
        // item twice.
        for (name in names) {
            val model = name2Model[name]
            if (model != null) {
                entranceList.add(model)
            }
        }
        return EntranceListModel(entranceList)
    }
}
