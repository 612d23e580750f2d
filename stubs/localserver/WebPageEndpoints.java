// Stands in for the maker's web pages (H5) the app opens in its own web view.
package localserver;

import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Plain pages computed from the other areas' state: the discover tab, feedback (a form whose posts
 * it keeps), the VIP centre (the label's VIP goods, each opening the pay screen through the page's
 * yap/h5 bridge), the VIP courses and e-books, coupon help and the two agreements.
 */
public final class WebPageEndpoints {
    /** Every feedback posted: content, contact, time. */
    public static final List<JSONObject> feedback = new ArrayList<>();

    static void register() {
        feedback.clear();
        LocalServer.on("/discover", r -> page("发现", discover()));
        LocalServer.on("/activity/subjecterror/feedback.html", r -> {
            if (r.get("content") != null && !r.get("content").trim().isEmpty()) {
                feedback.add(new JSONObject().fluentPut("content", r.get("content").trim()).fluentPut("contact", r.get("contact"))
                        .fluentPut("time", System.currentTimeMillis()));
            }
            return page("意见反馈", feedbackForm());
        });
        LocalServer.on("/activity/vip-center", r -> page("会员中心", vipCenter(r.getInt("labelId", 0))));
        LocalServer.on("/vip/course", r -> page("会员课程", items(vipCourses(r.getInt("labelId", 0)), false)));
        LocalServer.on("/vip/ebook", r -> page("会员书籍", books(r.getInt("labelId", 0))));
        LocalServer.on("/static-pages/discount.html", r -> page("优惠券说明", coupons()));
        LocalServer.on("/agreements/privateAgreement.html", r -> page("隐私政策", "<p>版本 " + ConfigEndpoints.config.getIntValue("bdjy_privacy_notice")
                + "</p><p>我们只为提供题库、课程和会员服务收集必要的信息：账号、做题记录、订单和收货地址，不向第三方出售。</p>"));
        LocalServer.on("/agreements/userAgreement.html", r -> page("用户服务协议", "<p>适用于 " + esc(SelnotiaCourseEndpoints.seed.getJSONObject("appVersion").getString("versionName"))
                + " 版</p><p>会员、课程和电子书按订单开通，有效期内可用；请勿传播付费内容。</p>"));
    }

    private static LocalServer.Raw page(String title, String body) {
        return LocalServer.Raw.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>");
    }

    private static String discover() {
        StringBuilder sb = new StringBuilder("<h3>你的备考目标</h3><ul>");
        for (Object id : AppShellEndpoints.config.getJSONArray("labelIds")) {
            sb.append("<li>").append(esc(AppShellEndpoints.labelItem(((Number) id).longValue()).getString("name"))).append("</li>");
        }
        sb.append("</ul><p>").append(AppShellEndpoints.config.getIntValue("examStartYear")).append("年考试</p><h3>资料分享</h3><ul>");
        for (JSONObject b : SelnotiaCourseEndpoints.books.values()) {
            sb.append("<li>").append(esc(b.getString("name"))).append("（").append(b.getIntValue("readCount")).append("人在读）</li>");
        }
        sb.append("</ul><h3>热门课程</h3><ul>");
        SelnotiaCourseEndpoints.courses.values().stream().sorted((a, b) -> b.getIntValue("buyCount") - a.getIntValue("buyCount"))
                .forEach(c -> sb.append("<li>").append(esc(c.getString("name"))).append("（").append(c.getIntValue("buyCount")).append("人购买）</li>"));
        return sb.append("</ul>").toString();
    }

