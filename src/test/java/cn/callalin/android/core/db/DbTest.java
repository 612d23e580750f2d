/*
 * Robolectric tests of the Db wrapper. open builds a database named test.db at the given version,
 * creating it from an init script or upgrading it with numbered scripts. QuestionStatusEntity rows
 * are saved, queried with SQL through Query and deleted. setUp initialises the config, which these
 * tests expect before any Db is built.
 */
package cn.callalin.android.core.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import cn.callalin.android.core.config.CallalinConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DbTest {

    public static class QuestionStatusEntity extends IdEntity {
        public String code;
        public String editableAnswer;
        public int status;

        /**
         * Returns this, so an entity can be built and filled in one expression.
         */
        QuestionStatusEntity with(String code, String editableAnswer) {
            this.code = code;
            this.editableAnswer = editableAnswer;
            return this;
        }
    }

    @Before
    public void setUp() {
        CallalinConfig.init(RuntimeEnvironment.getApplication(), true);
    }

    /**
     * The upgrade handler is given a script name prefix, and the test expects an old database to
     * run only the scripts after its own version.
     */
    private static Db open(int version) {
        return new DbBuilder().setDbName("test.db").setInitSqlPath("sql/selnotia.sql").setVersion(version)
                .setUpgradeHandler(new SqlUpgradeHandler("sql/selnotia_update_")).build();
    }

    @Test
    public void newDatabaseIsCreatedFromScriptAndSaveInsertsThenUpdates() {
        Db db = open(5);
        QuestionStatusEntity entity = new QuestionStatusEntity().with("q1", "draft");
        // The first save inserts the row and gives the entity an id, which is how isPersisted
        // becomes true.
        db.save(entity);
        assertTrue(Db.isPersisted(entity));
        entity.status = 2;
        // Saving an entity that already has an id updates its row, so the table still holds one
        // row with the draft kept and status 2.
        db.save(entity);
        QuestionStatusEntity read = db.queryFirst(QuestionStatusEntity.class, Query.create("select * from t_question_status where code=?", "q1"));
        assertEquals(entity.getId(), read.getId());
        assertEquals("draft", read.editableAnswer);
        assertEquals(2, read.status);
        assertEquals(1, db.queryList(QuestionStatusEntity.class, Query.create("select * from t_question_status")).size());
        // The where clause and its arguments pick the rows, so removing q1 leaves the table empty.
        db.delete(QuestionStatusEntity.class, "code=?", new String[]{"q1"});
        assertNull(db.queryFirst(QuestionStatusEntity.class, Query.create("select * from t_question_status")));
    }

    @Test
    public void oldDatabaseRunsOnlyTheLaterUpgradeScripts() {
        // A version 4 database is built by hand, and none of its columns is named after
        // editableAnswer. Reading back "kept" after opening at version 5 shows the upgrade made
        // that field storable and kept the tables.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("test.db"), null);
        old.execSQL("create table t_question_status (_id integer primary key autoincrement, code text unique, answer text, draft text, status integer, elapsed integer)");
        old.execSQL("create table t_xingce_exam_question (_id integer primary key autoincrement, exam_id integer, code text)");
        old.setVersion(4);
        old.close();
        Db db = open(5);
        db.save(new QuestionStatusEntity().with("q1", "kept"));
        assertEquals("kept", db.queryFirst(QuestionStatusEntity.class, Query.create("select * from t_question_status")).editableAnswer);
    }

    @Test
    public void saveAllKeepsNoneWhenOneFails() {
        Db db = open(5);
        try {
            // Both entities share the code q1, so the second insert fails. The empty table
            // afterwards shows that the first insert was undone too.
            db.saveAll(Arrays.asList(new QuestionStatusEntity().with("q1", null), new QuestionStatusEntity().with("q1", null)));
            fail();
        } catch (SQLiteException expected) {
        }
        assertTrue(db.queryList(QuestionStatusEntity.class, Query.create("select * from t_question_status")).isEmpty());
    }
}
