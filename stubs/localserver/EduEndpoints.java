package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The exam engine's calls (cn.callalin.android.edu: MineApi, FavorSyncApiImpl), seeded from
 * data/edu.json: the education phases and their subjects, the subject the user saved, and the user's
 * right, wrong and favourite question codes.
 */
public final class EduEndpoints {
    static JSONArray phases;
    /** The last subject saved: educationId, subjectId, subjectName, flag; null before any. */
    public static JSONObject saved;
    public static final Set<String> rightCodes = new LinkedHashSet<>();
    public static final Set<String> wrongCodes = new LinkedHashSet<>();
    public static final Set<String> favoriteCodes = new LinkedHashSet<>();

    static void register() {
        JSONObject seed = LocalServer.seed("edu.json");
        phases = seed.getJSONArray("phases");
        saved = null;
        fill(rightCodes, seed.getJSONArray("rightCodes"));
        fill(wrongCodes, seed.getJSONArray("wrongCodes"));
        fill(favoriteCodes, seed.getJSONArray("favoriteCodes"));
        String p = "/api/open/edu/";
        LocalServer.on(p + "education-phase-list.htm", r -> phases);
        LocalServer.on(p + "save-subject.htm", r -> saveSubject(Long.parseLong(r.require("educationId")),
                r.require("subjectId"), r.get("subjectName"), r.getInt("flag", 0)));
        LocalServer.on(p + "sync-codes.htm", r -> {
            JSONObject codes = new JSONObject();
            codes.put("rightCodes", new ArrayList<>(rightCodes));
            codes.put("wrongCodes", new ArrayList<>(wrongCodes));
            codes.put("favoriteCodes", new ArrayList<>(favoriteCodes));
            return codes;
        });
        LocalServer.on(p + "favor-sync.htm", r -> {
            favoriteCodes.addAll(codes(r.get("addCodes")));
            favoriteCodes.removeAll(codes(r.get("removeCodes")));
            return new ArrayList<>(favoriteCodes);
        });
        LocalServer.on(p + "favor-delete-all.htm", r -> {
            List<String> removed = new ArrayList<>(favoriteCodes);
            favoriteCodes.clear();
            return removed;
        });
    }

    /** educationId 0 (a direction's default subject) takes the subject from any phase. */
    private static JSONObject saveSubject(long educationId, String subjectId, String name, int flag) throws LocalServer.Fail {
        for (Object o : phases) {
            JSONObject phase = (JSONObject) o;
            if (educationId != 0 && phase.getLongValue("id") != educationId) {
                continue;
            }
            for (Object s : phase.getJSONArray("subjectList")) {
                if (subjectId.equals(((JSONObject) s).getString("id"))) {
                    saved = new JSONObject();
                    saved.put("educationId", educationId);
                    saved.put("subjectId", Long.parseLong(subjectId));
                    saved.put("subjectName", name);
                    saved.put("flag", flag);
                    return saved;
                }
            }
        }
        throw new LocalServer.Fail(400, "科目不存在");
    }

    private static void fill(Set<String> set, JSONArray codes) {
        set.clear();
        set.addAll(codes.toJavaList(String.class));
    }

    private static List<String> codes(String joined) {
        return joined == null || joined.isEmpty() ? new ArrayList<>() : Arrays.asList(joined.split(","));
    }
}
