/*
 * Opens the photo viewer at the tapped position. It converts the album's whole list to PhotoData
 * and passes AlbumPhotoProvider as the source of further pages.
 */
package cn.callalin.android.saturn.core.activity;

import android.os.Bundle;
import android.view.View;

import cn.callalin.android.saturn.core.user.AlbumPhotoProvider;

class AlbumItemClickListener implements View.OnClickListener {
    final AlbumAdapter albumAdapter;
    final int val$position;

    AlbumItemClickListener(final AlbumAdapter albumAdapter, int i) {
        this.albumAdapter = albumAdapter;
        val$position = i;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // ShowPhotoActivity.start merges this bundle into the viewer's intent, and the provider
        // reads that intent through initFromIntent.
        bundle.putString("__album_callalin_id__", albumAdapter.albumActivity.callalinId);
        bundle.putInt("__album_count__", albumAdapter.albumActivity.albumCount);
        ShowPhotoActivity.start(val$position,
                AlbumPhotoProvider.class,
                bundle,
                new ShowPhotoActivity.AlbumListConverter().convert(albumAdapter.albumActivity.dataList),
                albumAdapter.albumActivity.albumCount,
                albumAdapter.albumActivity.cursor);
    }
}
