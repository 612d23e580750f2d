/*
 * Checks the providers that the shared code looks up through ServiceLocator against the local
 * server's data. The targets come from PrepareExamConfigDataProvider and are saved with
 * LabelListHelper. MineDataProvider then turns uploaded records into one target's figures.
 * TikuUpdateViewModel compares the device's bank versions with the server's to list updates.
 */
package cn.solvotra.android.edu.dataproviders;

import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.main.model.PrepareExamConfig;
import cn.selnotia.app.android.main.model.TikuUpdateInfo;
import cn.selnotia.app.android.main.model.UserExerciseModel;
import cn.selnotia.app.android.main.provider.MineDataProvider;
import cn.selnotia.app.android.main.provider.PrepareExamConfigDataProvider;
import cn.selnotia.app.android.main.viewmodel.TikuUpdateViewModel;
import iz.ServiceLocator;
import label.LabelListHelper;
import localserver.AppShellEndpoints;
import localserver.LocalServer;
import record.RecordApi;

/** The app's providers as the shared screens look them up (MyApp registers them), on the server's data. */
@RunWith(RobolectricTestRunner.class)
public class ProvidersTest {
    @BeforeClass
    public static void server() {
        LocalServer.start();
    }

    @Test
    public void mineFiguresAndQuestionBankUpdatesOfTheUsersTargets() throws Exception {
        AnswerTesting.start();
        // Two targets on the server, with 101 selected.
        AppShellEndpoints.config.fluentPut("labelIds", Arrays.asList(101L, 102L)).put("selectedLabelId", 101L);
        PrepareExamConfig config = ServiceLocator.get(PrepareExamConfigDataProvider.class).getConfig();
        // Saved so that lookups made after this point see these targets.
        LabelListHelper.saveConfig(config);

        // Two records for target 102, one with status 1 and one with status 2. The figures below
        // show them as 2 done and "50%".
        new RecordApi().upload("[{code:'q102001',answer:'B',status:1,labelId:102},{code:'q102002',answer:'A',status:2,labelId:102}]");
        // labels.get(1) is the second target, 102, in the order given in labelIds.
        UserExerciseModel figures = ServiceLocator.get(MineDataProvider.class).getExerciseInfo(config.labels.get(1));
        assertEquals(Arrays.asList("2", "50%", "0", "--分", "练习情况"),
                Arrays.asList(figures.doneCount, figures.bottomText1, figures.examCount, figures.bottomText2, figures.title));

        TikuUpdateViewModel tiku = new TikuUpdateViewModel(RuntimeEnvironment.getApplication());
        Map<Long, Long> versions = new HashMap<>();
        versions.put(101L, 3L);
        // The device reports version 3 only for 101. The result lists just 102, and not as a
        // forced update.
        tiku.checkUpdate(versions);
        waitFor(() -> tiku.getUpdateList().getValue() != null);
        List<TikuUpdateInfo> updates = tiku.getUpdateList().getValue();
        assertEquals(1, updates.size());
        assertEquals(102L, updates.get(0).labelId);
        assertEquals(false, updates.get(0).forceUpdate);
        // Asking about 101 at version 0 returns a forced update with three patches.
        TikuUpdateInfo old = ServiceLocator.get(TikuUpdateViewModel.DataProvider.class).checkUpdate(101L, 0L);
        assertEquals(Arrays.asList(true, 3), Arrays.asList(old.forceUpdate, old.patchs.size()));
    }
}
