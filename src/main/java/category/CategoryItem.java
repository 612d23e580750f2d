package category;

/**
 * A chapter header in a course's list: its videos or questions follow it while it is expanded.
 */
public class CategoryItem {
    private final long id;
    private final String name;
    private boolean expanded;
    /** Whether a tap folds or unfolds the chapter. */
    private final boolean expandable;
    /** A short mark beside the name, such as 可试听. */
    private final String tag;

    public CategoryItem(long id, String name, boolean expanded, boolean expandable) {
        this(id, name, expanded, expandable, null);
    }

    public CategoryItem(long id, String name, boolean expanded, boolean expandable, String tag) {
        this.id = id;
        this.name = name;
        this.expanded = expanded;
        this.expandable = expandable;
        this.tag = tag;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public String getTag() {
        return tag;
    }
}
