/*
 * All three fields are final: the item list as given, the close flag, and an AdLogicModel made
 * from the request id.
 */
package cn.callalin.android.sdk.advert.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One ad position's answer: its items, whether the user may close it, and the request it came
 * from.
 */
public class Ad implements Serializable {
    private final List<AdItem> list;
    private final boolean closeable;
    private final AdLogicModel adLogicModel;

    public Ad(List<AdItem> list, boolean closeable, long requestId) {
        this.list = list;
        this.closeable = closeable;
        this.adLogicModel = new AdLogicModel(requestId);
    }

    public List<AdItem> getList() {
        return list;
    }

    public boolean getCloseable() {
        return closeable;
    }

    public AdLogicModel getAdLogicModel() {
        return adLogicModel;
    }

    /**
     * Its constructor is package-private, so only Ad or this package creates one; it carries the
     * request id of the answer.
     */
    public static class AdLogicModel implements Serializable {
        private final long requestId;

        AdLogicModel(long requestId) {
            this.requestId = requestId;
        }

        public long getRequestId() {
            return requestId;
        }
    }
}
