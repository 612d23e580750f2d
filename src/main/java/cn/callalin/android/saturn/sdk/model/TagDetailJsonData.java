/*
 * Serializable bean of one tag: counts, names, codes and flags, plus three nested objects (a
 * Config listing tab types, an AskTagInfo with two ints, and a TalentCardJsonData). Unlike the
 * plain beans, it defines its own identity: equals and hashCode go by tagId and fall back to
 * tagName only when tagId is 0, so these objects work as keys in hash sets and maps. toString
 * gives either a type-and-name string or an empty string. Because equals and hashCode read mutable
 * fields, changing tagId or tagName while the object sits in a HashSet or HashMap leaves it filed
 * under its old hash.
 */
package cn.callalin.android.saturn.sdk.model;

import cn.callalin.android.saturn.sdk.data.TalentCardJsonData;
import java.io.Serializable;
import java.util.List;

/**
 * A tag (a topic's subject, a car series, a city, a school …) and its page's data.
 */
public class TagDetailJsonData implements Serializable {
    private long tagId;
    private int tagType;
    private int topicCount;
    private int memberCount;
    private int subscribeCount;
    private String tagName;
    private String labelName;
    private String logo;
    private String description;
    private String schoolCode;
    private String cityCode;
    private boolean removable;
    private boolean subscribed;
    private Config config;
    private AskTagInfo askTagInfo;
    private TalentCardJsonData darenSimple;

    /** saturn-other: one tag, by its id (a tag not yet made, id 0, by its name), as a topic's tag edits compare them. */
    @Override
    public boolean equals(Object o) {
        // Trace: ids 5 and 5 are equal whatever the names; ids 0 and 0 are equal only if the names
        // match, and two null names count as a match; ids 5 and 0 never are. tagType, labelName
        // and the other fields take no part, so two tags that differ only in type are equal.
        return o instanceof TagDetailJsonData && ((TagDetailJsonData) o).tagId == tagId
                && (tagId != 0 || java.util.Objects.equals(((TagDetailJsonData) o).tagName, tagName));
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a nonzero id hashes by the id alone, while id 0 hashes by the name,
        // and a null name gives 0.
        return tagId != 0 ? Long.hashCode(tagId) : java.util.Objects.hashCode(tagName);
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public AskTagInfo getAskTagInfo() {
        return askTagInfo;
    }

    public void setAskTagInfo(AskTagInfo askTagInfo) {
        this.askTagInfo = askTagInfo;
    }

    public TalentCardJsonData getDarenSimple() {
        return darenSimple;
    }

    public void setDarenSimple(TalentCardJsonData darenSimple) {
        this.darenSimple = darenSimple;
    }

    public TagDetailJsonData() {
    }

    public TagDetailJsonData(long tagId, int tagType, String tagName) {
        this.tagId = tagId;
        this.tagType = tagType;
        this.tagName = tagName;
        // labelName starts equal to tagName, but a later setTagName call does not update it.
        this.labelName = tagName;
    }

    /**
     * The key SelectedTagsView and the publish page keep tags under: type and name.
     */
    @Override
    public String toString() {
        // A tag with type 2 and name "Hills" gives "2:Hills"; a null name gives "" whatever the
        // type. Unlike equals, this uses the type and ignores tagId, so two equal tags can print
        // differently.
        return tagName == null ? "" : tagType + ":" + tagName;
    }

    /**
     * The sub-tabs the tag page shows, by their type.
     */
    public static class Config implements Serializable {
        /**
         * Null until set; it holds Integer tab types, so a reader checks the list for null before
         * using it.
         */
        private List<Integer> showTabs;

        public List<Integer> getShowTabs() {
            return showTabs;
        }

        public void setShowTabs(List<Integer> showTabs) {
            this.showTabs = showTabs;
        }
    }

    public static class AskTagInfo implements Serializable {
        private int askUserCount;
        private int rewardMoney;

        public int getAskUserCount() {
            return askUserCount;
        }

        public void setAskUserCount(int askUserCount) {
            this.askUserCount = askUserCount;
        }

        public int getRewardMoney() {
            return rewardMoney;
        }

        public void setRewardMoney(int rewardMoney) {
            this.rewardMoney = rewardMoney;
        }
    }
}
