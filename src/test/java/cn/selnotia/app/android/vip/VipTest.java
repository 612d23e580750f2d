/*
 * Checks two member pages for a logged-in user whose ConfigProvider reports a single label 102
 * named 工程法规. Opening the member course link through WebLauncher must land on VipSubjectActivity,
 * where tapping 二建三天冲刺 starts CourseDetailActivity with goods_id 6001. On the question bank member
 * page, choosing 工程法规 and then 立即开通 must start PayActivity with goods_id 5001.
 */
package cn.selnotia.app.android.vip;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.arch.ArchApp;
import cn.selnotia.app.android.course.CourseDetailActivity;
import cn.selnotia.app.android.model.dataprovider.ConfigProvider;
import cn.selnotia.app.android.model.entity.common.LabelItem;
import cn.selnotia.app.android.study.PayActivity;
import iz.ServiceLocator;
import q1.WebLauncher;

/** The member courses of the mine page's link, and the member question bank asking to pay. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class, qualifiers = "w400dp-h800dp")
public class VipTest {
    /**
     * Shared setup: starts the app, logs in, and registers with ServiceLocator a ConfigProvider
     * factory whose getCurrentLabelIds returns only the label built here.
     */
    static Application start() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        LabelItem label = new LabelItem();
        label.setLabelId(102L);
        label.setName("工程法规");
        ServiceLocator.register(ConfigProvider.class, args -> new ConfigProvider() {
            @Override
            public List<LabelItem> getCurrentLabelIds() {
                return Collections.singletonList(label);
            }
        });
        return app;
    }

    @Test
    public void memberCourseOpensDetail() {
        start();
        // The page is reached by URL, so WebLauncher.open must route this link to
        // VipSubjectActivity for openNext to find it.
        WebLauncher.open("https://app.example/vip/course");
        VipSubjectActivity page = openNext(VipSubjectActivity.class);
        tap(page, "二建三天冲刺");
        Intent detail = CourseTesting.next();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(6001L, detail.getLongExtra("goods_id", 0));
    }

    @Test
    public void questionBankAsksToPay() {
        Application app = start();
        VipQuestionActivity.Companion.start(app, VipQuestionActivity.SOURCE_TYPE__QUESTION_BANK);
        VipQuestionActivity page = openNext(VipQuestionActivity.class);
        // The name tapped here is the label returned by the provider registered in start.
        tap(page, "工程法规");
        tap(page, "立即开通");
        Intent pay = CourseTesting.next();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(5001L, pay.getLongExtra("goods_id", 0));
    }
}
