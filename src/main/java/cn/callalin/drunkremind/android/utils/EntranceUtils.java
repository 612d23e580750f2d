/*
 * Process-wide static state: each recordEntrance overwrites the last page id and node, which are
 * read when a lead is built.
 */
package cn.callalin.drunkremind.android.utils;

/**
 * Which page a lead was started from, sent with the lead.
 */
public class EntranceUtils {
    public enum EntranceNode {
        车辆列表, 车辆详情, 我的收藏
    }

    private static int pageId;
    private static EntranceNode node;

    public static void recordEntrance(int pageId, EntranceNode node) {
        EntranceUtils.pageId = pageId;
        EntranceUtils.node = node;
    }

    public static String getEntrancePageId() {
        // Gives "0" before anything is recorded.
        return String.valueOf(pageId);
    }

    public static String getEntrancePageName() {
        // The enum constant's own name, or "" when none is set.
        return node == null ? "" : node.name();
    }
}
