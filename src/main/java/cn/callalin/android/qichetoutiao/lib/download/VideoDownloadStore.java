/*
 * Keeps offline videos in a SQLite table, each row holding the download url, the client's download
 * id and the whole video as JSON. Writes are synchronized on the store. Reads go through query,
 * which parses the data column back into VideoDownload objects in _id order. getInstance makes a
 * new store whenever the configured context is a different object.
 */
package cn.callalin.android.qichetoutiao.lib.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.qichetoutiao.lib.video.modle.VideoDownload;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline videos, in a database: one row each, by download url.
 */
public class VideoDownloadStore extends SQLiteOpenHelper {
    private static VideoDownloadStore instance;
    private final Context context;

    private VideoDownloadStore(Context context) {
        super(context, "toutiao_video_download.db", null, 1);
        this.context = context;
    }

    public static synchronized VideoDownloadStore getInstance() {
        // The contexts are compared by identity, so a replaced context gets a fresh helper bound
        // to it.
        if (instance == null || instance.context != CallalinConfig.getContext()) {
            instance = new VideoDownloadStore(CallalinConfig.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // url is UNIQUE, so insert looks for an existing row before adding one.
        db.execSQL("CREATE TABLE video_download (_id INTEGER PRIMARY KEY AUTOINCREMENT, download_id INTEGER, url TEXT UNIQUE, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds the video, or replaces the one of the same url; sets its id. */
    public synchronized void insert(VideoDownload video) {
        // A stored url keeps its row: the new object takes the old id and overwrites the data.
        VideoDownload old = findByUrl(video.getDownloadUrl());
        if (old != null) {
            video.setId(old.getId());
            update(video);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("url", video.getDownloadUrl());
        // The row first gets only the url; the id returned here lets update fill in download_id
        // and data.
        video.setId(getWritableDatabase().insert("video_download", null, values));
        update(video);
    }

    public synchronized void update(VideoDownload video) {
        ContentValues values = new ContentValues();
        values.put("download_id", video.getDownloadId());
        values.put("data", JSON.toJSONString(video));
        // Matches by id, so an object whose id is not in the table changes nothing.
        getWritableDatabase().update("video_download", values, "_id = ?", new String[]{String.valueOf(video.getId())});
    }

    public synchronized void deleteById(long id) {
        getWritableDatabase().delete("video_download", "_id = ?", new String[]{String.valueOf(id)});
    }

    public VideoDownload findByUrl(String url) {
        List<VideoDownload> list = query("url = ?", url);
        // url is unique, so at most one row matches.
        return list.isEmpty() ? null : list.get(0);
    }

    public VideoDownload findByDownloadId(long downloadId) {
        // download_id is not unique; with several matches the lowest _id wins.
        List<VideoDownload> list = query("download_id = ?", String.valueOf(downloadId));
        return list.isEmpty() ? null : list.get(0);
    }

    public List<VideoDownload> getAll() {
        return query(null);
    }

    private synchronized List<VideoDownload> query(String where, String... args) {
        List<VideoDownload> list = new ArrayList<>();
        // A null first argument returns an empty list without touching the database; getAll passes
        // no arguments, but its null where stops args[0] from being read.
        if (where != null && args[0] == null) {
            return list;
        }
        // try-with-resources closes the cursor even if parsing fails.
        try (Cursor cursor = getReadableDatabase().query("video_download", new String[]{"data"}, where, where == null ? null : args, null, null, "_id")) {
            while (cursor.moveToNext()) {
                list.add(JSON.parseObject(cursor.getString(0), VideoDownload.class));
            }
        }
        return list;
    }
}
