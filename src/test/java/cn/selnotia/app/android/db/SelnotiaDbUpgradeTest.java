/*
 * Builds a version 1 selnotia.db by hand with raw SQLite, then opens it through DbBuilder at
 * SelnotiaDb.VERSION with a SqlUpgradeHandler using the prefix sql/selnotia_update_. It checks
 * that the existing answer row survives, that the upgraded question status row can be saved with
 * an editable answer and read back, and that a t_underline table accepts a saved row.
 */
package cn.selnotia.app.android.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.callalin.android.core.db.Db;
import cn.callalin.android.core.db.DbBuilder;
import cn.callalin.android.core.db.Query;
import cn.callalin.android.core.db.SqlUpgradeHandler;
import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.db.entity.QuestionStatusEntity;
import cn.selnotia.app.android.db.entity.UnderlineEntity;

/** A version 1 answer store is upgraded through sql/selnotia_update_N to SelnotiaDb's version, its answers kept. */
@RunWith(RobolectricTestRunner.class)
public class SelnotiaDbUpgradeTest {
    @Test
    public void upgradesKeepingAnswers() {
        Application app = AnswerTesting.start();
        // A fresh test application may not yet have its databases directory, and
        // openOrCreateDatabase cannot create the file without it.
        app.getDatabasePath("selnotia.db").getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("selnotia.db"), null);
        v1.execSQL("create table t_question_status (_id integer primary key autoincrement, code text unique, answer text, draft text, status integer default 0, elapsed integer default 0)");
        v1.execSQL("create table t_xingce_exam_question (_id integer primary key autoincrement, exam_id integer, code text, answer text, elapsed integer, chapter_name text, chapter_id integer, status integer default 0, style integer, mark integer default 0)");
        v1.execSQL("insert into t_question_status (code, answer, status) values ('q101001', 'A', 1)");
        // setVersion(1) marks the hand-built file as version 1, the point the upgrade runs from;
        // closing it releases the file before Db opens it.
        v1.setVersion(1);
        v1.close();

        Db db = new DbBuilder().setDbName("selnotia.db").setInitSqlPath("sql/selnotia.sql").setVersion(SelnotiaDb.VERSION)
                .setUpgradeHandler(new SqlUpgradeHandler("sql/selnotia_update_")).build();
        QuestionStatusEntity status = db.queryFirst(QuestionStatusEntity.class, Query.create("select * from t_question_status where code=?", "q101001"));
        assertEquals("A", status.getAnswer());
        // The row read above is the only one in t_question_status, so the unfiltered select
        // further down must return it with this draft.
        status.setEditableAnswer("草稿答案");
        db.save(status);
        // t_underline is not in the version 1 schema built above, so a row saved and read back
        // shows the upgrade created the table.
        UnderlineEntity underline = new UnderlineEntity();
        underline.setContent("[]");
        db.save(underline);
        assertEquals("草稿答案", db.queryFirst(QuestionStatusEntity.class, Query.create("select * from t_question_status")).getEditableAnswer());
        assertEquals(1, db.queryList(UnderlineEntity.class, Query.create("select * from t_underline")).size());
    }
}
