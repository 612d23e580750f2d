/*
 * Opens the city picker activity and writes the picked city back to the exam-preparation screen.
 * On click it builds an intent whose boolean extras set up the picker. It then starts the picker
 * through ActivityResultLauncher with REQUEST_CITY. The callback stores the returned code in the
 * activity's cityCode and shows the formatted area on the binding's settingCity row.
 */
package cn.solvotra.android.edu.prepare

import android.app.Activity
import android.content.Intent
import android.view.View
import cn.solvotra.android.edu.databinding.SelnotiaPrepareExamActivityBinding
import cn.callalin.android.selectcity.SelectCityStartupActivity
import result.ActivityResultCallback
import result.ActivityResultLauncher
import data.AreaDataLoader as AreaManager

class CitySelectClickListener(
    private val binding: SelnotiaPrepareExamActivityBinding,
    private val activity: EduPrepareExamActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, SelectCityStartupActivity::class.java)
        intent.putExtra("EXTRA_SHOW_LOCATION_DIALOG", false)
        intent.putExtra("EXTRA_SHOW_WHOLE_COUNTRY", false)
        intent.putExtra("EXTRA_SHOW_WHOLE_PROVINCE", false)
        intent.putExtra("EXTRA_ONLY_SHOW_CITY", false)
        intent.putExtra("EXTRA_SHOW_LOCATION_PANEL", true)
        intent.putExtra("EXTRA_SHOW_RECENT_CITIES", true)
        intent.putExtra("EXTRA_SHOW_SEARCH_BAR", false)
        ActivityResultLauncher.from(activity)
            .startForResult(
                intent,
                EduPrepareExamActivity.REQUEST_CITY,
                ActivityResultCallback { requestCode, resultCode, data ->
                    if (requestCode == EduPrepareExamActivity.REQUEST_CITY && resultCode == Activity.RESULT_OK) {
                        data?.apply {
                            // cityCode becomes null if the result has no RESULT_CITY_CODE extra,
                            // and submitConfig later sends a null code as an empty string.
                            activity.cityCode =
                                getStringExtra("RESULT_CITY_CODE")
                            val area = AreaManager.getArea(activity.cityCode)
                            binding.settingCity.setDesc(activity.formatArea(area))
                        }
                    }
                })
    }
}
