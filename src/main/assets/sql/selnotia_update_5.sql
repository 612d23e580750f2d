-- Version 5: answers edited before they are submitted, and drafts in exams.
alter table t_question_status add column editable_answer text;
alter table t_xingce_exam_question add column draft text;
