// Stand-in for the select-city module's picker (not in the tree): province, then city, then area,
// from the small list in areas.json; the chosen area goes back under RESULT_CITY_DATA.
package cn.callalin.android.selectcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SelectCityStartupActivity extends Activity {
    private JSONObject province;
    private JSONObject city;
    private JSONArray shown;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择地区");
        list = new ListView(this);
        setContentView(list);
        list.setOnItemClickListener((parent, view, position, id) -> pick(shown.getJSONObject(position)));
        show(load());
    }

    private void pick(JSONObject item) {
        if (province == null) {
            province = item;
            show(item.getJSONArray("cities"));
        } else if (city == null) {
            city = item;
            show(item.getJSONArray("areas"));
        } else {
            Area area = new Area();
            area.areaCode = item.getString("code");
            area.areaName = item.getString("name");
            area.parentCode = city.getString("code");
            area.cityName = city.getString("name");
            area.provinceName = province.getString("name");
            setResult(RESULT_OK, new Intent().putExtra("RESULT_CITY_DATA", area));
            finish();
        }
    }

    private void show(JSONArray items) {
        shown = items;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            names.add(items.getJSONObject(i).getString("name"));
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    private JSONArray load() {
        try (InputStream in = SelectCityStartupActivity.class.getResourceAsStream("areas.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return JSON.parseArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | NullPointerException e) {
            return new JSONArray();
        }
    }
}
