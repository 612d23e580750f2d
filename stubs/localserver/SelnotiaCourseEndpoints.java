package localserver;

import cn.callalin.android.selectcity.Area;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import data.AreaDataLoader;
import sz.ContextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Courses, chapters and homework, course goods and packages, the user's rights to courses and
 * e-books, learn records, VIP channels, e-books and shipping addresses (paths of api.CourseApis),
 * seeded from data/selnotia_course.json. The videos, lecture notes and e-books they name are
 * served as files by a second loopback server (files()), made on request: a video is a fixed run of
 * bytes, an e-book a small EPUB built from its chapter titles.
 */
public final class SelnotiaCourseEndpoints {
    static final long DAY = 24L * 3600 * 1000;
    static final int VIDEO_SIZE = 256 * 1024;
    static JSONObject seed;
    static final Map<Long, JSONObject> courses = new LinkedHashMap<>();
    static final Map<Long, JSONObject> books = new LinkedHashMap<>();
    /** Course id (or e-book id) to the expiry time of the user's right to it. */
    public static final Map<Long, Long> granted = new LinkedHashMap<>();
    public static final Map<Long, Long> grantedBooks = new LinkedHashMap<>();
    /** Video id to the position the user watched it to, in learn order. */
    public static final Map<Long, Long> watched = new LinkedHashMap<>();
    /** Course id to the last video learned in it; the newest course last. */
    public static final Map<Long, Long> learned = new LinkedHashMap<>();
    /** Video id to how often it was started. */
    public static final Map<Long, Integer> plays = new LinkedHashMap<>();
    /** Paid orders already turned into rights (grantPaid). */
    static final Set<String> counted = new HashSet<>();
    public static JSONArray consignees;
    static long nextConsigneeId;
    private static HttpServer fileServer;

