-- Version 4: downloads and e-book chapters.
create table t_download_item (_id integer primary key autoincrement, download_id integer, url text, content_length integer, downloaded_length integer, md5 text, item_id integer, group_id text, item_type text, related_id text, extra_info text);
create table t_epub_chapters (_id integer primary key autoincrement, book_id integer, chapters text);
