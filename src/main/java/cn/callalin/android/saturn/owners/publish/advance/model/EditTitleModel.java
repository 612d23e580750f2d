/*
 * The note's title item; the editor adapter writes each edit into title.
 */
package cn.callalin.android.saturn.owners.publish.advance.model;

public class EditTitleModel extends AbsEditBaseModel {
    public String title;
}
