package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app shell's calls (paths of the api.PrepareExamConfigApi, UserExerciseCountApi, TikuUpdateApi
 * and CourseHomeApi classes), seeded from data/app-shell.json: the tree of exam targets, the user's
 * chosen targets and city, course channels (their courses from the course seed) and question-bank
 * versions; the practice figures per target come from the answers SelnotiaAnswerEndpoints holds.
 */
public final class AppShellEndpoints {
    public static JSONObject config;
    public static JSONObject seed;
    /** Every target by id, and the id of its parent (0 for a top-level one). */
    static final Map<Long, JSONObject> labels = new LinkedHashMap<>();
    static final Map<Long, Long> parents = new LinkedHashMap<>();

    static void register() {
        seed = LocalServer.seed("app-shell.json");
        config = seed.getJSONObject("config");
        labels.clear();
        parents.clear();
        for (Object o : seed.getJSONArray("labels")) {
            JSONObject label = (JSONObject) o;
            labels.put(label.getLong("labelId"), label);
            parents.put(label.getLong("labelId"), 0L);
            for (Object c : children(label)) {
                labels.put(((JSONObject) c).getLong("labelId"), (JSONObject) c);
                parents.put(((JSONObject) c).getLong("labelId"), label.getLong("labelId"));
            }
        }
        String p = "/api/open/app-shell/";
        LocalServer.on(p + "prepare-exam-config.htm", r -> configView());
        LocalServer.on(p + "prepare-exam-labels.htm", r -> labelTree());
        LocalServer.on(p + "save-prepare-exam.htm", r -> save(r.get("cityCode"), r.require("labelIds")));
        LocalServer.on(p + "select-label.htm", r -> {
            long id = id(r.require("labelId"));
            if (!config.getJSONArray("labelIds").toJavaList(Long.class).contains(id)) {
                throw new LocalServer.Fail(400, "不是备考目标");
            }
            config.put("selectedLabelId", id);
            return configView();
        });
        LocalServer.on(p + "user-exercise-count.htm", r -> SelnotiaAnswerEndpoints.exerciseCount(id(r.require("labelId"))));
        LocalServer.on(p + "course-channels.htm", r -> channels(id(r.require("labelId"))));
        LocalServer.on(p + "course-channel-sections.htm", r -> sections(r.require("channelId")));
        LocalServer.on(p + "tiku-update.htm", r -> tikuUpdate(id(r.require("labelId")), id(r.require("version"))));
        LocalServer.on(p + "tiku-update-list.htm", r -> {
            JSONArray list = new JSONArray();
            for (Object o : JSON.parseArray(r.require("labelVersions"))) {
                list.add(tikuUpdate(((JSONObject) o).getLongValue("labelId"), ((JSONObject) o).getLongValue("version")));
            }
            return list;
        });
    }