    private static String feedbackForm() {
        StringBuilder sb = new StringBuilder("<form method=\"post\" action=\"feedback.html\"><textarea name=\"content\" placeholder=\"请描述问题或建议\"></textarea>"
                + "<input name=\"contact\" placeholder=\"手机号或邮箱（选填）\"><button type=\"submit\">提交</button></form><h3>已提交 " + feedback.size() + " 条</h3><ul>");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JSONObject f : feedback) {
            sb.append("<li>").append(format.format(new Date(f.getLongValue("time")))).append(" ").append(esc(f.getString("content"))).append("</li>");
        }
        return sb.append("</ul>").toString();
    }

    /** The VIP goods (the question bank's membership) first, then the label's VIP courses; each with a pay button. */
    private static String vipCenter(long labelId) {
        JSONObject vip = SelnotiaAnswerEndpoints.seed.getJSONObject("vip");
        boolean member = "yes".equals(vip.getString("vipStatus")) && vip.getLongValue("expireTime") > System.currentTimeMillis();
        String label = AppShellEndpoints.labels.containsKey(labelId) ? AppShellEndpoints.labelItem(labelId).getString("name") : "全部考试";
        List<JSONObject> goods = new ArrayList<>();
        for (Object o : SelnotiaAnswerEndpoints.seed.getJSONArray("goods")) {
            JSONObject g = (JSONObject) o;
            if (g.getLongValue("goodsId") == vip.getLongValue("goodsId")) {
                goods.add(new JSONObject().fluentPut("goodsId", g.get("goodsId")).fluentPut("name", g.get("name"))
                        .fluentPut("price", g.getJSONArray("specs").getJSONObject(0).get("price")));
            }
        }
        goods.addAll(vipCourses(labelId));
        return "<p>" + esc(label) + " · " + (member ? "会员有效期至 " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(vip.getLongValue("expireTime"))) : "未开通会员")
                + "</p>" + items(goods, true)
                + "<script>function onPay(r){if(!r.success)alert(r.message)}"
                + "window.callalinBridge={onEvent:function(e,r){if(r.data&&r.data.event=='payFinished')location.reload()}}</script>";
    }

    private static List<JSONObject> vipCourses(long labelId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject c : SelnotiaCourseEndpoints.courses.values()) {
            if (c.getBooleanValue("vip") && (labelId <= 0 || c.getJSONArray("labelIds").contains((int) labelId))) {
                list.add(new JSONObject().fluentPut("goodsId", c.get("goodsId")).fluentPut("name", c.get("name")).fluentPut("price", c.get("price")));
            }
        }
        return list;
    }

    private static String items(List<JSONObject> goods, boolean pay) {
        if (goods.isEmpty()) {
            return "<p>暂无</p>";
        }
        StringBuilder sb = new StringBuilder("<ul>");
        for (JSONObject g : goods) {
            sb.append("<li>").append(esc(g.getString("name"))).append(" ¥").append(g.get("price"));
            if (pay) {
                String params = URLEncoder.encode("{\"goodsId\":" + g.getLongValue("goodsId") + "}", StandardCharsets.UTF_8);
                sb.append(" <a href=\"callalin://bridge.example/yap/h5?params=").append(params).append("&amp;callback=onPay\">立即开通</a>");
            }
            sb.append("</li>");
        }
        return sb.append("</ul>").toString();
    }

    private static String books(long labelId) {
        StringBuilder sb = new StringBuilder("<ul>");
        long now = System.currentTimeMillis();
        for (JSONObject b : SelnotiaCourseEndpoints.books.values()) {
            if (labelId <= 0 || b.getLongValue("labelId") == labelId) {
                Long until = SelnotiaCourseEndpoints.grantedBooks.get(b.getLong("ebookId"));
                sb.append("<li>").append(esc(b.getString("name"))).append(until != null && until > now ? "（已拥有）" : "").append("</li>");
            }
        }
        return sb.append("</ul>").toString();
    }

    private static String coupons() {
        int[] counts = new int[3];
        StringBuilder list = new StringBuilder("<ul>");
        for (Object o : SelnotiaAnswerEndpoints.seed.getJSONArray("coupons")) {
            JSONObject c = (JSONObject) o;
            counts[Math.min(Math.max(c.getIntValue("status"), 0), 2)]++;
            list.append("<li>").append(esc(c.getString("name"))).append(" ").append(esc(c.getString("discount"))).append("，")
                    .append(esc(c.getString("discountDesc"))).append("，").append(esc(c.getString("scope"))).append("，")
                    .append(esc(c.getString("validityPeriod"))).append("</li>");
        }
        return "<p>下单时可选一张满足金额的优惠券抵扣，每单限用一张，过期作废。</p><p>可用 " + counts[0] + " 张，已使用 " + counts[1]
                + " 张，已过期 " + counts[2] + " 张</p>" + list.append("</ul>");
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
