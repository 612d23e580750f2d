/*
 * Singleton downloader built on the context from CallalinConfig. enqueue inserts a row to get an
 * id, derives the file path from it and calls start. start records the entity in running and
 * queues download on a pool of two threads. download connects, resumes from the file's length with
 * a Range header, streams into the file and saves progress about every 200 ms. pause, refresh and
 * remove stop a transfer only by taking its entity out of running, which the worker checks before
 * connecting, after connecting and on each read. Each status change is written to the store and
 * posted to every listener through HandlerUtils.
 */
package cn.callalin.android.download.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.HandlerUtils;
import cn.callalin.android.download.DownloadEntity;
import cn.callalin.android.download.DownloadProgress;
import cn.callalin.android.download.DownloadStatusChange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's download service: fetches URLs into files under the app's download folder, two at a
 * time, resumes from what is stored, keeps every download in its own database and tells the
 * registered listeners about each change on the main thread.
 */
public class DownloadManager {
    /**
     * Powers of two, but changeStatus stores exactly one of them in the status column.
     */
    public static final int STATUS_WAITING = 2;
    public static final int STATUS_CONNECTING = 4;
    public static final int STATUS_DOWNLOADING = 8;
    public static final int STATUS_PAUSED = 16;
    public static final int STATUS_COMPLETED = 32;
    public static final int STATUS_FAILED = 64;

    private static DownloadManager instance;

    private final Store store;
    private final File dir;
    /**
     * enqueue's setup runs on this same pool, so with two transfers running it waits behind them.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Maps an id to the entity its worker owns; a worker goes on only while the mapped instance is
     * its own, so removing or replacing the entry stops it.
     */
    private final Map<Long, DownloadEntity> running = new ConcurrentHashMap<>();
    /**
     * Copy-on-write so worker threads can iterate while listeners are added or removed.
     */
    private final List<DownloadListenerAdapter> listeners = new CopyOnWriteArrayList<>();

