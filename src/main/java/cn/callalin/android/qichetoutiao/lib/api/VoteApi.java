package cn.callalin.android.qichetoutiao.lib.api;

public class VoteApi extends NewsBaseApi {

    /** The vote's options with their counts, as JSON for the page script. */
    public String getVoteResult(String voteId) throws Exception {
        return httpGet(path("vote-result", "voteId", voteId)).getJsonObject().getString("data");
    }

    public String vote(String voteId, String optionId) throws Exception {
        return httpPost(path("vote"), params("voteId", voteId, "optionId", optionId)).getJsonObject().getString("data");
    }
}
