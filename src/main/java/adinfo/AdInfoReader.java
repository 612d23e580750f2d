package adinfo;

import model.AdModel;

/**
 * Reads a network's raw ad data (org.json, as the networks hand it) into an AdModel.
 */
public class AdInfoReader {
    private final org.json.JSONObject json;

    public AdInfoReader(org.json.JSONObject json) {
        this.json = json;
    }

    public AdModel readModel() {
        return new AdModel(com.alibaba.fastjson.JSON.parseObject(json.toString()));
    }
}
