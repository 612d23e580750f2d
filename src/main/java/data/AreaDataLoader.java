/*
 * Reads the area table once, on first use, into a code-to-area map and a parent-to-children map,
 * and answers every lookup from those. Each row's parent comes from the digits of its code, and
 * its names come from the parent row read before it. A read error is logged, and the rows parsed
 * up to that point are kept.
 */
package data;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.callalin.android.core.config.CallalinConfig;
import cn.callalin.android.core.utils.LogUtils;
import cn.callalin.android.selectcity.Area;

/**
 * The area table from assets/selectcity/area.txt, one "code name" a line. A code ending in 0000
 * is a province, in 00 a city, else a district; "000000" is the whole country.
 */
public final class AreaDataLoader {
    public static final String COUNTRY_CODE = "000000";
    private static Map<String, Area> areas;
    private static Map<String, List<Area>> children;

    private AreaDataLoader() {
    }

    /**
     * The method is synchronized, so parallel first calls read the file only once. After one
     * attempt, even a failed one, areas is set and the file is not read again.
     */
    private static synchronized void load() {
        if (areas != null) {
            return;
        }
        Map<String, Area> all = new LinkedHashMap<>();
        Map<String, List<Area>> kids = new HashMap<>();
        all.put(COUNTRY_CODE, new Area(COUNTRY_CODE, "全国", null));
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                CallalinConfig.getContext().getAssets().open("selectcity/area.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\s+", 2);
                // Blank lines and lines with only a code are skipped. The split limit of 2 keeps a
                // name that contains spaces whole.
                if (parts.length < 2) {
                    continue;
                }
                String code = parts[0];
                // The 0000 test comes first because a province code also ends in 00. For 110105
                // the parent is 110100, for 110100 it is 110000, and for 110000 it is the country.
                String parent = code.endsWith("0000") ? COUNTRY_CODE
                        : code.endsWith("00") ? code.substring(0, 2) + "0000" : code.substring(0, 4) + "00";
                Area area = new Area(code, parts[1], parent);
                Area up = all.get(parent);
                // Provinces take the else branch, and so does any row whose parent has not been
                // read yet, so parents must come before their children in the file.
                if (up != null && !COUNTRY_CODE.equals(parent)) {
                    boolean district = !code.endsWith("00");
                    // A city passes its own name and its province's area name. A district copies
                    // its city's getAreaName and getProvinceName.
                    area.setNames(district ? up.getAreaName() : parts[1], district ? up.getProvinceName() : up.getAreaName());
                } else {
                    area.setNames(null, parts[1]);
                }
                all.put(code, area);
                List<Area> list = kids.get(parent);
                if (list == null) {
                    kids.put(parent, list = new ArrayList<>());
                }
                list.add(area);
            }
        } catch (Exception e) {
            LogUtils.e("AreaDataLoader", e);
        }
        areas = all;
        children = kids;
    }

    public static Area getArea(String code) {
        load();
        return code == null ? null : areas.get(code);
    }

    /**
     * The area above the given one; the whole country for a province or an unknown code.
     */
    public static Area getParentArea(String code) {
        Area area = getArea(code);
        Area parent = area == null ? null : getArea(area.getParentCode());
        // A district yields its city and a city yields its province. A province, the country row
        // itself and an unknown code all yield the country.
        return parent != null ? parent : getArea(COUNTRY_CODE);
    }

    public static List<Area> getChildren(String code) {
        load();
        List<Area> list = children.get(code);
        // An unknown code or a district code gives an empty list.
        return list == null ? Collections.<Area>emptyList() : list;
    }

    public static List<Area> getProvinces() {
        return getChildren(COUNTRY_CODE);
    }

    public static List<Area> getRegionsByCityCode(String cityCode) {
        // Returns a copy, so the caller may change it without touching the cached lists.
        return new ArrayList<>(getChildren(cityCode));
    }

    public static List<Area> getAllCities() {
        List<Area> cities = new ArrayList<>();
        for (Area province : getProvinces()) {
            cities.addAll(getChildren(province.getAreaCode()));
        }
        return cities;
    }
}
