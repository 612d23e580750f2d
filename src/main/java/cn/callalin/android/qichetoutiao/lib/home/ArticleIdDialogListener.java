/*
 * Handles the confirm click of the article-id dialog. The typed text is parsed as a long and
 * opened in NewsDetailsActivity. On bad input a toast is shown and the dialog is reopened through
 * the fragment, so the user can try again.
 */
package cn.callalin.android.qichetoutiao.lib.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import cn.callalin.android.qichetoutiao.lib.detail.NewsDetailsActivity;

class ArticleIdDialogListener implements DialogInterface.OnClickListener {
    final NewsHomePageFragment fragment;
    final EditText textInput;

    ArticleIdDialogListener(NewsHomePageFragment fragment, EditText textInput) {
        this.fragment = fragment;
        this.textInput = textInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception lands in the catch block, including the NumberFormatException from empty
        // or non-numeric text such as "12a".
        try {
            long articleId = Long.parseLong(textInput.getText().toString());
            Intent intent = new Intent(fragment.getContext(), NewsDetailsActivity.class);
            intent.putExtra("qc_extra_article_id", articleId);
            intent.putExtra("qc_extra_comment_count", 0);
            fragment.getContext().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(fragment.getActivity(), "id格式不正确", Toast.LENGTH_SHORT).show();
            fragment.showArticleIdDialog();
        }
    }
}