    static void register() {
        seed = LocalServer.seed("selnotia_course.json");
        courses.clear();
        books.clear();
        granted.clear();
        grantedBooks.clear();
        watched.clear();
        learned.clear();
        plays.clear();
        counted.clear();
        for (Object o : seed.getJSONArray("courses")) {
            courses.put(((JSONObject) o).getLong("courseId"), (JSONObject) o);
        }
        for (Object o : seed.getJSONArray("ebooks")) {
            books.put(((JSONObject) o).getLong("ebookId"), (JSONObject) o);
        }
        long now = System.currentTimeMillis();
        seed.getJSONObject("granted").forEach((k, v) -> granted.put(Long.valueOf(k), now + ((Number) v).longValue() * DAY));
        seed.getJSONObject("grantedBooks").forEach((k, v) -> grantedBooks.put(Long.valueOf(k), now + ((Number) v).longValue() * DAY));
        for (Object o : seed.getJSONArray("learned")) {
            JSONObject l = (JSONObject) o;
            learned.put(l.getLong("courseId"), l.getLong("videoId"));
            watched.put(l.getLong("videoId"), l.getLong("duration"));
        }
        consignees = JSONArray.parseArray(seed.getJSONArray("consignees").toJSONString());
        nextConsigneeId = consignees.size() + 1;
        files();
        String p = "/api/open/selnotia-course/";
        LocalServer.on(p + "course/detail.htm", r -> detail(course(r)));
        LocalServer.on(p + "goods/detail.htm", r -> goods(courseOfGoods(id(r, "goodsId"))));
        LocalServer.on(p + "goods/receive.htm", r -> {
            JSONObject c = courseOfGoods(id(r, "goodsId"));
            if (!c.getBooleanValue("vip") || c.getDoubleValue("vipPrice") > 0) {
                throw new LocalServer.Fail(400, "该课程不能领取");
            }
            granted.put(c.getLong("courseId"), System.currentTimeMillis() + 365 * DAY);
            return null;
        });
        LocalServer.on(p + "course-package/detail.htm", r -> coursePackage(id(r, "coursePackageId")));
        LocalServer.on(p + "prerogative.htm", r -> prerogative(id(r, "relatedId"), r.getInt("type", 2)));
        LocalServer.on(p + "course/video-view.htm", r -> {
            JSONObject v = chapterVideo(course(r), id(r, "chapterVideoId"));
            return v == null ? null : new JSONObject().fluentPut("video", v.get("video")).fluentPut("viewDuration", v.get("viewDuration"));
        });
        LocalServer.on(p + "course/live-url.htm", r -> {
            JSONObject v = chapterVideo(course(r), id(r, "chapterVideoId"));
            if (v == null || v.getString("liveUrl") == null) {
                throw new LocalServer.Fail(404, "没有直播");
            }
            return new JSONObject().fluentPut("liveUrl", v.getString("liveUrl"));
        });
        LocalServer.on(p + "course/learn-record.htm", r -> {
            JSONObject c = course(r);
            long videoId = id(r, "videoId");
            learned.remove(c.getLong("courseId"));
            learned.put(c.getLong("courseId"), videoId);
            watched.put(videoId, Math.max(0, Long.parseLong(r.require("duration"))));
            return null;
        });
        LocalServer.on(p + "course/video-play.htm", r -> {
            long videoId = id(r, "videoId");
            plays.put(videoId, plays.getOrDefault(videoId, 0) + 1);
            return plays.get(videoId);
        });
        LocalServer.on(p + "course/homework.htm", r -> homework(course(r)));
        LocalServer.on(p + "course/materials.htm", r -> {
            JSONObject c = course(r);
            JSONArray list = new JSONArray();
            for (Object o : c.getJSONArray("materials") == null ? new JSONArray() : c.getJSONArray("materials")) {
                JSONObject m = (JSONObject) ((JSONObject) o).clone();
                byte[] bytes = noteBytes(m.getLongValue("materialId"));
                list.add(m.fluentPut("courseId", c.get("courseId")).fluentPut("fileUrl", url("/files/note/" + m.get("materialId") + ".pdf"))
                        .fluentPut("fileMd5", md5(bytes)).fluentPut("updateTime", 0));
            }
            return list;
        });
        LocalServer.on(p + "course/recent-study.htm", r -> {
            JSONArray list = new JSONArray();
            learned.forEach((courseId, videoId) -> {
                JSONObject c = courses.get(courseId), record = summary(c);
                JSONObject v = chapterVideoByVideo(c, videoId);
                record.put("videoId", videoId);
                record.put("videoName", v == null ? null : v.getString("name"));
                list.add(0, record);
            });
            return page(list);
        });
        LocalServer.on(p + "course/mine.htm", r -> {
            grantPaid();
            JSONArray list = new JSONArray();
            granted.forEach((courseId, expiry) -> {
                if (expiry > System.currentTimeMillis()) {
                    list.add(summary(courses.get(courseId)));
                }
            });
            return page(list);
        });
        LocalServer.on(p + "course/list.htm", r -> {
            long labelId = id(r, "relatedId");
            JSONArray list = new JSONArray();
            for (JSONObject c : courses.values()) {
                if (c.getJSONArray("labelIds").contains((int) labelId)) {
                    list.add(summary(c));
                }
            }
            return page(list);
        });
        LocalServer.on(p + "course/channel.htm", r -> {
            long labelId = id(r, "labelId");
            JSONArray subjects = new JSONArray();
            for (JSONObject c : courses.values()) {
                if (c.getJSONArray("labelIds").contains((int) labelId)) {
                    subjects.add(new JSONObject().fluentPut("subjectId", c.get("courseId")).fluentPut("type", 0)
                            .fluentPut("dataId", c.get("courseId")).fluentPut("data", summary(c).toJSONString()));
                }
            }
            return new JSONObject().fluentPut("sectionId", labelId).fluentPut("name", "精选课程").fluentPut("showMore", true).fluentPut("subjects", subjects);
        });
        LocalServer.on(p + "course/section.htm", r -> {
            long labelId = id(r, "labelId"), sectionId = id(r, "sectionId");
            JSONArray list = new JSONArray();
            if (labelId > 0) {
                courses.values().stream().filter(c -> c.getJSONArray("labelIds").contains((int) labelId)).forEach(c -> list.add(summary(c)));
                return page(list);
            }
            for (Object channel : AppShellEndpoints.seed.getJSONObject("channelSections").values()) {
                for (Object s : (JSONArray) channel) {
                    if (((JSONObject) s).getLongValue("sectionId") == sectionId) {
                        for (Object id : ((JSONObject) s).getJSONArray("courseIds")) {
                            list.add(summary(courses.get(((Number) id).longValue())));
                        }
                        return page(list);
                    }
                }
            }
            throw new LocalServer.Fail(404, "栏目不存在");
        });
        LocalServer.on(p + "vip/channels.htm", r -> {
            JSONArray channels = seed.getJSONObject("vipChannels").getJSONArray(r.require("itemType"));
            if (channels == null) {
                throw new LocalServer.Fail(400, "没有该类会员频道");
            }
            String labelIds = r.get("labelIds");
            JSONArray list = new JSONArray();
            for (Object o : channels) {
                JSONObject ch = (JSONObject) ((JSONObject) o).clone();
                ch.put("selected", labelIds != null && labelIds.split(",")[0].equals(ch.getString("labelId")));
                list.add(ch);
            }
            return page(list);
        });
        LocalServer.on(p + "ebook/categories.htm", r -> {
            String labelId = r.get("labelId");
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("ebookCategories")) {
                JSONObject cat = (JSONObject) ((JSONObject) o).clone();
                cat.put("selected", cat.getString("id").equals(labelId));
                list.add(cat);
            }
            return page(list);
        });
        LocalServer.on(p + "ebook/list.htm", r -> {
            long labelId = id(r, "labelId");
            int limit = r.getInt("limit", Integer.MAX_VALUE);
            JSONArray list = new JSONArray();
            for (JSONObject b : books.values()) {
                if (b.getLongValue("labelId") == labelId && list.size() < limit) {
                    list.add(book(b));
                }
            }
            return page(list);
        });
        LocalServer.on(p + "ebook/detail.htm", r -> book(bookOf(r)));
        LocalServer.on(p + "ebook/read.htm", r -> {
            JSONObject b = bookOf(r);
            b.put("readCount", b.getIntValue("readCount") + 1);
            return null;
        });
        LocalServer.on(p + "ebook/shelf.htm", r -> {
            JSONArray list = new JSONArray();
            grantedBooks.keySet().forEach(id -> list.add(book(books.get(id))));
            return page(list);
        });
        LocalServer.on(p + "app/version.htm", r -> seed.getJSONObject("appVersion"));
        LocalServer.on(p + "consignee/list.htm", r -> {
            consignees.forEach(o -> ((JSONObject) o).put("areaName", areaName(((JSONObject) o).getString("areaCode"))));
            return consignees;
        });
        LocalServer.on(p + "consignee/need-complete.htm", r -> {
            grantPaid();
            long time = System.currentTimeMillis();
            return consignees.isEmpty() && granted.entrySet().stream()
                    .anyMatch(e -> e.getValue() > time && courses.get(e.getKey()).getBooleanValue("needDelivery"));
        });
        LocalServer.on(p + "consignee/add.htm", r -> {
            if (consignees.size() >= 20) {
                throw new LocalServer.Fail(400, "已经不能再添加收货地址了");
            }
            JSONObject c = new JSONObject().fluentPut("id", nextConsigneeId++).fluentPut("isDefault", consignees.isEmpty());
            consignees.add(fillConsignee(c, r));
            return c;
        });
        LocalServer.on(p + "consignee/update.htm", r -> fillConsignee(consignee(r), r));
        LocalServer.on(p + "consignee/delete.htm", r -> {
            JSONObject c = consignee(r);
            consignees.remove(c);
            if (c.getBooleanValue("isDefault") && !consignees.isEmpty()) {
                consignees.getJSONObject(0).put("isDefault", true);
            }
            return null;
        });
        LocalServer.on(p + "consignee/set-default.htm", r -> {
            JSONObject c = consignee(r);
            consignees.forEach(o -> ((JSONObject) o).put("isDefault", o == c));
            return null;
        });
    }

    static long id(LocalServer.Request r, String name) throws LocalServer.Fail {
        try {
            return Long.parseLong(r.require(name));
        } catch (NumberFormatException e) {
            throw new LocalServer.Fail(400, "参数错误 " + name);
        }
    }

    static JSONObject course(LocalServer.Request r) throws LocalServer.Fail {
        JSONObject c = courses.get(id(r, "courseId"));
        if (c == null) {
            throw new LocalServer.Fail(404, "课程不存在");
        }
        return c;
    }

    static JSONObject courseOfGoods(long goodsId) throws LocalServer.Fail {
        for (JSONObject c : courses.values()) {
            if (c.getLongValue("goodsId") == goodsId) {
                return c;
            }
        }
        throw new LocalServer.Fail(404, "商品不存在");
    }

    static JSONObject bookOf(LocalServer.Request r) throws LocalServer.Fail {
        JSONObject b = books.get(id(r, "ebookId"));
        if (b == null) {
            throw new LocalServer.Fail(404, "电子书不存在");
        }
        return b;
    }

    static JSONObject consignee(LocalServer.Request r) throws LocalServer.Fail {
        long id = id(r, "id");
        for (Object o : consignees) {
            if (((JSONObject) o).getLongValue("id") == id) {
                return (JSONObject) o;
            }
        }
        throw new LocalServer.Fail(404, "收货地址不存在");
    }

    /**
     * Sets the sent fields; an empty phone keeps the stored one. The masked phone shows the first
     * three and last four digits.
     */
    static JSONObject fillConsignee(JSONObject c, LocalServer.Request r) throws LocalServer.Fail {
        c.put("name", r.require("name"));
        c.put("address", r.require("address"));
        c.put("areaCode", r.require("areaCode"));
        c.put("areaName", areaName(c.getString("areaCode")));
        String phone = r.get("phone");
        if (phone != null && !phone.isEmpty()) {
            c.put("phone", phone);
        }
        String stored = c.getString("phone");
        if (stored == null) {
            throw new LocalServer.Fail(400, "缺少参数 phone");
        }
        c.put("phoneMask", stored.length() == 11 ? stored.substring(0, 3) + "****" + stored.substring(7) : stored);
        return c;
    }

    /** The area's name as the app's area picker shows it, from the area table of the app's assets (AreaDataLoader). */
    static String areaName(String code) {
        Area area = AreaDataLoader.getArea(code);
        return area == null ? code : ContextUtils.formatArea(area);
    }

    static JSONObject page(JSONArray list) {
        return new JSONObject().fluentPut("itemList", list).fluentPut("hasMore", false);
    }

    static String url(String path) {
        return "http://127.0.0.1:" + fileServer.getAddress().getPort() + path;
    }

    static JSONObject video(long videoId, long duration) {
        JSONArray specs = new JSONArray();
        for (String quality : new String[]{"high", "low"}) {
            byte[] bytes = videoBytes(videoId);
            specs.add(new JSONObject().fluentPut("quality", quality).fluentPut("url", url("/files/video/" + videoId + "_" + quality + ".mp4"))
                    .fluentPut("fileSize", bytes.length).fluentPut("md5", md5(bytes)));
        }
        return new JSONObject().fluentPut("videos", specs).fluentPut("defaultQuality", "high")
                .fluentPut("duration", duration).fluentPut("sourceId", "s" + videoId);
    }

    static JSONObject summary(JSONObject c) {
        JSONObject s = new JSONObject();
        for (String k : new String[]{"courseId", "goodsId", "name", "introduction", "duration", "period", "buyCount", "tags", "teachers", "contactUrl"}) {
            s.put(k, c.get(k));
        }
        s.put("cover", new JSONObject().fluentPut("url", url("/files/image/" + c.get("courseId") + ".png")));
        s.put("minPrice", c.get("price"));
        s.put("maxPrice", c.get("price"));
        s.put("supportTrial", c.getJSONArray("chapters").stream().anyMatch(ch -> ((JSONObject) ch).getBooleanValue("supportTrial")));
        return s;
    }

    static JSONObject detail(JSONObject c) {
        JSONObject d = summary(c);
        d.put("existMaterials", c.get("existMaterials"));
        d.put("existQuestions", c.get("existQuestions"));
        JSONObject promo = c.getJSONObject("promotionalVideo");
        if (promo != null) {
            d.put("promotionalVideo", video(promo.getLongValue("videoId"), promo.getLongValue("duration")));
        }
        JSONArray chapters = new JSONArray();
        for (Object o : c.getJSONArray("chapters")) {
            JSONObject ch = (JSONObject) o, out = new JSONObject();
            out.put("chapterId", ch.get("chapterId"));
            out.put("name", ch.get("name"));
            out.put("supportTrial", ch.getBooleanValue("supportTrial"));
            JSONArray videos = new JSONArray();
            for (Object vo : ch.getJSONArray("videos")) {
                JSONObject v = (JSONObject) ((JSONObject) vo).clone();
                long videoId = v.getLongValue("videoId");
                Long seen = watched.get(videoId);
                v.put("viewDuration", seen == null ? 0 : seen);
                if (seen != null && v.getIntValue("viewStatus") == 1) {
                    v.put("viewStatus", seen >= v.getLongValue("duration") ? 3 : 2);
                }
                if (v.getIntValue("type") == 2) {
                    v.put("video", video(videoId, v.getLongValue("duration")));
                    v.put("lectureNoteUrl", url("/files/note/" + v.get("chapterVideoId") + ".pdf"));
                }
                videos.add(v);
            }
            out.put("chapterVideos", videos);
            chapters.add(out);
        }
        d.put("courseChapters", chapters);
        d.put("learnVideoId", learned.getOrDefault(c.getLong("courseId"), 0L));
        return d;
    }

    static JSONObject goods(JSONObject c) {
        return new JSONObject().fluentPut("goodsId", c.get("goodsId")).fluentPut("name", c.get("name"))
                .fluentPut("price", c.get("price")).fluentPut("vip", c.get("vip")).fluentPut("vipPrice", c.get("vipPrice"))
                .fluentPut("supportReceive", c.getDoubleValue("price") <= 0).fluentPut("data", detail(c));
    }

    static JSONObject coursePackage(long id) throws LocalServer.Fail {
        for (Object o : seed.getJSONArray("packages")) {
            JSONObject pkg = (JSONObject) o;
            if (pkg.getLongValue("id") != id) {
                continue;
            }
            JSONObject out = new JSONObject().fluentPut("id", id).fluentPut("name", pkg.get("name"))
                    .fluentPut("introduction", pkg.get("introduction")).fluentPut("tags", pkg.get("tags"))
                    .fluentPut("attributes", pkg.get("attributes"));
            JSONArray goodsList = new JSONArray();
            for (Object g : pkg.getJSONArray("goods")) {
                JSONObject c = courseOfGoods(((JSONObject) g).getLongValue("goodsId"));
                goodsList.add(new JSONObject().fluentPut("goodsId", c.get("goodsId")).fluentPut("courseId", c.get("courseId"))
                        .fluentPut("goodsName", c.get("name")).fluentPut("minPrice", c.get("price")).fluentPut("maxPrice", c.get("price"))
                        .fluentPut("vip", c.get("vip")).fluentPut("vipPrice", c.get("vipPrice"))
                        .fluentPut("attributeItemIds", ((JSONObject) g).get("attributeItemIds")));
            }
            out.put("goodsList", goodsList);
            out.put("defaultGoods", goodsList.get(0));
            return out;
        }
        throw new LocalServer.Fail(404, "课程包不存在");
    }

    /**
     * type 2: a course; 3: an e-book.
     */
    static JSONObject prerogative(long relatedId, int type) throws LocalServer.Fail {
        grantPaid();
        if (type == 1) {
            JSONObject vip = SelnotiaAnswerEndpoints.seed.getJSONObject("vip");
            long time = vip.getLongValue("expireTime");
            boolean yes = "yes".equals(vip.getString("vipStatus"));
            return new JSONObject().fluentPut("goodsId", vip.get("goodsId")).fluentPut("name", "会员题库")
                    .fluentPut("granted", yes && time > System.currentTimeMillis()).fluentPut("expired", yes && time <= System.currentTimeMillis())
                    .fluentPut("expiryTime", time);
        }
        if (type != 2 && type != 3) {
            return new JSONObject().fluentPut("goodsId", 0).fluentPut("granted", false).fluentPut("expired", false);
        }
        Long expiry = (type == 3 ? grantedBooks : granted).get(relatedId);
        long now = System.currentTimeMillis();
        JSONObject item = type == 3 ? books.get(relatedId) : courses.get(relatedId);
        if (item == null) {
            throw new LocalServer.Fail(404, "不存在");
        }
        return new JSONObject().fluentPut("goodsId", item.get("goodsId")).fluentPut("name", item.get("name"))
                .fluentPut("granted", expiry != null && expiry > now).fluentPut("expired", expiry != null && expiry <= now)
                .fluentPut("expiryTime", expiry == null ? 0 : expiry);
    }

    static JSONObject chapterVideo(JSONObject c, long chapterVideoId) {
        for (Object ch : detail(c).getJSONArray("courseChapters")) {
            for (Object v : ((JSONObject) ch).getJSONArray("chapterVideos")) {
                if (((JSONObject) v).getLongValue("chapterVideoId") == chapterVideoId) {
                    return (JSONObject) v;
                }
            }
        }
        return null;
    }

    static JSONObject chapterVideoByVideo(JSONObject c, long videoId) {
        for (Object ch : c.getJSONArray("chapters")) {
            for (Object v : ((JSONObject) ch).getJSONArray("videos")) {
                if (((JSONObject) v).getLongValue("videoId") == videoId) {
                    return (JSONObject) v;
                }
            }
        }
        return null;
    }

    static JSONObject homework(JSONObject c) throws LocalServer.Fail {
        JSONArray chapters = c.getJSONArray("homework");
        if (chapters == null) {
            throw new LocalServer.Fail(404, "暂无课后习题");
        }
        JSONArray out = new JSONArray();
        for (Object o : chapters) {
            JSONObject ch = (JSONObject) o;
            out.add(new JSONObject().fluentPut("chapterId", ch.get("chapterId")).fluentPut("name", ch.get("name"))
                    .fluentPut("chapterQuestions", ch.get("questions")));
        }
        return new JSONObject().fluentPut("courseId", c.get("courseId")).fluentPut("name", c.get("name"))
                .fluentPut("learnVideoId", learned.getOrDefault(c.getLong("courseId"), 0L)).fluentPut("chapters", out);
    }

    /** The number of the newest order of the pay calls, for a test that pays it (SelnotiaAnswerEndpoints.markPaid). */
    public static String newestOrder() {
        String last = null;
        for (String number : SelnotiaAnswerEndpoints.orders.keySet()) {
            last = number;
        }
        return last;
    }

    /**
     * Rights bought by an order of the pay calls (SelnotiaAnswerEndpoints) that a test marked paid:
     * the course or e-book sold as the order's goods, for a year from when the paid order is seen.
     */
    static synchronized void grantPaid() {
        for (JSONObject order : SelnotiaAnswerEndpoints.orders.values()) {
            if (order.getIntValue("status") == 1 && counted.add(order.getString("orderNumber"))) {
                long goodsId = order.getLongValue("goodsId"), until = System.currentTimeMillis() + 365 * DAY;
                courses.values().stream().filter(c -> c.getLongValue("goodsId") == goodsId).forEach(c -> granted.put(c.getLong("courseId"), until));
                books.values().stream().filter(b -> b.getLongValue("goodsId") == goodsId).forEach(b -> grantedBooks.put(b.getLong("ebookId"), until));
            }
        }
    }

    /**
     * A course's or e-book's goods as the pay calls sell it (goods/get of SelnotiaAnswerEndpoints):
     * one spec, numbered goodsId * 10; null when no course or book is sold under goodsId.
     */
    public static JSONObject payGoods(long goodsId) {
        JSONObject item = courses.values().stream().filter(c -> c.getLongValue("goodsId") == goodsId).findFirst()
                .orElse(books.values().stream().filter(b -> b.getLongValue("goodsId") == goodsId).findFirst().orElse(null));
        if (goodsId <= 0 || item == null) {
            return null;
        }
        JSONObject spec = new JSONObject().fluentPut("specId", goodsId * 10).fluentPut("goodsId", goodsId).fluentPut("name", "标准")
                .fluentPut("price", item.getDoubleValue("price")).fluentPut("vipPrice", item.containsKey("vipPrice") ? item.getDoubleValue("vipPrice") : item.getDoubleValue("price"));
        return new JSONObject().fluentPut("goodsId", goodsId).fluentPut("name", item.get("name")).fluentPut("type", item.containsKey("ebookId") ? 3 : 2)
                .fluentPut("vip", item.getBooleanValue("vip")).fluentPut("defaultSpecId", goodsId * 10).fluentPut("supportReceive", false)
                .fluentPut("specs", new JSONArray().fluentAdd(spec));
    }

    static JSONObject book(JSONObject b) {
        grantPaid();
        long id = b.getLongValue("ebookId");
        Long expiry = grantedBooks.get(id);
        byte[] epub = epub(b);
        return new JSONObject().fluentPut("ebookId", id).fluentPut("goodsId", b.get("goodsId")).fluentPut("name", b.get("name"))
                .fluentPut("readCount", b.get("readCount")).fluentPut("cover", new JSONObject().fluentPut("url", url("/files/image/" + id + ".png")))
                .fluentPut("fileUrl", url("/files/epub/" + id + ".epub")).fluentPut("fileSize", epub.length).fluentPut("fileMd5", md5(epub))
                .fluentPut("granted", expiry != null && expiry > System.currentTimeMillis()).fluentPut("expiryTime", expiry == null ? 0 : expiry);
    }

    static byte[] noteBytes(long id) {
        return ("讲义 " + id).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] videoBytes(long videoId) {
        byte[] bytes = new byte[VIDEO_SIZE];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) ((videoId + i) % 251);
        }
        return bytes;
    }

    /**
     * An EPUB 2 book: the stored mimetype, the container, the package and one page a chapter.
     */
    static byte[] epub(JSONObject b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            byte[] mime = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry entry = new ZipEntry("mimetype");
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(mime.length);
            CRC32 crc = new CRC32();
            crc.update(mime);
            entry.setCrc(crc.getValue());
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(mime);
            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\"?><container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/></rootfiles></container>");
            StringBuilder manifest = new StringBuilder(), spine = new StringBuilder();
            JSONArray chapters = b.getJSONArray("chapters");
            for (int i = 0; i < chapters.size(); i++) {
                String name = "ch" + (i + 1) + ".xhtml";
                manifest.append("<item id=\"ch").append(i + 1).append("\" href=\"").append(name).append("\" media-type=\"application/xhtml+xml\"/>");
                spine.append("<itemref idref=\"ch").append(i + 1).append("\"/>");
                put(zip, "OEBPS/" + name, "<?xml version=\"1.0\" encoding=\"utf-8\"?><html xmlns=\"http://www.w3.org/1999/xhtml\"><head><title>"
                        + chapters.getString(i) + "</title></head><body><h1>" + chapters.getString(i) + "</h1><p>" + b.getString("name")
                        + " · 第" + (i + 1) + "章</p></body></html>");
            }
            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"utf-8\"?><package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"id\">"
                    + "<metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><dc:title>" + b.getString("name") + "</dc:title><dc:identifier id=\"id\">"
                    + b.get("ebookId") + "</dc:identifier><dc:language>zh</dc:language></metadata><manifest>" + manifest + "</manifest><spine>" + spine + "</spine></package>");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The file server, once per process; a Range request (bytes=N-) gets the rest of the file.
     */
    static synchronized void files() {
        if (fileServer != null) {
            return;
        }
        try {
            fileServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        fileServer.createContext("/files/", SelnotiaCourseEndpoints::serveFile);
        fileServer.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "local-file-server");
            thread.setDaemon(true);
            return thread;
        }));
        fileServer.start();
    }

    private static void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes = null;
        try {
            long id = Long.parseLong(name.replaceAll("[_.].*$", ""));
            if (path.startsWith("/files/video/")) {
                bytes = videoBytes(id);
            } else if (path.startsWith("/files/note/")) {
                bytes = noteBytes(id);
            } else if (path.startsWith("/files/epub/") && books.containsKey(id)) {
                bytes = epub(books.get(id));
            } else if (path.startsWith("/files/image/")) {
                bytes = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNImfYMAANCAeELcxlXAAAAAElFTkSuQmCC");
            }
        } catch (NumberFormatException ignore) {
        }
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Math.min(bytes.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        exchange.sendResponseHeaders(range != null ? 206 : 200, bytes.length == from ? -1 : bytes.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes, from, bytes.length - from);
        }
    }
}
