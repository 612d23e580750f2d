package cn.callalin.android.optimus.lib.fragment;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A price range in 万; Integer.MIN_VALUE / MAX_VALUE is an open end.
 */
public class Range implements Serializable {
    public int from;
    public int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    /**
     * Ranges from a string array whose items read "from,to" (empty for an open end).
     */
    public static List<Range> fromPlatResource(Context context, int arrayRes) {
        List<Range> ranges = new ArrayList<>();
        for (String item : context.getResources().getStringArray(arrayRes)) {
            String[] parts = (item + " ").split(",");
            ranges.add(new Range(parts[0].trim().isEmpty() ? Integer.MIN_VALUE : Integer.parseInt(parts[0].trim()),
                    parts[1].trim().isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(parts[1].trim())));
        }
        return ranges;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Range && ((Range) o).from == from && ((Range) o).to == to;
    }

    @Override
    public int hashCode() {
        return 31 * from + to;
    }
}
