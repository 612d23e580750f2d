/*
 * Edits the first shipping address of a logged-in user. A detail address containing a space is
 * refused with a toast stating the 5 to 100 character, no-space rule. A valid one is then saved:
 * SelnotiaCourseEndpoints.consignees holds it at index 0, and the list page shows it after
 * province and district.
 */
package cn.selnotia.app.android.main;

import static cn.selnotia.app.android.AnswerTesting.openNext;
import static cn.selnotia.app.android.AnswerTesting.tap;
import static cn.selnotia.app.android.AnswerTesting.text;
import static cn.selnotia.app.android.AnswerTesting.waitFor;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.CourseTesting;
import cn.selnotia.app.android.R;
import cn.selnotia.app.android.arch.ArchApp;
import cn.selnotia.app.android.widget.CollectorView;
import localserver.SelnotiaCourseEndpoints;

/** The mine page's shipping addresses: an address is edited and kept by the server; a bad one is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ArchApp.class)
public class ConsigneeTest {
    @Test
    public void editedAddressIsSaved() {
        Application app = AnswerTesting.start();
        CourseTesting.login();
        ConsigneeListActivity.start(app, null, false);
        ConsigneeListActivity list = openNext(ConsigneeListActivity.class);
        tap(list, "编辑");
        ConsigneeEditActivity edit = openNext(ConsigneeEditActivity.class);
        CollectorView address = edit.findViewById(R.id.cv_address);
        // 建国路 99号 is long enough but contains a space, so only the no-space part of the rule can
        // refuse it.
        address.getValueView().setText("建国路 99号");
        tap(edit, "保存");
        waitFor(() -> "详细地址应在5-100个字符之间，且不包含空格".equals(ShadowToast.getTextOfLatestToast()));
        address.getValueView().setText("建国路99号院1号楼");
        tap(edit, "保存");
        waitFor(() -> "建国路99号院1号楼".equals(SelnotiaCourseEndpoints.consignees.getJSONObject(0).getString("address")));
        // The list activity stays open behind the editor and must refresh to show the full address
        // 北京市 朝阳区 建国路99号院1号楼.
        waitFor(() -> text(list, "北京市 朝阳区 建国路99号院1号楼") != null);
    }
}
