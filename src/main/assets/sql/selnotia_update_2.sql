-- Version 2: essay exams.
create table t_shenlun_exam_question (_id integer primary key autoincrement, exam_id integer, code text, answer text, elapsed integer, mark integer default 0);
create table t_shenlun_exam_material (_id integer primary key autoincrement, exam_id integer, material_id integer);
