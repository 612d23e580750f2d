package cn.callalin.android.saturn.core.db.entity;

import java.io.Serializable;

/**
 * What a draft quotes: a car series, a question …, by its type and id.
 */
public class QuoteDataEntity implements Serializable {
    public String dataType;
    public long dataId;
}
