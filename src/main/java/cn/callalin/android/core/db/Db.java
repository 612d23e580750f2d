package cn.callalin.android.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A SQLite database of IdEntity rows. A class maps to its table by name, QuestionStatusEntity to
 * t_question_status, and each field to the column of the same name in snake case, editableAnswer
 * to editable_answer; the id is the _id column.
 */
public class Db {

    private final SQLiteOpenHelper helper;

    Db(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public static boolean isPersisted(IdEntity entity) {
        return entity != null && entity.getId() > 0;
    }

    public <T extends IdEntity> List<T> queryList(Class<T> type, Query query) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(query.sql, query.args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                list.add(read(type, cursor));
            }
        }
        return list;
    }

    public <T extends IdEntity> T queryFirst(Class<T> type, Query query) {
        try (Cursor cursor = helper.getReadableDatabase().rawQuery(query.sql, query.args.toArray(new String[0]))) {
            return cursor.moveToFirst() ? read(type, cursor) : null;
        }
    }

    /**
     * Inserts an entity that is not persisted and sets its id; updates the row of one that is.
     */
    public void save(IdEntity entity) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = values(entity);
        String table = tableName(entity.getClass());
        if (isPersisted(entity) && db.update(table, values, "_id=?", new String[]{String.valueOf(entity.getId())}) > 0) {
            return;
        }
        if (isPersisted(entity)) {
            values.put("_id", entity.getId());
        }
        entity.setId(db.insertOrThrow(table, null, values));
    }

    /**
     * Saves each entity, all or none.
     */
    public void saveAll(List<? extends IdEntity> entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (IdEntity entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes the rows matching the where clause, every row when it is null.
     */
    public int delete(Class<? extends IdEntity> type, String where, String[] whereArgs) {
        return helper.getWritableDatabase().delete(tableName(type), where, whereArgs);
    }

    static String tableName(Class<?> type) {
        String name = type.getSimpleName();
        if (name.endsWith("Entity")) {
            name = name.substring(0, name.length() - "Entity".length());
        }
        return "t_" + snake(name);
    }

    static String snake(String name) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    sb.append('_');
                }
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != IdEntity.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers())) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static ContentValues values(IdEntity entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(entity.getClass())) {
                Object v = f.get(entity);
                String column = snake(f.getName());
                if (v == null) {
                    values.putNull(column);
                } else if (v instanceof Boolean) {
                    values.put(column, (Boolean) v ? 1 : 0);
                } else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
                    values.put(column, ((Number) v).longValue());
                } else if (v instanceof Number) {
                    values.put(column, ((Number) v).doubleValue());
                } else if (v instanceof String) {
                    values.put(column, (String) v);
                } else if (v instanceof byte[]) {
                    values.put(column, (byte[]) v);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T extends IdEntity> T read(Class<T> type, Cursor cursor) {
        try {
            T entity = type.getDeclaredConstructor().newInstance();
            int idIndex = cursor.getColumnIndex("_id");
            if (idIndex >= 0) {
                entity.setId(cursor.getLong(idIndex));
            }
            for (Field f : columns(type)) {
                int i = cursor.getColumnIndex(snake(f.getName()));
                if (i < 0 || cursor.isNull(i)) {
                    continue;
                }
                Class<?> t = f.getType();
                if (t == String.class) {
                    f.set(entity, cursor.getString(i));
                } else if (t == int.class || t == Integer.class) {
                    f.set(entity, cursor.getInt(i));
                } else if (t == long.class || t == Long.class) {
                    f.set(entity, cursor.getLong(i));
                } else if (t == boolean.class || t == Boolean.class) {
                    f.set(entity, cursor.getInt(i) != 0);
                } else if (t == float.class || t == Float.class) {
                    f.set(entity, cursor.getFloat(i));
                } else if (t == double.class || t == Double.class) {
                    f.set(entity, cursor.getDouble(i));
                } else if (t == byte[].class) {
                    f.set(entity, cursor.getBlob(i));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + type, e);
        }
    }
}
