/*
 * One option of a car vote, held as plain fields with getters and setters; nothing here checks the
 * prices or counts.
 */
package cn.callalin.android.saturn.core.api.data.topic;

import java.io.Serializable;

/**
 * One car of a PK topic's vote: its series, price range (in 10,000 yuan) and votes.
 */
public class CarVote implements Serializable {
    /**
     * id is this option's own id and is kept apart from carId, the car series the option stands
     * for.
     */
    private long id;
    private long carId;
    private String carName;
    private String carLogo;
    /**
     * Prices are floats in units of 10,000 yuan, so minPrice 12.5 and maxPrice 18.8 mean 125,000
     * to 188,000 yuan; both are stored as given.
     */
    private float minPrice;
    private float maxPrice;
    private int voteCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCarId() {
        return carId;
    }

    public void setCarId(long carId) {
        this.carId = carId;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarLogo() {
        return carLogo;
    }

    public void setCarLogo(String carLogo) {
        this.carLogo = carLogo;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }
}
