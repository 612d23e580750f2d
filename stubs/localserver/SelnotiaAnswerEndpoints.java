package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The question bank, answer record, wrong book, favourites, exams, papers, corrections, coupons,
 * goods, orders and VIP of the answer screens (/api/open/selnotia-answer/...), seeded from
 * data/selnotia_answer.json. A single-choice question scores 1 point in an exam, any other 2.
 */
public final class SelnotiaAnswerEndpoints {
    private static final String P = "/api/open/selnotia-answer/";
    private static final long DAY = 86_400_000L;

    static JSONObject seed;
    static final Map<Long, JSONObject> labels = new LinkedHashMap<>();
    static final Map<String, JSONObject> questions = new LinkedHashMap<>();
    /** Every answer recorded: code, answer, status, elapsed, labelId, time, logId. */
    public static final List<JSONObject> records = new ArrayList<>();
    /** Wrong and favourite questions by code, with their label and the time they were added. */
    public static final Map<String, JSONObject> wrong = new LinkedHashMap<>();
    public static final Map<String, JSONObject> favorites = new LinkedHashMap<>();
    public static final Map<String, JSONObject> exams = new LinkedHashMap<>();
    public static final Map<String, JSONObject> orders = new LinkedHashMap<>();
    public static final Map<String, JSONObject> corrections = new LinkedHashMap<>();
    static int correctionTimes;

