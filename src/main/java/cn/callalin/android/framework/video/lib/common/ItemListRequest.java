/*
 * Asks the short-video API for the state of several videos. idList is sent unchanged as the only
 * own parameter, for example "3,8". BaseApiRequest adds the authToken and parses the data as
 * ItemListHolder<VideoState>.
 */
package cn.callalin.android.framework.video.lib.common;

import cn.callalin.android.framework.video.lib.common.model.entity.ItemListHolder;
import cn.callalin.android.framework.video.lib.common.model.entity.VideoState;
import cn.callalin.android.framework.video.lib.common.api.base.BaseApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's state of each video in idList (comma-separated ids).
 */
public class ItemListRequest extends BaseApiRequest<ItemListHolder<VideoState>> {
    private final String idList;

    public ItemListRequest(String idList) {
        this.idList = idList;
    }

    @Override
    protected String getPath() {
        return "/api/open/video/get-video-state-list.htm";
    }

    @Override
    protected Map<String, String> initParams() {
        // Built fresh on each call; BaseApiRequest copies the map before adding authToken.
        Map<String, String> params = new HashMap<>();
        params.put("idList", idList);
        return params;
    }
}
