/*
 * Opens user 20001's album, taps its second photo and checks that the viewer starts at that photo.
 * The viewer must show the index 2/2 and the 查看回复 link text. The grid item is made directly by the
 * adapter, so no layout pass is needed to click it.
 */
package cn.callalin.android.saturn.core.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.saturn.SaturnTesting;

@RunWith(RobolectricTestRunner.class)
public class ShowPhotoActivityTest extends SaturnTesting {
    @Test
    public void aPhotoOfTheAlbumOpensTheViewerAtItWithALinkToItsReply() {
        AlbumActivity.start(app, "20001", 2);
        AlbumActivity album = started(AlbumActivity.class);
        // The grid fills in after the album loads, so its count of 2 marks the end of the load.
        waitFor(() -> album.gridView.getAdapter().getCount() == 2);
        album.gridView.getAdapter().getView(1, null, album.gridView).performClick();

        ShowPhotoActivity viewer = started(ShowPhotoActivity.class);
        // The index text is set only once the viewer has its photos, so it stays empty until the
        // viewer is ready.
        waitFor(() -> viewer.tvIndex.getText().length() > 0);
        assertEquals("2/2", viewer.tvIndex.getText().toString());
        assertEquals("查看回复", viewer.tipView.getText().toString());
    }
}
