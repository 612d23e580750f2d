package label;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A row of t_label in a label's question bank. tags lists the root tag ids, comma separated.
 */
public class LabelEntity {
    public long id;
    public int type;
    public String name;
    public String groupTypeName;
    public String description;
    public long parentId;
    public String tags;
    public int supportVip;
    public int status;
    public int chapterCount;

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    /**
     * The ids in tags, in order; null when the label names none.
     */
    public Set<Long> getTagIds() {
        if (tags == null || tags.trim().isEmpty()) {
            return null;
        }
        Set<Long> ids = new LinkedHashSet<>();
        for (String part : tags.split(",")) {
            if (!part.trim().isEmpty()) {
                ids.add(Long.parseLong(part.trim()));
            }
        }
        return ids;
    }
}