    private DownloadManager(Context context) {
        store = new Store(context);
        dir = new File(context.getFilesDir(), "download");
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager(CallalinConfig.getContext());
        }
        return instance;
    }

    /**
     * Duplicates are ignored; onServiceConnected is posted with nulls, as no service is bound
     * here.
     */
    public void addListener(final DownloadListenerAdapter listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            HandlerUtils.post(() -> listener.onServiceConnected(null, null));
        }
    }

    public void removeListener(DownloadListenerAdapter listener) {
        listeners.remove(listener);
    }

    /**
     * Adds a download of url and starts it; the callback gets the new record on the main thread.
     */
    public void enqueue(final String url, final ValueCallback<DownloadEntity> callback) {
        executor.execute(() -> {
            DownloadEntity entity = new DownloadEntity();
            entity.url = url;
            entity.status = STATUS_WAITING;
            entity.id = store.insert(entity);
            entity.storePath = new File(dir, entity.id + "_" + fileName(url)).getAbsolutePath();
            store.update(entity);
            start(entity);
            if (callback != null) {
                HandlerUtils.post(() -> callback.onReceivedValue(entity));
            }
        });
    }

    public DownloadEntity get(long id) {
        DownloadEntity entity = running.get(id);
        // The running instance holds the live byte count; the stored row may lag by up to about
        // 200 ms.
        return entity != null ? entity : store.query(id);
    }

    public void pause(long id) {
        // Taking the entry out of running makes the worker stop at its next check; a download not
        // running is paused from its stored row, and completed ones are left alone.
        DownloadEntity entity = running.remove(id);
        if (entity == null) {
            entity = store.query(id);
        }
        if (entity != null && entity.status != STATUS_COMPLETED) {
            changeStatus(entity, STATUS_PAUSED);
        }
    }

    public void resume(long id) {
        // Starts from a fresh stored copy, but the byte offset comes from the file's length in
        // download, not from currentLength.
        DownloadEntity entity = store.query(id);
        if (entity != null && entity.status != STATUS_COMPLETED && !running.containsKey(id)) {
            start(entity);
        }
    }

    /**
     * Downloads the file again from the start.
     */
    public void refreshDownload(long id) {
        // The old worker stops because its instance left running; the file is deleted so the new
        // transfer's offset is 0.
        running.remove(id);
        DownloadEntity entity = store.query(id);
        if (entity != null) {
            new File(entity.storePath).delete();
            entity.currentLength = 0;
            start(entity);
        }
    }

    public void remove(final long id) {
        running.remove(id);
        DownloadEntity entity = store.query(id);
        if (entity != null) {
            new File(entity.storePath).delete();
            store.delete(id);
        }
        // Listeners are told even when no record existed.
        for (DownloadListenerAdapter l : listeners) {
            HandlerUtils.post(() -> l.onDownloadRemoved(id));
        }
    }

    private void start(final DownloadEntity entity) {
        // The entry is set before queuing and checked again when the task runs, so a pause or
        // refresh in between cancels it.
        running.put(entity.id, entity);
        changeStatus(entity, STATUS_WAITING);
        executor.execute(() -> {
            if (running.get(entity.id) == entity) {
                download(entity);
            }
        });
    }

    private void download(DownloadEntity entity) {
        HttpURLConnection connection = null;
        try {
            changeStatus(entity, STATUS_CONNECTING);
            File file = new File(entity.storePath);
            file.getParentFile().mkdirs();
            // The offset is the file's real length, so bytes written since the last store update
            // still count: a 307200-byte file sends Range bytes=307200-.
            long offset = file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(entity.url).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            // Only 200 and 206 pass; a 200 means the whole body is coming, so the offset drops to
            // 0 and setLength below empties the file.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            if (code == HttpURLConnection.HTTP_OK) {
                offset = 0;
            }
            long length = connection.getContentLengthLong();
            // Example: offset 307200 and a 206 with length 716800 give 1024000; an unknown length
            // stays -1.
            entity.contentLength = length < 0 ? -1 : offset + length;
            entity.currentLength = offset;
            // Checked again after connecting, since the download may have been paused while
            // connecting.
            if (running.get(entity.id) != entity) {
                return;
            }
            changeStatus(entity, STATUS_DOWNLOADING);
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Cuts off any bytes past the offset before writing there.
                out.setLength(offset);
                out.seek(offset);
                byte[] buffer = new byte[16 * 1024];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (running.get(entity.id) != entity) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    entity.currentLength += n;
                    // The store and listeners are updated at most about every 200 ms; the first
                    // read reports at once since lastReport starts at 0.
                    if (System.currentTimeMillis() - lastReport > 200) {
                        lastReport = System.currentTimeMillis();
                        store.update(entity);
                        progress(entity);
                    }
                }
            }
            // The final size is the bytes actually written, which also fills in an unknown length.
            entity.contentLength = entity.currentLength;
            progress(entity);
            running.remove(entity.id);
            changeStatus(entity, STATUS_COMPLETED);
            for (DownloadListenerAdapter l : listeners) {
                HandlerUtils.post(() -> l.onDownloadCompleted(entity.id));
            }
        } catch (IOException e) {
            // Only an owner still in running is marked failed, so a paused or refreshed download
            // keeps its status.
            if (running.remove(entity.id) == entity) {
                changeStatus(entity, STATUS_FAILED);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void progress(DownloadEntity entity) {
        final List<DownloadProgress> list = Collections.singletonList(
                new DownloadProgress(entity.id, entity.currentLength, entity.contentLength));
        for (DownloadListenerAdapter l : listeners) {
            HandlerUtils.post(() -> l.onDownloadProgressChange(list));
        }
    }

    private void changeStatus(DownloadEntity entity, int status) {
        int old = entity.status;
        entity.status = status;
        store.update(entity);
        final DownloadStatusChange change = new DownloadStatusChange(entity.id, old, status);
        for (DownloadListenerAdapter l : listeners) {
            HandlerUtils.post(() -> l.onDownloadStatusChange(change));
        }
    }

    private static String fileName(String url) {
        String path = url.replaceAll("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "file" : name;
    }

    /**
     * The downloads table of download.db.
     */
    private static class Store extends SQLiteOpenHelper {
        Store(Context context) {
            // Database version 1, and onUpgrade does nothing.
            super(context, "download.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE download (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT,"
                    + " store_path TEXT, content_length INTEGER, current_length INTEGER, status INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Synchronized because workers and callers share one helper.
         */
        synchronized long insert(DownloadEntity e) {
            return getWritableDatabase().insert("download", null, values(e));
        }

        synchronized void update(DownloadEntity e) {
            getWritableDatabase().update("download", values(e), "_id=?", new String[]{String.valueOf(e.id)});
        }

        synchronized void delete(long id) {
            getWritableDatabase().delete("download", "_id=?", new String[]{String.valueOf(id)});
        }

        /**
         * Columns are read by index in table order: _id, url, store_path, content_length,
         * current_length, status. Each call returns a new instance, which is never the one in
         * running, and null when there is no row.
         */
        synchronized DownloadEntity query(long id) {
            try (Cursor c = getReadableDatabase().query("download", null, "_id=?",
                    new String[]{String.valueOf(id)}, null, null, null)) {
                if (!c.moveToFirst()) {
                    return null;
                }
                DownloadEntity e = new DownloadEntity();
                e.id = c.getLong(0);
                e.url = c.getString(1);
                e.storePath = c.getString(2);
                e.contentLength = c.getLong(3);
                e.currentLength = c.getLong(4);
                e.status = c.getInt(5);
                return e;
            }
        }

        /**
         * The id is left out, so insert gets the autoincrement value and update targets it through
         * the where clause.
         */
        private static ContentValues values(DownloadEntity e) {
            ContentValues v = new ContentValues();
            v.put("url", e.url);
            v.put("store_path", e.storePath);
            v.put("content_length", e.contentLength);
            v.put("current_length", e.currentLength);
            v.put("status", e.status);
            return v;
        }
    }
}
