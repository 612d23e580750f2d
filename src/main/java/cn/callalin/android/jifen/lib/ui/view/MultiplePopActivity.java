/*
 * Started for a result through launch, reads the serialized JifenMultipleResult from its intent
 * and fills in the title, score and message. It then turns the confirm button into a share button
 * and makes the close view finish. The extra key written in launch and read in onCreate must stay
 * the same.
 */
package cn.callalin.android.jifen.lib.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.callalin.android.jifen.lib.R;
import cn.callalin.android.jifen.lib.data.JifenMultipleResult;

/**
 * Offers the multiple reward: sharing its page earns more coins.
 */
public class MultiplePopActivity extends Activity {

    /**
     * The caller's requestCode comes back in its onActivityResult when this activity finishes.
     */
    public static void launch(Activity activity, JifenMultipleResult result, int requestCode) {
        Intent intent = new Intent(activity, MultiplePopActivity.class);
        intent.putExtra("extra_multiple_result", result);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jifen__task_pop_window);
        // Without the extra this is null and the next lines throw, so this activity should be
        // started only through launch.
        JifenMultipleResult result = (JifenMultipleResult) getIntent().getSerializableExtra("extra_multiple_result");
        ((TextView) findViewById(R.id.title)).setText(result.getTitle());
        ((TextView) findViewById(R.id.score)).setText("+" + result.getScore());
        ((TextView) findViewById(R.id.pop_msg)).setText(result.getContent());
        TextView share = findViewById(R.id.confirm);
        share.setText(R.string.jifen__share);
        // The share listener gets the same result that the page shows.
        share.setOnClickListener(new ShareClickListener(this, result));
        findViewById(R.id.pop_close).setOnClickListener(v -> finish());
    }
}
