/*
 * Looks up readable text for an ad network error code in a fixed table.
 */
package cr;

import java.util.HashMap;
import java.util.Map;

/**
 * What the Tencent (GDT) network's error codes mean.
 */
public class DetailErrorMapper {
    private static final Map<Integer, String> DETAILS = new HashMap<>();

    static {
        DETAILS.put(3001, "网络异常");
        DETAILS.put(4001, "参数错误");
        DETAILS.put(4003, "广告位错误");
        DETAILS.put(5004, "没有广告");
        DETAILS.put(5005, "曝光量已达日上限");
        DETAILS.put(5009, "曝光量已达小时上限");
        DETAILS.put(6000, "未知错误");
    }

    /**
     * A null code, or a code not in the table, gives null.
     */
    public static String describe(Integer code) {
        return code == null ? null : DETAILS.get(code);
    }
}
