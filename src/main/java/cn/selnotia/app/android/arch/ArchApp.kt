/*
 * Stores the running Application in a companion field at the start of onCreate, then registers the
 * selnotia link routes and binds each selnotia interface to a factory in ServiceLocator. getApp
 * reads that field and throws until onCreate has stored it, and getViewModelFactory, the default
 * factory of ArchActivity, goes through getApp, so view models can only be built this way after
 * onCreate has run.
 */
package cn.selnotia.app.android.arch

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import cn.selnotia.app.android.SelnotiaRoutes
import cn.selnotia.app.android.answer.QuestionFragmentFactory
import cn.selnotia.app.android.answer.QuestionFragmentFactoryImpl
import cn.selnotia.app.android.answerresult.viewmodel.ExerciseResultDataProvider
import cn.selnotia.app.android.exercise.provider.ExamResultDataProvider
import cn.selnotia.app.android.exercise.provider.PaperDataProvider
import cn.selnotia.app.android.exercise.provider.QuestionWrongDataProvider
import cn.selnotia.app.android.main.provider.UserExerciseDataProvider
import cn.selnotia.app.android.model.dataprovider.impl.CouponDataProviderImpl
import cn.selnotia.app.android.model.dataprovider.impl.ExamResultDataProviderImpl
import cn.selnotia.app.android.model.dataprovider.impl.ExerciseResultDataProviderImpl
import cn.selnotia.app.android.model.dataprovider.impl.PaperDataProviderImpl
import cn.selnotia.app.android.model.dataprovider.impl.QuestionWrongDataProviderImpl
import cn.selnotia.app.android.model.dataprovider.impl.UserExerciseDataProviderImpl
import cn.selnotia.app.android.study.provider.CouponDataProvider
import iz.ServiceLocator

/**
 * Application base of the selnotia screens: keeps the running instance for view models built
 * outside an activity.
 */
open class ArchApp : Application() {

    override fun onCreate() {
        // Assigned before super.onCreate and before any registration, so getApp already answers
        // for everything the rest of onCreate runs.
        app = this
        super.onCreate()
        // Both route objects add their link handlers to UrlNavigator here, once per application
        // start.
        SelnotiaRoutes.register()
        cn.selnotia.app.android.common.SelnotiaCourseRoutes.register()
        // The selnotia screens' own providers; the app registers the ones it answers itself.
        ServiceLocator.register(QuestionFragmentFactory::class.java) { QuestionFragmentFactoryImpl(it) }
        // Each factory lambda passes its single argument straight to the implementation's
        // constructor, keyed by the interface class.
        ServiceLocator.register(ExerciseResultDataProvider::class.java) { ExerciseResultDataProviderImpl(it) }
        ServiceLocator.register(ExamResultDataProvider::class.java) { ExamResultDataProviderImpl(it) }
        ServiceLocator.register(PaperDataProvider::class.java) { PaperDataProviderImpl(it) }
        ServiceLocator.register(QuestionWrongDataProvider::class.java) { QuestionWrongDataProviderImpl(it) }
        ServiceLocator.register(CouponDataProvider::class.java) { CouponDataProviderImpl(it) }
        ServiceLocator.register(UserExerciseDataProvider::class.java) { UserExerciseDataProviderImpl(it) }
    }

    companion object {
        /**
         * Null until the first onCreate, and written only there.
         */
        private var app: Application? = null

        /**
         * Throws IllegalStateException when called before ArchApp.onCreate has stored the
         * instance.
         */
        @JvmStatic
        fun getApp(): Application = app ?: throw IllegalStateException("ArchApp not created")

        /**
         * Returns the library's shared AndroidViewModelFactory for this application, so every
         * ArchActivity.vm call that keeps the default factory uses the same one.
         */
        @JvmStatic
        fun getViewModelFactory(): ViewModelProvider.Factory =
            ViewModelProvider.AndroidViewModelFactory.getInstance(getApp())
    }
}
