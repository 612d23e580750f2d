/*
 * Calls AskRewardApi.getReward directly as a logged-in user and checks the returned coin balance
 * of 80, the reward steps 5, 10, 20 and 50, and the system reward score of 5.
 */
package cn.callalin.android.saturn.owners.publish;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import cn.callalin.android.saturn.SaturnTesting;
import cn.callalin.android.saturn.owners.publish.ask.AskRewardApi;
import cn.callalin.android.saturn.owners.publish.model.OwnerAskReward;

@RunWith(RobolectricTestRunner.class)
public class AskRewardTest extends SaturnTesting {
    @Test
    public void openQuestionsRewardsComeOffTheCoinsOnOffer() throws Exception {
        login("20003", "SUV控");
        OwnerAskReward reward = new AskRewardApi().getReward();
        assertEquals(80, reward.coin);
        assertEquals(Arrays.asList(5, 10, 20, 50), reward.scoreList);
        assertEquals(5, reward.systemRewardScore);
    }
}
