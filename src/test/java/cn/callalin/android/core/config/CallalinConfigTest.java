/*
 * Robolectric tests of CallalinConfig's background executor and of the annotation-driven
 * CallalinActivity. Page takes its layout by resource name, an intent extra into title, the view
 * in text and a click handler from annotations, and @AfterViews copies the extra into the view.
 * setUp initialises the config before each test.
 */
package cn.callalin.android.core.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.callalin.android.core.annotation.AfterViews;
import cn.callalin.android.core.annotation.Click;
import cn.callalin.android.core.annotation.ContentView;
import cn.callalin.android.core.annotation.Extra;
import cn.callalin.android.core.annotation.ViewById;
import cn.callalin.android.core.utils.ToastUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallalinConfigTest {

    @ContentView(resName = "account__dialog_loading")
    public static class Page extends CallalinActivity {
        @Extra("__title__")
        String title;
        @ViewById
        TextView text;
        View clicked;

        /**
         * This must run after both the extra and the view are injected, or title or text would
         * still be null.
         */
        @AfterViews
        void ready() {
            text.setText(title);
        }

        @Click(resName = "text")
        void onTextClick(View view) {
            clicked = view;
        }

        @Override
        public String getStatName() {
            return "page";
        }
    }

    @Before
    public void setUp() {
        CallalinConfig.init(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void executeRunsInBackgroundAndPostsBackToMainThread() throws Exception {
        final String[] threads = new String[2];
        final CountDownLatch posted = new CountDownLatch(1);
        // The task records its own thread and posts a second runnable through ToastUtils. The
        // latch lets the test know the task has run without idling the main looper.
        CallalinConfig.execute(() -> {
            threads[0] = Looper.myLooper() == Looper.getMainLooper() ? "main" : "background";
            ToastUtils.post(() -> threads[1] = Looper.myLooper() == Looper.getMainLooper() ? "main" : "background");
            posted.countDown();
        });
        assertTrue(posted.await(5, TimeUnit.SECONDS));
        // The posted runnable waits on the main looper, so it has not run until the idle below.
        assertNull(threads[1]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("background", threads[0]);
        assertEquals("main", threads[1]);
    }

    @Test
    public void annotatedActivityGetsLayoutExtrasViewsAndClicks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Page.class).putExtra("__title__", "hello");
        Page page = Robolectric.buildActivity(Page.class, intent).setup().get();
        assertEquals("hello", page.text.getText().toString());
        page.text.performClick();
        assertSame(page.text, page.clicked);
        // The resumed page becomes the current activity, and finishing it clears that.
        assertSame(page, CallalinConfig.getCurrentActivity());
        page.finish();
        assertNull(CallalinConfig.getCurrentActivity());
    }
}
