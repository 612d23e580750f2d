/*
 * Walks a purchase from course detail 5003 through PayActivity's 支付宝支付 option twice. With
 * PayTask.setPaid(false), the app toasts 支付未完成 and SelnotiaCourseEndpoints.granted gets no entry
 * for 1003. With it set to true, the test waits for a new order, marks it paid through
 * SelnotiaAnswerEndpoints, waits for the pay page to finish, and expects the detail page to show
 * 开始学习 once it receives the result.
 */
package cn.selnotia.app.android.course;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.android.pay.PayManager;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.arch.ArchApp;
import cn.selnotia.app.android.study.PayActivity;
import localserver.SelnotiaAnswerEndpoints;
import localserver.SelnotiaCourseEndpoints;

/** Paying for a course: the pay channel answers unpaid and the course stays closed; once a test pays, it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class)
public class CoursePayTest {
    /**
     * setPaid holds static state, so it is reset after each test to keep the next test starting in
     * the unpaid state.
     */
    @After
    public void tearDown() {
        PayTask.setPaid(false);
    }

    @Test
    public void courseOpensOnlyWhenPaid() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        // PayManager.payDelegate is static and may already be set from an earlier test in the same
        // run, so doInit runs only while it is null.
        if (PayManager.payDelegate == null) {
            PayManager.doInit("wx_local_app");
        }
        CourseDetailActivity.start(app, 5003L, null);
        CourseDetailActivity detail = openNext(CourseDetailActivity.class);
        tap(detail, "立即报名");
        Intent payIntent = CourseTesting.next();
        PayActivity pay = CourseTesting.open(payIntent, PayActivity.class);
        tap(pay, "支付宝支付");
        tap(pay, "立即支付");
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SelnotiaCourseEndpoints.granted.containsKey(1003L));

        PayTask.setPaid(true);
        // The newest order id is captured before the second attempt, so the wait below can tell
        // the new order from the unpaid one.
        String unpaid = SelnotiaCourseEndpoints.newestOrder();
        tap(pay, "立即支付");
        waitFor(() -> !unpaid.equals(SelnotiaCourseEndpoints.newestOrder()));
        SelnotiaAnswerEndpoints.markPaid(SelnotiaCourseEndpoints.newestOrder());
        waitFor(pay::isFinishing);
        // Delivers RESULT_OK for the pay Intent to the detail activity by hand; the 开始学习 check
        // that follows depends on that result arriving.
        shadowOf(detail).receiveResult(payIntent, Activity.RESULT_OK, null);
        waitFor(() -> text(detail, "开始学习") != null);
    }
}
