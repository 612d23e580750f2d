/*
 * Queues coin events in jifen.db, which is created from sql/jifen.sql. All access goes through one
 * lazily built shared instance whose methods are all synchronized, so inserts, reads and deletes
 * never interleave.
 */
package cn.callalin.android.jifen.lib.db;

import cn.callalin.android.core.db.Db;
import cn.callalin.android.core.db.DbBuilder;
import cn.callalin.android.core.db.Query;

import java.util.List;

/**
 * The queue of coin events waiting to be sent, oldest first.
 */
public class JifenDb {
    private static JifenDb instance;
    private final Db db = new DbBuilder().setDbName("jifen.db").setInitSqlPath("sql/jifen.sql").build();

    public static synchronized JifenDb getInstance() {
        if (instance == null) {
            instance = new JifenDb();
        }
        return instance;
    }

    public synchronized void insert(JifenEventEntity entity) {
        db.save(entity);
    }

    /**
     * Reads at most count rows, lowest _id first; count 5 gives the five oldest, or fewer if fewer
     * are queued.
     */
    public synchronized List<JifenEventEntity> fetchList(int count) {
        return db.queryList(JifenEventEntity.class,
                Query.create("select * from t_jifen_event order by _id limit ?", String.valueOf(count)));
    }

    public synchronized void deleteById(long id) {
        db.delete(JifenEventEntity.class, "_id=?", new String[]{String.valueOf(id)});
    }
}
