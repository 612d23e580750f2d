package cn.callalin.android.saturn.core.newly.channel.model;

/**
 * Tags the community knows by id.
 */
public class TagData {
    /** The Q&A tag "车友问答". */
    private static final long ASK_TAG_ID = 103;

    public static long getAskTagId() {
        return ASK_TAG_ID;
    }
}
