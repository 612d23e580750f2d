package shared

import androidx.lifecycle.MutableLiveData
import cn.selnotia.app.android.model.entity.exercise.QuestionWrongCountData

/** A host of the wrong-question page that shows its counts too. */
interface QuestionWrongHost {
    val countData: MutableLiveData<QuestionWrongCountData>?
}
