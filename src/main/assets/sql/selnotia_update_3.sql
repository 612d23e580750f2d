-- Version 3: underlines in question texts.
create table t_underline (_id integer primary key autoincrement, exam_id integer, data_id text, data_type integer, content text);
