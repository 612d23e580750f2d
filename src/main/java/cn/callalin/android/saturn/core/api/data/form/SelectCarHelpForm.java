package cn.callalin.android.saturn.core.api.data.form;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The form of a car-help topic (its extra data): the wishes picked as tags, the cars asked about,
 * and the needs written out.
 */
public class SelectCarHelpForm implements Serializable {
    private List<TagItem> tagList = new ArrayList<>();
    private List<CarForm> carList = new ArrayList<>();
    private String extraNeeds;

    public List<TagItem> getTagList() {
        return tagList;
    }

    public void setTagList(List<TagItem> tagList) {
        this.tagList = tagList;
    }

    public List<CarForm> getCarList() {
        return carList;
    }

    public void setCarList(List<CarForm> carList) {
        this.carList = carList;
    }

    public String getExtraNeeds() {
        return extraNeeds;
    }

    public void setExtraNeeds(String extraNeeds) {
        this.extraNeeds = extraNeeds;
    }

    /**
     * One wish: its kind ("priceRange", "carType" …) and value.
     */
    public static class TagItem implements Serializable {
        private String type;
        private String value;

        public TagItem() {
        }

        public TagItem(String type, String value) {
            this.type = type;
            this.value = value;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
