/*
 * Builds a small description form in code: one text field and a save button in a vertical layout.
 * The field starts with the "__description__" argument when arguments exist. Saving trims the text
 * and puts it back under the same key in a result intent. It then sets RESULT_OK on the host
 * activity and finishes it, so the opener reads the new description from its activity result.
 */
package cn.callalin.android.saturn.core.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.callalin.android.core.config.StatFragment;

/**
 * Edits the profile's description; saving hands it back as the result.
 */
public class DescEditFragment extends StatFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        final EditText input = new EditText(inflater.getContext());
        input.setId(android.R.id.edit);
        input.setHint("介绍一下自己吧");
        // Without an arguments bundle the field starts empty and shows only the hint.
        if (getArguments() != null) {
            input.setText(getArguments().getString("__description__"));
        }
        root.addView(input);
        Button save = new Button(inflater.getContext());
        save.setId(android.R.id.button1);
        save.setText("保存");
        save.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("__description__", input.getText().toString().trim());
            // The result is set before finish so it travels back with the closing activity.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        });
        root.addView(save);
        return root;
    }

    @Override
    public String getStatName() {
        return "个人简介";
    }
}
