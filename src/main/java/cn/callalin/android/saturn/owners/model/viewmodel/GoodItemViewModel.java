package cn.callalin.android.saturn.owners.model.viewmodel;

import java.io.Serializable;

/**
 * A topic the user is good at (a tag).
 */
public class GoodItemViewModel implements Serializable {
    public String tagId;
    public String tagName;
}
