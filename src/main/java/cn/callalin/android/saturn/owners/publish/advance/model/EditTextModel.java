/*
 * A text item of a note; the editor adapter writes each edit into text.
 */
package cn.callalin.android.saturn.owners.publish.advance.model;

public class EditTextModel extends AbsEditBaseModel {
    public String text;

    public EditTextModel(String text) {
        this.text = text;
    }
}
