/*
 * Feeds the photo viewer one page of a user's album at a time from the server. initFromIntent must
 * run first, reading the user id and a known photo count into fields. Each fetchPage then requests
 * the page after the given cursor, converts its items into viewer photos, and passes on the next
 * cursor and the count.
 */
package cn.callalin.android.saturn.core.user;

import android.content.Intent;

import java.util.List;

import cn.callalin.android.saturn.core.activity.ShowPhotoActivity;
import cn.callalin.android.saturn.core.api.data.user.AlbumListJsonData;
import cn.callalin.android.saturn.shared.api.BaseApi;

/**
 * The photo viewer's pages of a user's album ("__album_callalin_id__"), by cursor.
 */
public class AlbumPhotoProvider implements ShowPhotoActivity.PhotoDataProvider {
    private String userId;
    private int count;

    @Override
    public void initFromIntent(Intent intent) {
        userId = intent.getStringExtra("__album_callalin_id__");
        count = intent.getIntExtra("__album_count__", 0);
    }

    @Override
    public ShowPhotoActivity.PhotoPage fetchPage(String cursor, int page, List<ShowPhotoActivity.PhotoData> loaded) throws Exception {
        // Pages are chosen by the cursor alone; page and loaded are not read, and any request
        // failure propagates to the caller.
        AlbumPage album = new AlbumApi().album(userId, cursor);
        ShowPhotoActivity.PhotoPage result = new ShowPhotoActivity.PhotoPage();
        result.setPhotos(new ShowPhotoActivity.AlbumListConverter().convert(album.getItemList()));
        result.setCursor(album.getCursor());
        // The larger count wins: 12 from the intent and 30 from the server give 30, so the
        // intent's count cannot lower the total.
        result.setCount(Math.max(count, album.getTotal()));
        return result;
    }

    /** A page of an album: its photos, the next cursor, and how many photos there are. */
    public static class AlbumPage {
        private List<AlbumListJsonData> itemList;
        private String cursor;
        /**
         * Not read by fetchPage, which passes on only the cursor.
         */
        private boolean hasMore;
        private int total;

        public List<AlbumListJsonData> getItemList() {
            return itemList;
        }

        public void setItemList(List<AlbumListJsonData> itemList) {
            this.itemList = itemList;
        }

        public String getCursor() {
            return cursor;
        }

        public void setCursor(String cursor) {
            this.cursor = cursor;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }

    public static class AlbumApi extends BaseApi {
        public AlbumPage album(String userId, String cursor) throws Exception {
            // The user id and cursor are sent as the profileUserId and cursor parameters.
            return getData("/api/open/user/album.htm", AlbumPage.class, "profileUserId", userId, "cursor", cursor);
        }
    }
}
