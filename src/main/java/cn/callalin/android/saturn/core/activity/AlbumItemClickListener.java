package cn.callalin.android.saturn.core.activity;

import android.os.Bundle;
import android.view.View;

import cn.callalin.android.saturn.core.user.AlbumPhotoProvider;

class AlbumItemClickListener implements View.OnClickListener {
    final AlbumAdapter this$1;
    final int val$position;

    AlbumItemClickListener(final AlbumAdapter albumAdapter, int i) {
        this$1 = albumAdapter;
        val$position = i;
    }

    @Override
    public void onClick(View v) {
        // These entries are merged into the viewer's intent, which the provider receives in
        // initFromIntent. position indexes the full converted list, so the viewer opens on the
        // tapped photo.
        Bundle bundle = new Bundle();
        bundle.putString("__album_callalin_id__", this$1.this$0.callalinId);
        bundle.putInt("__album_count__", this$1.this$0.albumCount);
        ShowPhotoActivity.start(val$position,
                AlbumPhotoProvider.class,
                bundle,
                new ShowPhotoActivity.AlbumListConverter().convert(this$1.this$0.dataList),
                this$1.this$0.albumCount,
                this$1.this$0.cursor);
    }
}
