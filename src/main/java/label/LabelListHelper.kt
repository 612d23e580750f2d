package label

import cn.callalin.android.core.config.CallalinConfig
import cn.callalin.android.core.utils.PreferenceUtils
import cn.selnotia.app.android.main.model.PrepareExamConfig
import cn.selnotia.app.android.model.entity.common.LabelItem
import cn.solvotra.android.edu.prepare.EduPrepareExamActivity
import com.alibaba.fastjson.JSON

/**
 * The user's exam targets (PrepareExamConfig), kept in preferences so the main screen can show
 * them without a request, and the entry to the target screen.
 */
object LabelListHelper {
    private const val PREF_NAME = "selnotia_prepare_exam"
    private const val KEY_CONFIG = "prepare_exam_config"

    @JvmStatic
    val labels: List<LabelItem>
        get() = loadConfig()?.labels ?: emptyList()

    @JvmStatic
    fun saveConfig(config: PrepareExamConfig) {
        PreferenceUtils.putString(PREF_NAME, KEY_CONFIG, JSON.toJSONString(config))
    }

    @JvmStatic
    fun loadConfig(): PrepareExamConfig? {
        val text = PreferenceUtils.getString2(PREF_NAME, KEY_CONFIG, null) ?: return null
        return JSON.parseObject(text, PrepareExamConfig::class.java)
    }

    @JvmStatic
    fun open(firstSetup: Boolean) {
        EduPrepareExamActivity.launch(CallalinConfig.getCurrentActivity() ?: CallalinConfig.getContext(), firstSetup)
    }

    @JvmStatic
    fun openAllLabels(firstSetup: Boolean) = open(firstSetup)
}
