/*
 * Rewrites the offer price field, entered in units of 万 (10,000), after each edit. A lone dot
 * becomes "0.", a leading zero is dropped, a third decimal digit is trimmed, and a character next
 * to the cursor is removed when the offer would exceed the car's price. Each setText on the field
 * runs this watcher again with the rewritten text.
 */
package cn.callalin.drunkremind.android.lib.detail;

import android.text.Editable;
import android.text.TextWatcher;

import cn.callalin.android.core.utils.NumberUtils;
import cn.callalin.android.core.utils.ToastUtils;

class PriceTextWatcher implements TextWatcher {
    final PriceOfferFragment owner;
    private int selectionStart;
    private int selectionEnd;

    PriceTextWatcher(PriceOfferFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The cursor positions are taken before any rewrite, so the over-price branch can delete
        // around them and put the cursor back.
        selectionStart = owner.priceEdit.getSelectionStart();
        selectionEnd = owner.priceEdit.getSelectionEnd();

        String priceText = s.toString();
        //第一个字符如果是"."，就在前面加个零
        if (priceText.equals(".")) {
            priceText = "0.";
            owner.priceEdit.setText(priceText);
            owner.priceEdit.setSelection(2);

        } else if (priceText.matches("[0][0-9]+")) {
            // 前置 0, 去掉
            s.delete(0, 1);
            owner.priceEdit.setText(s);
            owner.priceEdit.setSelection(s.length());
        } else {
            // 获取小数点位置
            int index = priceText.indexOf(".");
            // True when more than two digits follow the dot: for "12.345" the index 2 is below 6 -
            // 3 = 3, so the last character goes and "12.34" remains.
            if (index >= 0 && index < (priceText.length() - 3)) {
                priceText = priceText.substring(0, priceText.length() - 1);
                owner.priceEdit.setText(priceText);
                owner.priceEdit.setSelection(priceText.length());
                return;
            }
            double inputPrice = NumberUtils.parseDouble(priceText);
            if (owner.carInfo != null) {
                // The entry is in 万, so 20 means 200000; against a price of 158000 that is too
                // high, and the character before the cursor is deleted, or the one after it when
                // the cursor is at position 0.
                if (owner.carInfo.price != null && (inputPrice * 10000) > owner.carInfo.price) {
                    if (selectionStart > 0) {
                        s.delete(selectionStart - 1, selectionEnd);
                    } else {
                        s.delete(selectionStart, selectionEnd + 1);
                    }
                    int tempSelection = selectionStart;
                    owner.priceEdit.setText(s);
                    owner.priceEdit.setSelection(tempSelection);
                    ToastUtils.showToast("价格不得大于当前售价");
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
