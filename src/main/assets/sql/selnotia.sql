-- The app's local answer store (SelnotiaDb, version 5). Tables and columns follow the entities of
-- cn.selnotia.app.android.db.entity (QuestionStatusEntity -> t_question_status, examId -> exam_id).
create table t_question_status (_id integer primary key autoincrement, code text unique, answer text, editable_answer text, draft text, status integer default 0, elapsed integer default 0);
create table t_exam (_id integer primary key autoincrement, name text, type integer, exam_type text, paper_id integer, exam_name text, label_id integer, begin_time integer, end_time integer, duration integer, elapsed integer, question_count integer, answered_count integer, extra_data text, current_question_code text, status integer default 0);
create table t_xingce_exam_question (_id integer primary key autoincrement, exam_id integer, code text, answer text, elapsed integer, chapter_name text, chapter_id integer, status integer default 0, style integer, draft text, mark integer default 0);
create table t_shenlun_exam_question (_id integer primary key autoincrement, exam_id integer, code text, answer text, elapsed integer, mark integer default 0);
create table t_shenlun_exam_material (_id integer primary key autoincrement, exam_id integer, material_id integer);
create table t_underline (_id integer primary key autoincrement, exam_id integer, data_id text, data_type integer, content text);
create table t_download_item (_id integer primary key autoincrement, download_id integer, url text, content_length integer, downloaded_length integer, md5 text, item_id integer, group_id text, item_type text, related_id text, extra_info text);
create table t_epub_chapters (_id integer primary key autoincrement, book_id integer, chapters text);
