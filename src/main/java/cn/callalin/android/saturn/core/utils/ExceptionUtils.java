package cn.callalin.android.saturn.core.utils;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.utils.StringUtils;
import cn.callalin.android.saturn.core.compatible.http.exception.RequestException;

public class ExceptionUtils {
    /**
     * The server's message for a refused call, a network hint for no answer, else the exception's
     * own text.
     */
    public static String describe(Exception e) {
        if (e instanceof HttpException) {
            return "网络连接失败，点此重试吧";
        }
        if ((e instanceof ApiException || e instanceof RequestException) && StringUtils.isNotEmpty(e.getMessage())) {
            return e.getMessage();
        }
        return StringUtils.isEmpty(e.getMessage()) ? "加载失败，点此重试吧" : e.getMessage();
    }
}
