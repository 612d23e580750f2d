create table t_jifen_event (_id integer primary key autoincrement, event_name text, create_time integer);
