package cn.callalin.android.wallet.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import form.validator.base.FieldValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * An input field checked by its validators in the order they were added; the first that fails
 * decides.
 */
public class WalletEditText extends AppCompatEditText {
    private final List<FieldValidator> validators = new ArrayList<>();

    public WalletEditText(Context context) {
        super(context);
    }

    public WalletEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addValidator(FieldValidator validator) {
        validators.add(validator);
    }

    /**
     * Checks the input and marks the field with the failing rule's message.
     */
    public boolean checkValid() {
        return isValid(true);
    }

    public boolean isValid(boolean showError) {
        for (FieldValidator validator : validators) {
            if (!validator.validate(this)) {
                if (showError) {
                    setError(validator.getErrorMessage());
                }
                return false;
            }
        }
        return true;
    }
}
