/*
 * Robolectric tests of the lead forms on c2's detail page, opened directly on PAGE_NEWS or
 * PAGE_OFFER. A code requested through tv_verification_code is read back from CarEndpoints.codes,
 * which records it per phone, and each submitted lead shows up in CarEndpoints.clues.
 */
package cn.callalin.drunkremind.android.lib.detail;

import static cn.callalin.drunkremind.android.lib.UsedCarTesting.car;
import static cn.callalin.drunkremind.android.lib.UsedCarTesting.next;
import static cn.callalin.drunkremind.android.lib.UsedCarTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.callalin.drunkremind.android.lib.R;
import cn.callalin.drunkremind.android.lib.UsedCarTesting;
import localserver.CarEndpoints;

@RunWith(RobolectricTestRunner.class)
public class CarLeadTest {
    @Before
    public void setUp() {
        UsedCarTesting.start();
    }

    /** A merchant car's lead form asks for an SMS code; the lead reaches the server and the phone is verified with the code it sent. */
    @Test
    public void merchantLeadWithSmsCode() {
        BuyCarDetailActivity.open(RuntimeEnvironment.getApplication(), car("c2"), BuyCarDetailActivity.PAGE_NEWS, null);
        BuyCarDetailActivity page = next(BuyCarDetailActivity.class);
        // For a merchant car the form shows the verification-code row.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_input_verification_code).getVisibility());
        ((EditText) page.findViewById(R.id.et_phone)).setText("13800000000");
        page.findViewById(R.id.tv_verification_code).performClick();
        // The code is sent through the server asynchronously, so the test waits until it is
        // recorded for this phone.
        waitFor(() -> CarEndpoints.codes.containsKey("13800000000"));
        String code = CarEndpoints.codes.get("13800000000");
        // Submitting with the code field still empty is refused with a toast.
        page.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入验证码!", lastToast());
        ((EditText) page.findViewById(R.id.et_verification_code)).setText(code);
        page.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> CarEndpoints.clues.size() == 1);
        // No name was typed on this page, yet the lead arrives with userName 车主用户.
        assertEquals("车主用户", CarEndpoints.clues.getJSONObject(0).getString("userName"));
        assertEquals("c2", CarEndpoints.clues.getJSONObject(0).getString("productId"));

        // After the lead, the page shows an AuthenticatePhoneDialog, found among the activity's
        // fragments.
        AuthenticatePhoneDialog dialog = (AuthenticatePhoneDialog) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AuthenticatePhoneDialog).findFirst().get();
        ((EditText) dialog.getDialog().findViewById(R.id.et_auth_code)).setText("000000".equals(code) ? "111111" : "000000");
        // A code other than the one sent (000000, or 111111 when the sent code is 000000) fails
        // with a toast; the sent code then succeeds and the page finishes.
        dialog.getDialog().findViewById(R.id.btn_auth).performClick();
        waitFor(() -> "验证手机号失败！".equals(lastToast()));
        ((EditText) dialog.getDialog().findViewById(R.id.et_auth_code)).setText(code);
        dialog.getDialog().findViewById(R.id.btn_auth).performClick();
        waitFor(page::isFinishing);
        assertEquals("验证手机号成功！", lastToast());
    }

    /** The price offer ("砍价") of a merchant car: not above the car's price, phone checked by SMS, then sent with the offer. */
    @Test
    public void priceOfferChecksPriceAndPhone() {
        BuyCarDetailActivity.open(RuntimeEnvironment.getApplication(), car("c2"), BuyCarDetailActivity.PAGE_OFFER, null);
        BuyCarDetailActivity page = next(BuyCarDetailActivity.class);
        EditText price = page.findViewById(R.id.tv_depreciate_money);
        // The second key would make 12, which is more than the car's price, so it is rejected with
        // a toast and 1 stays.
        price.append("1");
        price.append("2");
        assertEquals("价格不得大于当前售价", lastToast());
        assertEquals("1", price.getText().toString());
        // Inserting a digit after the cursor is also rejected, and the cursor stays at index 1.
        price.setSelection(1);
        price.getText().insert(1, "2"); // typed with the cursor at the end
        assertEquals("1", price.getText().toString());
        assertEquals(1, price.getSelectionStart());
        // Appending 1.5 gives 11.5, which is accepted and later sent as offerPrice.
        price.append("1.5");
        ((EditText) page.findViewById(R.id.et_name)).setText("张三");
        ((EditText) page.findViewById(R.id.et_phone)).setText("13900000000");
        page.findViewById(R.id.tv_verification_code).performClick();
        waitFor(() -> CarEndpoints.codes.containsKey("13900000000"));
        ((EditText) page.findViewById(R.id.et_verification_code)).setText(CarEndpoints.codes.get("13900000000"));
        page.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> CarEndpoints.clues.size() == 1 && page.isFinishing());
        assertEquals("11.5", CarEndpoints.clues.getJSONObject(0).getString("offerPrice"));
        assertEquals("2", CarEndpoints.clues.getJSONObject(0).getString("clueType"));
    }

    private static String lastToast() {
        // Idles the main looper so a toast posted by a click or a reply is shown before the latest
        // one is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }
}
