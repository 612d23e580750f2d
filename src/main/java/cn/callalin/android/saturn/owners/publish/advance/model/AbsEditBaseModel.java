package cn.callalin.android.saturn.owners.publish.advance.model;

/**
 * One item of the advanced note editor: the title, a text or an image.
 */
public abstract class AbsEditBaseModel {
}
