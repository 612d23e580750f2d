/*
 * One ranking row with a place, name, avatar and float score. It has getters only, so values are
 * set directly on the public fields.
 */
package cn.selnotia.app.android.model.entity.exercise;

import java.io.Serializable;

/**
 * One row of the score ranking.
 */
public class RankItem implements Serializable {
    public int rank;
    public String name;
    public String avatar;
    public float score;

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getScore() {
        return score;
    }
}
