package cn.callalin.android.core.db;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * SQL with its ? arguments, in order.
 */
public class Query {

    final String sql;
    final List<String> args;

    private Query(String sql, String... args) {
        this.sql = sql;
        this.args = new ArrayList<>(Arrays.asList(args));
    }

    public static Query create(String sql, String... args) {
        return new Query(sql, args);
    }

    public Query addArg(String arg) {
        args.add(arg);
        return this;
    }
}
