/*
 * Keeps the purchase-price field and the model's price in step as the user types. Only
 * afterTextChanged does work: it trims the text to at most five integer digits and two decimals.
 * It then stores the parsed value after passing it through presenter.priceFormat, and rechecks the
 * next-step state.
 */
package cn.callalin.android.saturn.core.topic.report.presenter;

import android.text.Editable;
import android.text.TextWatcher;

import cn.callalin.android.core.utils.LogUtils;

class PriceTextWatcher implements TextWatcher {
    final ReportFormPresenter presenter;

    PriceTextWatcher(ReportFormPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String value = s.toString().trim();
            // Text equal to the stored price's string form needs no update, so the method returns
            // early when the field already shows the stored price.
            if (String.valueOf(presenter.model.getBuyCarPrice()).equals(value)) {
                return;
            }
            if (value.trim().length() == 0 && presenter.model.getBuyCarPrice() == 0) {
                return;
            }

            // Empty text resets the price to 0 and clears the field. The watcher call that
            // clearing fires then stops at the empty-and-zero check above.
            if (value.length() == 0) {
                presenter.model.setBuyCarPrice(0);
                presenter.priceView.getInputView().setText(null);
            } else {
                String str = value;
                String temp = null;

                /**
                 * 首先处理小数部分：
                 * 只留两位小数
                 */
                int index = str.indexOf(".");
                // Keeps two decimal places. For "1.2345", index is 1 and 6-1-1=4 digits follow the
                // point, so delete(4, 6) leaves "1.23". A leading point (index 0) is not trimmed.
                if (index > 0 && str.length() - 1 - index > 2) {
                    s.delete(index + 2 + 1, s.length());
                }

                /**
                 * 再处理整数部分：
                 * 只留小数点前5位
                 */
                if (index > 5) {
                    // Index still points at the point, because the decimal trim only removed text
                    // after it. For "123456.78", index is 6, so delete(5, 6) leaves "12345.78".
                    // Without a point, "1234567" becomes "12345".
                    s.delete(5, index);
                } else if (index < 0 && s.length() > 5) {
                    s.delete(5, value.length());
                }

                temp = s.toString().trim();

                // Text such as "." fails to parse and falls into the catch block.
                float buyCarPrice = Float.parseFloat(temp);
                presenter.model.setBuyCarPrice(Float.parseFloat(presenter.priceFormat.format(buyCarPrice)));
            }

            presenter.checkNextEnable();
        } catch (Exception e) {
            // On any failure the price drops to 0 and the model is saved, but the next-step state
            // is not rechecked.
            presenter.model.setBuyCarPrice(0);
            presenter.saveModel(presenter.model);
            LogUtils.e("ReportFormPresenter", e);
        }
    }
}