    static void register() {
        seed = LocalServer.seed("selnotia_answer.json");
        labels.clear();
        questions.clear();
        records.clear();
        wrong.clear();
        favorites.clear();
        exams.clear();
        orders.clear();
        corrections.clear();
        correctionTimes = seed.getIntValue("correctionTimes");
        for (Object o : seed.getJSONArray("labels")) {
            JSONObject label = (JSONObject) o;
            labels.put(label.getLong("id"), label);
            for (Object q : label.getJSONArray("questions")) {
                ((JSONObject) q).put("labelId", label.getLong("id"));
                questions.put(((JSONObject) q).getString("code"), (JSONObject) q);
            }
        }
        on("tiku", r -> bank(label(r)));
        on("record/submit", r -> record(r.require("code"), r.get("answer"), r.getInt("status", 0), r.getInt("elapsed", 0), r.get("labelId")).getString("logId"));
        on("record/upload", r -> {
            int count = 0;
            for (Object o : JSON.parseArray(r.require("content"))) {
                JSONObject s = (JSONObject) o;
                if (questions.containsKey(s.getString("code"))) {
                    record(s.getString("code"), s.getString("answer"), s.getIntValue("status"), s.getLongValue("elapsed"), s.getString("labelId"));
                    count++;
                }
            }
            return count;
        });
        on("favorite/add", r -> {
            mark(favorites, question(r.require("code")));
            return true;
        });
        on("favorite/remove", r -> {
            favorites.remove(r.require("code"));
            return true;
        });
        on("wrong/remove", r -> wrong.remove(r.require("code")) != null);
        on("wrong/clear", r -> {
            long id = label(r).getLongValue("id");
            wrong.values().removeIf(w -> w.getLongValue("labelId") == id);
            return true;
        });
        on("wrong/count", r -> count(wrong, label(r)));
        on("favorite/count", r -> count(favorites, label(r)));
        on("wrong/category-list", r -> page(categories(label(r), codes(wrong, label(r), r.getInt("days", 0)), false)));
        on("favorite/category-list", r -> page(categories(label(r), codes(favorites, label(r), r.getInt("days", 0)), false)));
        on("wrong/list", r -> {
            JSONObject label = label(r);
            long tagId = Long.parseLong(r.params.getOrDefault("tagId", "0"));
            JSONArray list = new JSONArray();
            for (String code : codes(wrong, label, r.getInt("days", 0))) {
                if (tagId == 0 || inTag(label, questions.get(code), tagId)) {
                    list.add(status(code, wrong.get(code).getString("answer"), 2, 0));
                }
            }
            return list;
        });
        on("exercise-category", r -> page(categories(label(r), null, true)));
        on("exercise-result", r -> result(label(r), JSON.parseArray(r.require("content"))));
        on("exam/submit", r -> submitExam(label(r), r.require("examTime"), JSON.parseObject(r.require("content"))));
        on("exam/result", r -> exam(r).getJSONObject("result"));
        on("exam/answers", r -> exam(r).getJSONArray("answers"));
        on("exam/paper", r -> exam(r).getJSONObject("paper"));
        on("exam/list", r -> {
            long id = label(r).getLongValue("id");
            JSONArray list = new JSONArray();
            for (JSONObject e : exams.values()) {
                JSONObject result = e.getJSONObject("result");
                if (result.getLongValue("labelId") == id) {
                    JSONObject item = new JSONObject();
                    for (String k : new String[]{"uuid", "examName", "score", "totalScore", "createTime", "elapsed"}) {
                        item.put(k, result.get(k));
                    }
                    list.add(0, item);
                }
            }
            return page(list);
        });
        on("paper/label-list", r -> {
            JSONArray list = new JSONArray();
            for (Object o : label(r).getJSONArray("paperGroups")) {
                JSONObject g = (JSONObject) o;
                list.add(new JSONObject().fluentPut("id", g.get("id")).fluentPut("name", g.get("name"))
                    .fluentPut("paperCount", g.getJSONArray("paperIds").size()));
            }
            return page(list);
        });
        on("paper/list", r -> {
            boolean simulate = Boolean.parseBoolean(r.get("simulate"));
            String group = r.get("paperLabelId");
            JSONArray list = new JSONArray();
            for (JSONObject label : labels.values()) {
                if (group == null && !String.valueOf(label.get("id")).equals(r.get("labelId"))) {
                    continue;
                }
                Set<Long> inGroup = new HashSet<>();
                for (Object o : label.getJSONArray("paperGroups")) {
                    if (String.valueOf(((JSONObject) o).get("id")).equals(group)) {
                        inGroup.addAll(((JSONObject) o).getJSONArray("paperIds").toJavaList(Long.class));
                    }
                }
                for (Object o : label.getJSONArray("papers")) {
                    JSONObject p = (JSONObject) o;
                    if ((group == null ? p.getBooleanValue("simulate") == simulate : inGroup.contains(p.getLong("paperId")))) {
                        list.add(paperData(label, p));
                    }
                }
            }
            return page(list);
        });
        on("paper/get", r -> paper(label(r), Long.parseLong(r.params.getOrDefault("paperId", "0"))));
        on("rank", r -> {
            long id = label(r).getLongValue("id");
            JSONObject best = null;
            for (JSONObject e : exams.values()) {
                JSONObject result = e.getJSONObject("result");
                if (result.getLongValue("labelId") == id && (best == null || result.getFloatValue("score") > best.getFloatValue("score"))) {
                    best = result;
                }
            }
            JSONObject data = new JSONObject().fluentPut("myName", "我").fluentPut("itemList", new JSONArray());
            if (best != null) {
                data.put("myRank", 1);
                data.put("myScore", best.get("score"));
                data.getJSONArray("itemList").add(new JSONObject().fluentPut("rank", 1).fluentPut("name", "我").fluentPut("score", best.get("score")));
            }
            return data;
        });
        // The practice's own count: the questions it serves, the VIP ones aside.
        on("user-exercise/summary", r -> {
            JSONObject label = label(r);
            long id = label.getLongValue("id");
            Set<String> done = lastStatus(id).keySet();
            int total = 0;
            for (Object o : label.getJSONArray("questions")) {
                if (((JSONObject) o).getBooleanValue("vip")) {
                    done.remove(((JSONObject) o).getString("code"));
                } else {
                    total++;
                }
            }
            JSONObject summary = new JSONObject().fluentPut("finishedQuestionCount", done.size())
                .fluentPut("totalQuestionCount", total);
            for (JSONObject e : exams.values()) {
                JSONObject result = e.getJSONObject("result");
                if (result.getLongValue("labelId") == id) {
                    summary.put("latestExamFinishTime", result.get("createTime"));
                    summary.put("latestExamScore", result.get("score"));
                    summary.put("latestExamElapsed", result.get("elapsed"));
                }
            }
            return summary;
        });
        on("correction/times", r -> correctionTimes);
        on("correction/detail", r -> correction(r.require("logId")));
        on("correction/submit", r -> {
            JSONObject detail = correction(r.require("logId"));
            if (!detail.getBooleanValue("corrected")) {
                if (correctionTimes <= 0) {
                    throw new LocalServer.Fail(3001, "批改次数不足");
                }
                correctionTimes--;
                grade(detail);
            }
            return detail;
        });
        // A whole handed-in paper: its subjective answers are graded for one correction.
        on("correction/submit-exam", r -> {
            JSONObject exam = exams.get(r.require("examLogId"));
            if (exam == null) {
                throw new LocalServer.Fail(404, "没有该考试记录");
            }
            JSONObject result = exam.getJSONObject("result");
            if (!exam.containsKey("corrections")) {
                if (correctionTimes <= 0) {
                    throw new LocalServer.Fail(3001, "批改次数不足");
                }
                correctionTimes--;
                JSONArray list = new JSONArray();
                float score = 0;
                for (Object o : exam.getJSONArray("answers")) {
                    JSONObject a = (JSONObject) o;
                    JSONObject q = questions.get(a.getString("code"));
                    float full = q.getIntValue("style") == 1 ? 1 : 2;
                    if (q.getIntValue("style") == 4) {
                        String logId = result.getString("uuid") + ":" + a.getString("code");
                        JSONObject detail = new JSONObject().fluentPut("logId", logId).fluentPut("code", a.get("code")).fluentPut("answer", a.get("answer"))
                            .fluentPut("totalScore", full).fluentPut("correctionType", 1).fluentPut("supportCorrection", true)
                            .fluentPut("structures", new JSONArray()).fluentPut("scoringWords", new JSONArray()).fluentPut("createTime", result.get("createTime"));
                        corrections.put(logId, grade(detail));
                        float got = detail.getFloatValue("score");
                        score += got;
                        list.add(new JSONObject().fluentPut("code", a.get("code")).fluentPut("exerciseLogId", logId).fluentPut("score", got)
                            .fluentPut("status", got >= full ? 1 : 2));
                    } else if (a.getIntValue("status") == 1) {
                        score += full;
                    }
                }
                float ratio = score / Math.max(result.getFloatValue("totalScore"), 1);
                result.fluentPut("score", score).fluentPut("correctRatio", ratio).fluentPut("corrected", true)
                    .fluentPut("title", ratio >= 0.9 ? "学霸" : ratio >= 0.6 ? "稳步前进" : "继续努力").fluentPut("titleType", ratio >= 0.6 ? 1 : 0);
                exam.put("corrections", list);
            }
            return new JSONObject().fluentPut("logId", result.get("uuid")).fluentPut("score", result.get("score")).fluentPut("scoringRate", result.get("correctRatio"))
                .fluentPut("title", result.get("title")).fluentPut("titleType", result.get("titleType")).fluentPut("totalScore", result.get("totalScore"))
                .fluentPut("supportCorrection", true).fluentPut("questionCorrections", exam.get("corrections"));
        });
        on("correction/summary-list", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject c : corrections.values()) {
                if (c.getString("code").equals(r.require("code"))) {
                    list.add(0, new JSONObject().fluentPut("logId", c.get("logId")).fluentPut("createTime", c.get("createTime"))
                        .fluentPut("corrected", c.get("corrected")).fluentPut("score", c.get("score")).fluentPut("totalScore", c.get("totalScore")));
                }
            }
            return page(list);
        });
        on("coupon/mine", r -> {
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("coupons")) {
                if (((JSONObject) o).getIntValue("status") == r.getInt("status", 0)) {
                    list.add(o);
                }
            }
            return page(list);
        });
        on("coupon/for-use", r -> {
            double price = spec(Long.parseLong(r.require("specId"))).getDoubleValue("price");
            boolean available = Boolean.parseBoolean(r.get("available"));
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("coupons")) {
                JSONObject c = (JSONObject) o;
                boolean usable = c.getIntValue("status") == 0 && price >= c.getDoubleValue("minAmount");
                if (usable == available) {
                    list.add(c.clone());
                }
            }
            return page(list);
        });
        on("goods/get", r -> goods(Long.parseLong(r.require("goodsId"))));
        on("goods/receive", r -> goods(Long.parseLong(r.require("goodsId"))).getBooleanValue("supportReceive"));
        on("order/create", r -> {
            double amount = spec(Long.parseLong(r.require("specId"))).getDoubleValue("price");
            for (Object o : seed.getJSONArray("coupons")) {
                if (String.valueOf(((JSONObject) o).get("userCouponId")).equals(r.get("couponId"))) {
                    amount -= ((JSONObject) o).getDoubleValue("discountAmount");
                }
            }
            String number = "SN" + (orders.size() + 1000);
            JSONObject order = new JSONObject().fluentPut("orderNumber", number).fluentPut("payChannel", r.require("payChannel"))
                .fluentPut("content", "order=" + number + "&amount=" + Math.max(amount, 0)).fluentPut("amount", Math.max(amount, 0))
                .fluentPut("goodsId", Long.parseLong(r.require("goodsId"))).fluentPut("status", 0);
            orders.put(number, order);
            return order;
        });
        on("order/status", r -> {
            JSONObject order = orders.get(r.require("orderNumber"));
            if (order == null) {
                throw new LocalServer.Fail(404, "订单不存在");
            }
            return new JSONObject().fluentPut("orderNumber", order.get("orderNumber")).fluentPut("status", order.get("status"));
        });
        on("vip/info", r -> seed.getJSONObject("vip"));
    }

    /** The label's answered questions with the status of each one's last answer, in answer order. */
    static Map<String, Integer> lastStatus(long labelId) {
        Map<String, Integer> last = new LinkedHashMap<>();
        for (JSONObject rec : records) {
            if (rec.getLongValue("labelId") == labelId) {
                last.put(rec.getString("code"), rec.getIntValue("status"));
            }
        }
        return last;
    }

    /**
     * The mine page's figures of a label: the questions answered, the share of them last answered
     * right, the exams handed in and the latest one's score; ratio and score are -1 while there is
     * nothing to count.
     */
    static JSONObject exerciseCount(long labelId) {
        Map<String, Integer> last = lastStatus(labelId);
        long right = last.values().stream().filter(status -> status == 1).count();
        int count = 0;
        double score = -1;
        for (JSONObject e : exams.values()) {
            if (e.getJSONObject("result").getLongValue("labelId") == labelId) {
                count++;
                score = e.getJSONObject("result").getDoubleValue("score");
            }
        }
        return new JSONObject().fluentPut("exerciseQuestionCount", last.size())
            .fluentPut("exerciseCorrectRatio", last.isEmpty() ? -1 : (double) right / last.size())
            .fluentPut("examCount", count).fluentPut("examLastScore", score);
    }

    /** A test's own call: the order is paid, and its goods (the VIP goods) granted. */
    public static synchronized void markPaid(String orderNumber) {
        JSONObject order = orders.get(orderNumber);
        order.put("status", 1);
        JSONObject vip = seed.getJSONObject("vip");
        if (vip.getLongValue("goodsId") == order.getLongValue("goodsId")) {
            vip.put("vipStatus", "yes");
            vip.put("expireTime", System.currentTimeMillis() + 365 * DAY);
        }
    }

    private static void on(String call, LocalServer.Handler handler) {
        LocalServer.on(P + call + ".htm", handler);
    }

    private static JSONObject label(LocalServer.Request r) throws LocalServer.Fail {
        JSONObject label = labels.get(Long.parseLong(r.require("labelId")));
        if (label == null) {
            throw new LocalServer.Fail(404, "没有该题库");
        }
        return label;
    }

    private static JSONObject question(String code) throws LocalServer.Fail {
        JSONObject q = questions.get(code);
        if (q == null) {
            throw new LocalServer.Fail(404, "没有该题目");
        }
        return q;
    }

    private static JSONObject bank(JSONObject label) {
        StringBuilder roots = new StringBuilder();
        JSONArray tags = new JSONArray();
        for (Object o : label.getJSONArray("tags")) {
            JSONObject t = (JSONObject) o;
            tags.add(new JSONObject().fluentPut("id", t.get("id")).fluentPut("name", t.get("name")).fluentPut("parentId", t.get("parentId")));
            if (t.getLongValue("parentId") == 0) {
                roots.append(roots.length() == 0 ? "" : ",").append(t.get("id"));
            }
        }
        // the bank's version, as the update check (AppShellEndpoints tiku-update) counts it
        JSONObject release = AppShellEndpoints.seed.getJSONObject("tiku").getJSONObject(String.valueOf(label.get("id")));
        JSONObject configs = release == null ? new JSONObject() : new JSONObject().fluentPut("version", release.get("version"));
        JSONArray list = new JSONArray();
        int order = 0;
        for (Object o : label.getJSONArray("questions")) {
            list.add(((JSONObject) o).clone().fluentPut("status", 0).fluentPut("displayOrder", ++order));
        }
        return new JSONObject().fluentPut("label", new JSONObject().fluentPut("id", label.get("id")).fluentPut("name", label.get("name"))
                .fluentPut("groupTypeName", label.get("groupTypeName")).fluentPut("supportVip", label.get("supportVip")).fluentPut("tags", roots.toString()))
            .fluentPut("tags", tags).fluentPut("questions", list).fluentPut("configs", configs);
    }

    /** Records an answer; a wrong one goes into the wrong book, a right one leaves it standing. */
    private static JSONObject record(String code, String answer, int status, long elapsed, String labelId) throws LocalServer.Fail {
        JSONObject q = question(code);
        JSONObject rec = status(code, answer, status, elapsed).fluentPut("labelId", q.get("labelId"))
            .fluentPut("time", System.currentTimeMillis()).fluentPut("logId", "log-" + (records.size() + 1));
        records.add(rec);
        if (status == 2) {
            mark(wrong, q).put("answer", answer);
        }
        if (q.getIntValue("style") == 4) {
            corrections.put(rec.getString("logId"), new JSONObject().fluentPut("logId", rec.get("logId")).fluentPut("code", code)
                .fluentPut("answer", answer).fluentPut("score", 0).fluentPut("totalScore", 10).fluentPut("corrected", false)
                .fluentPut("correctionType", 1).fluentPut("supportCorrection", true).fluentPut("structures", new JSONArray())
                .fluentPut("scoringWords", new JSONArray()).fluentPut("createTime", rec.get("time")));
        }
        return rec;
    }

    /** Scores a subjective answer by the key points of the question's answer it names. */
    private static JSONObject grade(JSONObject detail) {
        JSONObject q = questions.get(detail.getString("code"));
        String[] points = q.getString("answer").split("[；;。]");
        String answer = detail.getString("answer") == null ? "" : detail.getString("answer");
        int hit = 0;
        for (String point : points) {
            String key = point.trim().length() > 4 ? point.trim().substring(0, 4) : point.trim();
            if (!key.isEmpty() && answer.contains(key)) {
                hit++;
            }
        }
        return detail.fluentPut("score", detail.getFloatValue("totalScore") * hit / Math.max(points.length, 1)).fluentPut("corrected", true);
    }

    private static JSONObject correction(String logId) throws LocalServer.Fail {
        JSONObject c = corrections.get(logId);
        if (c == null) {
            throw new LocalServer.Fail(404, "没有该作答记录");
        }
        return c;
    }

    private static JSONObject status(String code, String answer, int status, long elapsed) {
        return new JSONObject().fluentPut("code", code).fluentPut("answer", answer).fluentPut("status", status).fluentPut("elapsed", elapsed)
            .fluentPut("labelId", questions.get(code).get("labelId")).fluentPut("tagId", questions.get(code).getJSONArray("tagIds").get(0));
    }

    private static JSONObject mark(Map<String, JSONObject> set, JSONObject q) {
        JSONObject entry = new JSONObject().fluentPut("labelId", q.get("labelId")).fluentPut("time", System.currentTimeMillis());
        set.remove(q.getString("code"));
        set.put(q.getString("code"), entry);
        return entry;
    }

    /** The codes of the label in the set, newest first, added within the last days (0: all). */
    private static List<String> codes(Map<String, JSONObject> set, JSONObject label, int days) {
        List<String> list = new ArrayList<>();
        long since = days > 0 ? System.currentTimeMillis() - days * DAY : 0;
        for (Map.Entry<String, JSONObject> e : set.entrySet()) {
            if (e.getValue().getLongValue("labelId") == label.getLongValue("id") && e.getValue().getLongValue("time") >= since) {
                list.add(0, e.getKey());
            }
        }
        return list;
    }

    private static JSONObject count(Map<String, JSONObject> set, JSONObject label) {
        return new JSONObject().fluentPut("todayCount", codes(set, label, 1).size()).fluentPut("totalCount", codes(set, label, 0).size());
    }

    private static boolean inTag(JSONObject label, JSONObject q, long tagId) {
        for (Object t : q.getJSONArray("tagIds")) {
            for (long id = ((Number) t).longValue(); id > 0; id = parentOf(label, id)) {
                if (id == tagId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long parentOf(JSONObject label, long tagId) {
        for (Object o : label.getJSONArray("tags")) {
            if (((JSONObject) o).getLongValue("id") == tagId) {
                return ((JSONObject) o).getLongValue("parentId");
            }
        }
        return 0;
    }

    /**
     * The tag tree of the label: for each tag, how many of the given codes are in it (count), or,
     * with practice set, how many of its questions the record holds as done and as right.
     */
    private static JSONArray categories(JSONObject label, List<String> codes, boolean practice) {
        return children(label, 0, codes, practice);
    }

    private static JSONArray children(JSONObject label, long parentId, List<String> codes, boolean practice) {
        JSONArray list = new JSONArray();
        for (Object o : label.getJSONArray("tags")) {
            JSONObject t = (JSONObject) o;
            if (t.getLongValue("parentId") != parentId) {
                continue;
            }
            long tagId = t.getLongValue("id");
            int count = 0;
            int total = 0;
            Set<String> done = new HashSet<>();
            Set<String> right = new HashSet<>();
            for (Object q : label.getJSONArray("questions")) {
                JSONObject question = (JSONObject) q;
                if (!inTag(label, question, tagId) || practice && question.getBooleanValue("vip")) {
                    continue;
                }
                total++;
                if (codes != null && codes.contains(question.getString("code"))) {
                    count++;
                }
                for (JSONObject rec : records) {
                    if (rec.getString("code").equals(question.getString("code"))) {
                        done.add(rec.getString("code"));
                        if (rec.getIntValue("status") == 1) {
                            right.add(rec.getString("code"));
                        }
                    }
                }
            }
            if (!practice && count == 0) {
                continue;
            }
            list.add(new JSONObject().fluentPut("tagId", tagId).fluentPut("name", t.get("name")).fluentPut("count", practice ? total : count)
                .fluentPut("totalCount", total).fluentPut("doneCount", done.size()).fluentPut("correctCount", right.size())
                .fluentPut("children", children(label, tagId, codes, practice)));
        }
        return list;
    }

    private static JSONObject page(JSONArray list) {
        return new JSONObject().fluentPut("itemList", list).fluentPut("hasMore", false);
    }

    /** A practice's answers ({code, status, elapsed, answer}) counted by the label's tags. */
    private static JSONArray result(JSONObject label, JSONArray answers) {
        return resultChildren(label, 0, answers);
    }

    private static JSONArray resultChildren(JSONObject label, long parentId, JSONArray answers) {
        JSONArray list = new JSONArray();
        for (Object o : label.getJSONArray("tags")) {
            JSONObject t = (JSONObject) o;
            if (t.getLongValue("parentId") != parentId) {
                continue;
            }
            long tagId = t.getLongValue("id");
            int answered = 0;
            int right = 0;
            long elapsed = 0;
            JSONArray codes = new JSONArray();
            for (Object a : answers) {
                JSONObject s = (JSONObject) a;
                JSONObject q = questions.get(s.getString("code"));
                if (q == null || !inTag(label, q, tagId)) {
                    continue;
                }
                codes.add(new JSONObject().fluentPut("code", q.get("code")).fluentPut("style", q.get("style")));
                if (s.getString("answer") != null && !s.getString("answer").isEmpty()) {
                    answered++;
                }
                if (s.getIntValue("status") == 1) {
                    right++;
                }
                elapsed += s.getLongValue("elapsed");
            }
            if (codes.isEmpty()) {
                continue;
            }
            list.add(new JSONObject().fluentPut("tagId", tagId).fluentPut("name", t.get("name")).fluentPut("totalCount", codes.size())
                .fluentPut("answeredCount", answered).fluentPut("correctCount", right).fluentPut("elapsed", elapsed)
                .fluentPut("questions", codes).fluentPut("children", resultChildren(label, tagId, answers)));
        }
        return list;
    }

    private static JSONObject paperData(JSONObject label, JSONObject p) {
        int count = 0;
        for (Object c : p.getJSONArray("chapters")) {
            count += ((JSONObject) c).getJSONArray("codes").size();
        }
        int taken = 0;
        for (JSONObject e : exams.values()) {
            if (e.getJSONObject("paper").getLongValue("paperId") == p.getLongValue("paperId")) {
                taken++;
            }
        }
        return new JSONObject().fluentPut("paperId", p.get("paperId")).fluentPut("labelId", label.get("id")).fluentPut("name", p.get("name"))
            .fluentPut("year", p.get("year")).fluentPut("questionCount", count).fluentPut("duration", p.get("duration"))
            .fluentPut("examType", p.get("examType")).fluentPut("examCount", taken);
    }

    /** A paper in chapters; paperId 0 composes one of every question of the label by type, a minute a question. */
    private static JSONObject paper(JSONObject label, long paperId) throws LocalServer.Fail {
        JSONObject source = null;
        for (Object o : label.getJSONArray("papers")) {
            if (((JSONObject) o).getLongValue("paperId") == paperId) {
                source = (JSONObject) o;
            }
        }
        if (source == null && paperId != 0) {
            throw new LocalServer.Fail(404, "没有该试卷");
        }
        if (source == null) {
            Map<Integer, JSONArray> byStyle = new LinkedHashMap<>();
            for (Object o : label.getJSONArray("questions")) {
                JSONObject q = (JSONObject) o;
                if (!q.getBooleanValue("vip")) {
                    byStyle.computeIfAbsent(q.getIntValue("style"), k -> new JSONArray()).add(q.getString("code"));
                }
            }
            JSONArray chapters = new JSONArray();
            int count = 0;
            for (Map.Entry<Integer, JSONArray> e : byStyle.entrySet()) {
                String[] names = {"", "单项选择题", "多项选择题", "判断题", "案例分析题"};
                chapters.add(new JSONObject().fluentPut("name", e.getKey() < names.length ? names[e.getKey()] : "其他题").fluentPut("codes", e.getValue()));
                count += e.getValue().size();
            }
            source = new JSONObject().fluentPut("paperId", 0).fluentPut("name", label.get("name") + "智能组卷").fluentPut("examType", "智能组卷")
                .fluentPut("duration", count * 60_000L).fluentPut("chapters", chapters);
        }
        JSONArray chapters = new JSONArray();
        int count = 0;
        long chapterId = 1;
        for (Object o : source.getJSONArray("chapters")) {
            JSONObject c = (JSONObject) o;
            JSONArray qs = new JSONArray();
            for (Object code : c.getJSONArray("codes")) {
                qs.add(new JSONObject().fluentPut("code", code).fluentPut("style", question((String) code).get("style")));
            }
            count += qs.size();
            chapters.add(new JSONObject().fluentPut("paperId", source.get("paperId")).fluentPut("questions", qs)
                .fluentPut("chapter", new JSONObject().fluentPut("chapterId", chapterId++).fluentPut("name", c.get("name"))));
        }
        return new JSONObject().fluentPut("paperId", source.get("paperId")).fluentPut("name", source.get("name"))
            .fluentPut("examName", label.get("name")).fluentPut("examType", source.get("examType")).fluentPut("labelId", label.get("id"))
            .fluentPut("duration", source.get("duration")).fluentPut("questionCount", count).fluentPut("chapters", chapters);
    }

    /** Scores a handed-in exam ({paperId, elapsed, answers}) and keeps it under a new uuid. */
    private static JSONObject submitExam(JSONObject label, String examTime, JSONObject content) throws LocalServer.Fail {
        JSONObject paper = paper(label, content.getLongValue("paperId"));
        Map<String, JSONObject> given = new LinkedHashMap<>();
        for (Object o : content.getJSONArray("answers")) {
            given.put(((JSONObject) o).getString("code"), (JSONObject) o);
        }
        float score = 0;
        float total = 0;
        int answered = 0;
        int right = 0;
        JSONArray answers = new JSONArray();
        for (Object c : paper.getJSONArray("chapters")) {
            for (Object o : ((JSONObject) c).getJSONArray("questions")) {
                String code = ((JSONObject) o).getString("code");
                JSONObject q = question(code);
                float points = q.getIntValue("style") == 1 ? 1 : 2;
                total += points;
                JSONObject a = given.get(code);
                String answer = a == null ? null : a.getString("answer");
                int status = answer == null || answer.isEmpty() ? 0 : (answer.equals(q.getString("answer")) ? 1 : 2);
                if (status != 0) {
                    answered++;
                }
                if (status == 1) {
                    right++;
                    score += points;
                }
                answers.add(status(code, answer, status, a == null ? 0 : a.getLongValue("elapsed")));
            }
        }
        float ratio = total > 0 ? score / total : 0;
        String uuid = UUID.randomUUID().toString();
        JSONObject result = new JSONObject().fluentPut("uuid", uuid).fluentPut("labelId", label.get("id")).fluentPut("paperId", paper.get("paperId"))
            .fluentPut("examType", paper.get("examType")).fluentPut("examName", paper.get("name")).fluentPut("createTime", System.currentTimeMillis())
            .fluentPut("score", score).fluentPut("totalScore", total).fluentPut("correctRatio", ratio).fluentPut("corrected", true)
            .fluentPut("title", ratio >= 0.9 ? "学霸" : ratio >= 0.6 ? "稳步前进" : "继续努力").fluentPut("titleType", ratio >= 0.6 ? 1 : 0)
            .fluentPut("difficulty", 5).fluentPut("questionCount", answers.size()).fluentPut("answeredCount", answered).fluentPut("correctCount", right)
            .fluentPut("elapsed", content.getLongValue("elapsed")).fluentPut("itemList", result(label, answers));
        exams.put(uuid, new JSONObject().fluentPut("result", result).fluentPut("answers", answers).fluentPut("paper", paper).fluentPut("examTime", examTime));
        return result;
    }

    private static JSONObject exam(LocalServer.Request r) throws LocalServer.Fail {
        JSONObject exam = exams.get(r.require("uuid"));
        if (exam == null) {
            throw new LocalServer.Fail(404, "没有该考试记录");
        }
        return exam;
    }

    private static JSONObject goods(long goodsId) throws LocalServer.Fail {
        for (Object o : seed.getJSONArray("goods")) {
            if (((JSONObject) o).getLongValue("goodsId") == goodsId) {
                return (JSONObject) o;
            }
        }
        JSONObject sold = SelnotiaCourseEndpoints.payGoods(goodsId);
        if (sold != null) {
            return sold;
        }
        throw new LocalServer.Fail(404, "商品不存在");
    }

    private static JSONObject spec(long specId) throws LocalServer.Fail {
        for (Object g : seed.getJSONArray("goods")) {
            for (Object s : ((JSONObject) g).getJSONArray("specs")) {
                if (((JSONObject) s).getLongValue("specId") == specId) {
                    return (JSONObject) s;
                }
            }
        }
        JSONObject sold = SelnotiaCourseEndpoints.payGoods(specId / 10);
        if (sold != null && specId % 10 == 0) {
            return sold.getJSONArray("specs").getJSONObject(0);
        }
        throw new LocalServer.Fail(404, "规格不存在");
    }
}
