/*
 * Serializable set of settings for the new-topic screen, carried in an intent extra and then in a
 * fragment argument, so every field type must be serializable too. Instances are made only through
 * Builder: the private constructor copies each of its fields, and build() rejects a negative topic
 * type when no tags are given. copyFrom lets a caller start from an existing instance and change a
 * few values.
 */
package cn.callalin.android.saturn.core.newly.topic.activity;

import cn.callalin.android.core.utils.CollectionUtils;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.api.data.form.CarForm;
import cn.callalin.android.saturn.core.db.entity.QuoteDataEntity;
import cn.callalin.android.saturn.sdk.model.TagDetailJsonData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewTopicParams implements Serializable {
    /**
     * The builder has no setter for this field; only copyFrom assigns it, so params built from
     * scratch carry null here.
     */
    public final String from;
    public final long tagId;
    public final String title;
    public final String content;
    public final String titleHint;
    public final String contentHint;
    /**
     * Both editable flags default to true in Builder.
     */
    public final boolean titleEditable;
    public final boolean contentEditable;
    public final boolean deleteDraft;
    /**
     * Never null when built through Builder, because the list starts empty and setTags ignores
     * null. The caller's list is stored as is, so Builder.addTag also appends to that same list.
     */
    public final List<TagDetailJsonData> tags;
    public final String extra;
    public final List<String> images;
    public final RedirectLocation redirect;
    /**
     * The fields from here down are not final, so they can be changed after the params are built.
     */
    public String quote;
    public TagDetailJsonData mainTagData;
    /**
     * This default matches Builder's, but the constructor always overwrites it with the builder's
     * value.
     */
    public int successAction = 3;
    public int topicType;
    public String tagType;
    public String tagName;
    public QuoteDataEntity quoteDataEntity;
    /**
     * Null unless set on the builder; the same holds for carList.
     */
    public List<AskUser> askUserList;
    public List<CarForm> carList;

    private NewTopicParams(Builder builder) {
        this.tagId = builder.tagId;
        this.topicType = builder.topicType;
        this.deleteDraft = builder.deleteDraft;
        this.title = builder.title;
        this.content = builder.content;
        this.titleHint = builder.titleHint;
        this.contentHint = builder.contentHint;
        this.titleEditable = builder.titleEditable;
        this.contentEditable = builder.contentEditable;
        this.tags = builder.tags;
        this.extra = builder.extra;
        this.images = builder.images;
        this.redirect = builder.redirect;
        this.from = builder.from;
        this.quote = builder.quote;
        this.mainTagData = builder.mainTagData;
        this.successAction = builder.successAction;
        this.quoteDataEntity = builder.quoteDataEntity;
        this.askUserList = builder.askUserList;
        this.carList = builder.carList;
        this.tagType = builder.tagType;
        this.tagName = builder.tagName;
    }

    /**
     * A user id and display name pair carried in askUserList.
     */
    public static final class AskUser implements Serializable {
        public String userId;
        public String userName;

        public AskUser() {
        }

        public AskUser(String userId, String userName) {
            this.userId = userId;
            this.userName = userName;
        }
    }

    /**
     * Fluent builder whose setters each return this so calls can be chained. Each build() call
     * creates new params that share the builder's list instances.
     */
    public static final class Builder {
        private long tagId;
        private int topicType;
        private int successAction = 3;

        private String tagType;
        private String tagName;
        private String title;
        private String content;
        private String titleHint;
        private String contentHint;
        private boolean titleEditable = true;
        private boolean contentEditable = true;
        private boolean deleteDraft = false;
        private List<TagDetailJsonData> tags = new ArrayList<>();


        private String extra;
        private List<String> images;
        private QuoteDataEntity quoteDataEntity;
        private RedirectLocation redirect;
        private String quote;
        private TagDetailJsonData mainTagData;
        private String from;

        private List<AskUser> askUserList;
        private List<CarForm> carList;

        /**
         * Topic type and tag id are required up front; setTopicType and setTagId can still change
         * them later.
         */
        public Builder(int topicType, long tagId) {
            this.tagId = tagId;
            this.topicType = topicType;
        }

        public Builder setCarList(List<CarForm> carList) {
            // A null car list is ignored and keeps any list set before.
            if (carList != null) {
                this.carList = carList;
            }
            return this;
        }

        public Builder setTopicType(int topicType) {
            this.topicType = topicType;
            return this;
        }

        public Builder setImages(List<String> images) {
            this.images = images;
            return this;
        }

        public Builder setSuccessAction(int action) {
            this.successAction = action;
            return this;
        }

        public Builder setTags(List<TagDetailJsonData> tags) {
            // A null list is ignored, so the default empty list or an earlier list stays in place.
            if (tags != null) {
                this.tags = tags;
            }
            return this;
        }

        public Builder setTagId(long tagId) {
            this.tagId = tagId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public NewTopicParams build() {
            // Fails only when the type is negative and there are no tags. For example, type -1
            // with one tag passes, and type 0 with no tags also passes.
            if (topicType < 0 && CollectionUtils.isEmpty(tags)) {
                throw new IllegalStateException("[topicType] or [tags] is missing!");
            }
            return new NewTopicParams(this);
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setContentHint(String contentHint) {
            this.contentHint = contentHint;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setTagName(String tagName) {
            this.tagName = tagName;
            return this;
        }

        public Builder setTagType(String tagType) {
            this.tagType = tagType;
            return this;
        }

        public Builder setTitleHint(String titleHint) {
            this.titleHint = titleHint;
            return this;
        }

        public Builder quote(String quote) {
            this.quote = quote;
            return this;
        }

        public Builder setContentEditable(boolean contentEditable) {
            this.contentEditable = contentEditable;
            return this;
        }

        public Builder setDeleteDraft(boolean deleteDraft) {
            this.deleteDraft = deleteDraft;
            return this;
        }

        public Builder setTitleEditable(boolean titleEditable) {
            this.titleEditable = titleEditable;
            return this;
        }

        /**
         * Same effect as setTitle; copyFrom uses this one.
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setAskUserList(List<AskUser> askUserList) {
            this.askUserList = askUserList;
            return this;
        }

        public Builder setRedirect(RedirectLocation redirectLocation) {
            this.redirect = redirectLocation;
            return this;
        }

        public Builder setQuoteDataEntity(QuoteDataEntity quoteData) {
            this.quoteDataEntity = quoteData;
            return this;
        }

        public Builder setMainTagData(TagDetailJsonData mainTagData) {
            this.mainTagData = mainTagData;
            return this;
        }

        public Builder addTag(TagDetailJsonData tag) {
            // Tags with an empty name are dropped. The tag is appended to whichever list is
            // current, which after setTags is the caller's own list.
            if (tag != null && !StringUtils.isEmpty(tag.getTagName())) {
                tags.add(tag);
            }
            return this;
        }

        /**
         * Copies every field of params into this builder and overrides the type and tag id given
         * to the constructor. Null tag or car lists in params do not replace the builder's lists.
         * Non-null lists are shared with params, not copied.
         */
        public Builder copyFrom(NewTopicParams params) {
            setTagId(params.tagId);
            setTagType(params.tagType);
            setTagName(params.tagName);
            setImages(params.images);
            setTags(params.tags);
            quote(params.quote);
            title(params.title);
            setExtra(params.extra);
            setContent(params.content);
            setRedirect(params.redirect);
            setTitleHint(params.titleHint);
            setTopicType(params.topicType);
            setDeleteDraft(params.deleteDraft);
            setContentHint(params.contentHint);
            setTitleEditable(params.titleEditable);
            setContentEditable(params.contentEditable);
            setMainTagData(params.mainTagData);
            setCarList(params.carList);
            setQuoteDataEntity(params.quoteDataEntity);
            setSuccessAction(params.successAction);//设置发帖行为
            setAskUserList(params.askUserList);
            // Assigned directly because the builder offers no setter for from.
            from = params.from;
            return this;
        }
    }


    public enum RedirectLocation {
        TOPIC, // 跳转到刚发布的帖子
        TAG, // 返回到 tag 页
        ;

        public static RedirectLocation from(String rl) {
            try {
                // Matching ignores case, so "topic" gives TOPIC. Unknown names, and a null string
                // whose toUpperCase call throws, return null instead of an exception.
                return valueOf(rl.toUpperCase());
            } catch (Exception e) {
                return null;
            }
        }
    }
}
