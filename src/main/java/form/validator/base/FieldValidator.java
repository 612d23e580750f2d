package form.validator.base;

import android.widget.EditText;

/**
 * One rule an input field must keep; the message says what is wrong when it does not.
 */
public abstract class FieldValidator {
    private final String errorMessage;

    public FieldValidator(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public abstract boolean validate(EditText editText);
}
