package cn.solvotra.android.edu;

import static cn.selnotia.app.android.AnswerTesting.waitFor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What the app-shell tests add to AnswerTesting: texts in any view tree (a popup's too), tapping the row that holds one. */
public final class ShellTesting {
    /** The shown text view with this text under root; null when none. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Waits for the text under root, then clicks the nearest clickable view holding it. */
    public static void click(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }
}