    static long id(String text) throws LocalServer.Fail {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new LocalServer.Fail(400, "参数错误 " + text);
        }
    }

    static JSONArray children(JSONObject label) {
        JSONArray children = label.getJSONArray("children");
        return children == null ? new JSONArray() : children;
    }

    /** A chosen target as the app lists it: a second-level one is named "parent-child". */
    static JSONObject labelItem(long id) {
        JSONObject label = labels.get(id);
        long parent = parents.get(id);
        String name = parent == 0 ? label.getString("name") : labels.get(parent).getString("name") + "-" + label.getString("name");
        return new JSONObject().fluentPut("labelId", id).fluentPut("parentId", parent).fluentPut("name", name).fluentPut("selected", true);
    }

    static JSONObject configView() {
        JSONObject view = (JSONObject) config.clone();
        JSONArray items = new JSONArray();
        for (Object id : config.getJSONArray("labelIds")) {
            items.add(labelItem(((Number) id).longValue()));
        }
        view.put("labels", items);
        return view;
    }

    /** Every target; a chosen leaf is selected, and a parent once all its children are. */
    static JSONArray labelTree() {
        List<Long> chosen = config.getJSONArray("labelIds").toJavaList(Long.class);
        JSONArray tree = new JSONArray();
        for (Object o : seed.getJSONArray("labels")) {
            JSONObject label = (JSONObject) ((JSONObject) o).clone();
            JSONArray kids = new JSONArray();
            boolean all = true;
            for (Object c : children((JSONObject) o)) {
                long id = ((JSONObject) c).getLongValue("labelId");
                boolean selected = chosen.contains(id);
                all &= selected;
                kids.add(((JSONObject) ((JSONObject) c).clone()).fluentPut("parentId", label.getLong("labelId")).fluentPut("selected", selected));
            }
            label.put("children", kids);
            label.put("selected", kids.isEmpty() ? chosen.contains(label.getLong("labelId")) : all);
            tree.add(label);
        }
        return tree;
    }

    static JSONObject save(String cityCode, String labelIds) throws LocalServer.Fail {
        List<Long> ids = new ArrayList<>();
        for (String part : labelIds.split(",")) {
            long id = id(part.trim());
            JSONObject label = labels.get(id);
            if (label == null || !children(label).isEmpty()) {
                throw new LocalServer.Fail(400, "无效的备考目标 " + part);
            }
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        config.put("labelIds", ids);
        config.put("cityCode", cityCode == null ? "" : cityCode);
        if (!ids.contains(config.getLongValue("selectedLabelId"))) {
            config.put("selectedLabelId", ids.get(0));
        }
        return configView();
    }

    /** Channels for every target, and those meant for this target or its parent. */
    static JSONArray channels(long labelId) {
        Long parent = parents.get(labelId);
        JSONArray list = new JSONArray();
        for (Object o : seed.getJSONArray("courseChannels")) {
            List<Long> only = ((JSONObject) o).getJSONArray("labelIds").toJavaList(Long.class);
            if (only.isEmpty() || only.contains(labelId) || (parent != null && only.contains(parent))) {
                list.add(o);
            }
        }
        return list;
    }

    /** Each course of the course seed goes out as a course subject (type 0) holding its summary. */
    static JSONArray sections(String channelId) throws LocalServer.Fail {
        JSONArray seeded = seed.getJSONObject("channelSections").getJSONArray(channelId);
        if (seeded == null) {
            throw new LocalServer.Fail(404, "频道不存在");
        }
        JSONArray list = new JSONArray();
        for (Object o : seeded) {
            JSONObject section = (JSONObject) ((JSONObject) o).clone();
            JSONArray subjects = new JSONArray();
            for (Object id : section.getJSONArray("courseIds")) {
                JSONObject course = SelnotiaCourseEndpoints.summary(SelnotiaCourseEndpoints.courses.get(((Number) id).longValue()));
                subjects.add(new JSONObject().fluentPut("subjectId", id).fluentPut("type", 0)
                        .fluentPut("dataId", id).fluentPut("sectionId", section.get("sectionId"))
                        .fluentPut("data", course.toJSONString()));
            }
            section.remove("courseIds");
            section.put("subjects", subjects);
            list.add(section);
        }
        return list;
    }

    /** The patches from the given version up to the newest, one per version step. */
    static JSONObject tikuUpdate(long labelId, long version) {
        JSONObject bank = seed.getJSONObject("tiku").getJSONObject(String.valueOf(labelId));
        JSONObject info = new JSONObject().fluentPut("labelId", labelId);
        long newest = bank == null ? version : bank.getLongValue("version");
        JSONArray patches = new JSONArray();
        for (long v = Math.max(version, 0); v < newest; v++) {
            patches.add(new JSONObject().fluentPut("fromVersion", v).fluentPut("toVersion", v + 1)
                    .fluentPut("url", "/tiku/" + labelId + "/" + v + "-" + (v + 1) + ".patch").fluentPut("size", bank.getLongValue("size") / newest));
        }
        info.put("update", version < newest);
        info.put("forceUpdate", bank != null && version < bank.getLongValue("forceBelow"));
        info.put("patchs", patches);
        if (bank != null) {
            info.put("newestRelease", new JSONObject().fluentPut("version", newest).fluentPut("size", bank.getLongValue("size"))
                    .fluentPut("url", "/tiku/" + labelId + "/" + newest + ".db"));
        }
        return info;
    }
}
