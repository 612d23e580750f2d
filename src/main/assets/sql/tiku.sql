-- The question bank of one label (LocalDatabaseHolder): the label, its tag tree, its questions.
create table t_config (name text primary key, value text);
create table t_label (_id integer primary key, type integer, name text, group_type_name text, description text, parent_id integer, tags text, support_vip integer);
create table t_tag (_id integer primary key, name text, description text, parent_id integer);
create table t_question (code text primary key, style integer, status integer, display_order integer, question_year integer, difficulty real, content text, options text, answer text, explain text);
create table t_vip_question (code text primary key, style integer, status integer, display_order integer, question_year integer, difficulty real, content text, options text, answer text, explain text);
create table t_question_tag (question_code text, tag_id integer);
