package cn.callalin.android.saturn.owners.publish.advance.model;

import java.util.List;

/**
 * A picture in the note: its local path and, once uploaded, its url and size; dataList is the
 * item list it was put into.
 */
public class EditImageModel extends AbsEditBaseModel {
    public String imgPath;
    public String url;
    public int width;
    public int height;
    public List<AbsEditBaseModel> dataList;
}
