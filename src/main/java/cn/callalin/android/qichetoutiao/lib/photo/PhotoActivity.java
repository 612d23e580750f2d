/*
 * Shows a PhotoViewerFragment for the article's pictures. When an extra page class is given, that
 * fragment is created by class name in a second container. The viewer is told whether the extra
 * page exists and calls showExtraPage as the user pages into or out of it.
 */
package cn.callalin.android.qichetoutiao.lib.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.callalin.android.qichetoutiao.lib.NoSaveStateBaseActivity;
import cn.callalin.android.qichetoutiao.lib.R;

/**
 * An article's pictures, one page each; after the last, the page of the fragment class given
 * (e.g. related albums).
 */
public class PhotoActivity extends NoSaveStateBaseActivity {

    public static void launch(Context context, long articleId, int commentCount, String categoryId, Class<? extends Fragment> extraPage) {
        // Opens at the first picture.
        launch(context, articleId, commentCount, categoryId, extraPage, 0);
    }

    public static void launch(Context context, long articleId, int commentCount, String categoryId, Class<? extends Fragment> extraPage, int index) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("article_id", articleId);
        intent.putExtra("comment_count", commentCount);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("index", index);
        if (extraPage != null) {
            // The class is stored by name and recreated in onCreate through Fragment.instantiate,
            // with only the article id as its argument.
            intent.putExtra("extra_page", extraPage.getName());
        }
        // A context that is not an activity needs a new task to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toutiao__activity_photo);
        Intent intent = getIntent();
        // withExtraPage is true exactly when an extra class name was passed.
        PhotoViewerFragment viewer = PhotoViewerFragment.newInstance(intent.getLongExtra("article_id", 0), intent.getIntExtra("index", 0),
                intent.getStringExtra("extra_page") != null);
        // commitAllowingStateLoss lets the commit go through even if the state has already been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_for_fragment, viewer).commitAllowingStateLoss();
        String extra = intent.getStringExtra("extra_page");
        if (extra != null) {
            Bundle args = new Bundle();
            args.putLong("article_id", intent.getLongExtra("article_id", 0));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.toutiao__photo_extra, Fragment.instantiate(this, extra, args)).commitAllowingStateLoss();
        }
    }

    /** The extra page shows over the pictures while its page is the current one. */
    void showExtraPage(boolean show) {
        findViewById(R.id.toutiao__photo_extra).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getStatName() {
        return "图集";
    }
}
