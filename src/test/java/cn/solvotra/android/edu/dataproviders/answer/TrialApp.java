package cn.solvotra.android.edu.dataproviders.answer;

import cn.callalin.android.core.config.CallalinConfig;
import cn.selnotia.app.android.answer.bottom_bar.BottomBarItemCreator;
import cn.selnotia.app.android.answer.viewmodel.AnswerDataProvider;
import cn.selnotia.app.android.answer.viewmodel.CorrectionViewModel;
import cn.selnotia.app.android.arch.ArchApp;
import cn.selnotia.app.android.exercise.provider.RankDataProvider;
import cn.selnotia.app.android.exercise.viewmodel.SimulateExamViewModel;
import cn.selnotia.app.android.exercise.viewmodel.SpecialExerciseViewModel;
import cn.selnotia.app.android.exercise.viewmodel.StrengthenExerciseViewModel;
import cn.selnotia.app.android.model.dataprovider.ConfigProvider;
import cn.selnotia.app.android.model.dataprovider.TextDataProvider;
import cn.solvotra.android.edu.dataproviders.*;
import iz.ServiceLocator;

// TEMPORARY trial start (MyApp's registrations), deleted after the run.
public class TrialApp extends ArchApp {
    @Override
    public void onCreate() {
        CallalinConfig.init(this, false);
        super.onCreate();
        ServiceLocator.register(TextDataProvider.class, TextDataProviderImpl::new);
        ServiceLocator.register(AnswerDataProvider.class, AnswerDataProviderImpl::new);
        ServiceLocator.register(BottomBarItemCreator.class, BottomBarItemCreatorImpl::new);
        ServiceLocator.register(CorrectionViewModel.DataProvider.class, CorrectionViewModelDataProviderImpl::new);
        ServiceLocator.register(RankDataProvider.class, RankDataProviderImpl::new);
        ServiceLocator.register(SimulateExamViewModel.DataProvider.class, SimulateExamDataProviderImpl::new);
        ServiceLocator.register(SpecialExerciseViewModel.DataProvider.class, SpecialExerciseViewModelDataProviderImpl::new);
        ServiceLocator.register(StrengthenExerciseViewModel.DataProvider.class, StrengthenExerciseDataProviderImpl::new);
        ServiceLocator.register(ConfigProvider.class, b -> new ConfigProvider() {});
    }
}
