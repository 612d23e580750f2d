package cn.selnotia.app.android.db;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.selnotia.app.android.AnswerTesting;
import cn.selnotia.app.android.db.dao.QuestionStatusDao;

/** DB-02: a version 1 answer store is upgraded through sql/selnotia_update_N to the current one, its answers kept. */
@RunWith(RobolectricTestRunner.class)
public class SelnotiaDbUpgradeTest {
    @Test
    public void upgradesKeepingAnswers() {
        android.app.Application app = AnswerTesting.start();
        app.getDatabasePath("selnotia.db").getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("selnotia.db"), null);
        v1.execSQL("create table t_question_status (_id integer primary key autoincrement, code text unique, answer text, draft text, status integer default 0, elapsed integer default 0)");
        v1.execSQL("create table t_exam (_id integer primary key autoincrement, name text, type integer, exam_type text, paper_id integer, exam_name text, label_id integer, begin_time integer, end_time integer, duration integer, elapsed integer, question_count integer, answered_count integer, extra_data text, current_question_code text, status integer default 0)");
        v1.execSQL("create table t_xingce_exam_question (_id integer primary key autoincrement, exam_id integer, code text, answer text, elapsed integer, chapter_name text, chapter_id integer, status integer default 0, style integer, mark integer default 0)");
        v1.execSQL("insert into t_question_status (code, answer, status) values ('q101001', 'A', 1)");
        v1.setVersion(1);
        v1.close();

        QuestionStatusDao.INSTANCE.updateEditableAnswer("q101001", "草稿答案");
        assertEquals("A", QuestionStatusDao.INSTANCE.getByCode("q101001").getAnswer());
        assertEquals("草稿答案", QuestionStatusDao.INSTANCE.getByCode("q101001").getEditableAnswer());
        store.UnderlineStore.save(1L, "q101001", 0, java.util.List.of(new cn.selnotia.app.android.db.entity.UnderlineInfo(0, 4)));
        assertEquals(4, store.UnderlineStore.get(1L, "q101001", 0).get(0).getEnd());
    }
}
