/*
 * Lists the videos for one car serial. The serial id is stored in the fragment's arguments beside
 * the keys withArgs writes, and readArguments reads it back. Pages are always fetched from the
 * network by serial id.
 */
package cn.callalin.android.qichetoutiao.lib.news;

import cn.callalin.android.qichetoutiao.lib.api.ArticleApi;
import cn.callalin.android.qichetoutiao.lib.entity.ArticleListEntity;

import java.util.List;

/**
 * The videos about one car serial.
 */
public class SerialVideoListFragment extends NewsFragment {
    private long serialId;

    public static SerialVideoListFragment newInstance(long serialId, String serialName) {
        // Category id -1 and tab 0 are fixed here; the serial id goes into the same Bundle after
        // withArgs has set it.
        SerialVideoListFragment fragment = withArgs(new SerialVideoListFragment(), -1, serialName, 0);
        fragment.getArguments().putLong("serial_id", serialId);
        return fragment;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        serialId = getArguments().getLong("serial_id");
    }

    @Override
    protected Object loadInBackground(int pageNo) {
        return null;
    }

    @Override
    protected List<ArticleListEntity> fetchPage(int pageNo) throws Exception {
        // Asks by serialId with the extra pair type = 3 and returns the page as received, without
        // preprocess.
        return new ArticleApi().getArticleList("serialId", serialId, cursor, getPageSize(), "type", 3);
    }
}
