/*
 * Binds each provider interface that the shared screens ask for to a factory building this app's
 * implementation. MyApp calls register in onCreate after the framework setup, before any activity
 * starts.
 */
package cn.solvotra.android.edu.dataproviders

import cn.selnotia.app.android.answer.bottom_bar.BottomBarItemCreator
import cn.selnotia.app.android.answer.viewmodel.AnswerDataProvider
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel
import cn.selnotia.app.android.exercise.provider.RankDataProvider
import cn.selnotia.app.android.exercise.viewmodel.SimulateExamViewModel
import cn.selnotia.app.android.exercise.viewmodel.SpecialExerciseViewModel
import cn.selnotia.app.android.exercise.viewmodel.StrengthenExerciseViewModel
import cn.selnotia.app.android.main.provider.MineDataProvider
import cn.selnotia.app.android.main.provider.PrepareExamConfigDataProvider
import cn.selnotia.app.android.main.viewmodel.TikuUpdateViewModel
import cn.selnotia.app.android.model.dataprovider.TextDataProvider
import cn.solvotra.android.edu.dataproviders.answer.AnswerDataProviderImpl
import cn.solvotra.android.edu.dataproviders.answer.BottomBarItemCreatorImpl
import iz.ServiceLocator

/**
 * The app's answers to the providers the shared screens look up (MyApp registers them at start).
 */
object AppProviders {
    @JvmStatic
    fun register() {
        // Each factory gets one argument, it, and passes it unchanged to the implementation's
        // constructor.
        ServiceLocator.register(TextDataProvider::class.java) { TextDataProviderImpl(it) }
        ServiceLocator.register(AnswerDataProvider::class.java) { AnswerDataProviderImpl(it) }
        ServiceLocator.register(BottomBarItemCreator::class.java) { BottomBarItemCreatorImpl(it) }
        // A view model's nested DataProvider is a key of its own, so each view model gets its own
        // binding even though the simple names match.
        ServiceLocator.register(CorrectionViewModel.DataProvider::class.java) { CorrectionViewModelDataProviderImpl(it) }
        ServiceLocator.register(MineDataProvider::class.java) { MineDataProviderImpl(it) }
        ServiceLocator.register(PrepareExamConfigDataProvider::class.java) { PrepareExamConfigDataProviderImpl(it) }
        ServiceLocator.register(RankDataProvider::class.java) { RankDataProviderImpl(it) }
        ServiceLocator.register(SimulateExamViewModel.DataProvider::class.java) { SimulateExamDataProviderImpl(it) }
        ServiceLocator.register(SpecialExerciseViewModel.DataProvider::class.java) { SpecialExerciseViewModelDataProviderImpl(it) }
        ServiceLocator.register(StrengthenExerciseViewModel.DataProvider::class.java) { StrengthenExerciseDataProviderImpl(it) }
        ServiceLocator.register(TikuUpdateViewModel.DataProvider::class.java) { TikuUpdateViewModelDataProviderImpl(it) }
    }
}
