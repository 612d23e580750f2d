package tree;

import java.io.Serializable;

/**
 * A row of an expandable tree shown as a flat list: its depth and whether its children are shown.
 */
public class TreeNode implements Serializable {
    public int level;
    public boolean expand;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
