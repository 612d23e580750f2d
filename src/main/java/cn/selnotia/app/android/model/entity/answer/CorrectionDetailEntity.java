/*
 * Holds one essay correction result as a tree of plain beans. The top-level object carries the
 * answer text, the scores and the flags, and nests lists of KeyWord, ScoringWord and
 * ScoreStructure. Each ScoreStructure owns a ScorePoint list, and each ScorePoint owns a
 * ScorePointSource list. ScoringWord points back to a point by scorePointId and can also hold the
 * ScorePoint object itself. Every accessor reads or writes one public field and nothing is
 * computed or checked, so any list may be null. Every type here implements Serializable, but Java
 * serialization also needs each list instance to be serializable at run time.
 */
package cn.selnotia.app.android.model.entity.answer;

import java.io.Serializable;
import java.util.List;

/**
 * 申论批改数据
 */
public class CorrectionDetailEntity implements Serializable {

    /**
     * Codes meant for correctionType. Nothing in this class checks that correctionType holds one
     * of them, so any other int passes through unchanged.
     */
    public static final int CORRECT_TYPE_NORMAL = 1;
    public static final int CORRECT_TYPE_PRACTICAL = 2;
    public static final int CORRECT_TYPE_ARGUMENTATIVE = 3;

    //=========== 关键字位置 ===========//
    public static class KeyWord implements Serializable {
        /**
         * Two separate offset and length pairs place one keyword. The getters return them raw,
         * with no check that they are non-negative and no range check against any text.
         */
        public int extraLength;
        public int extraOffset;
        public int length;
        public int offset;

        public int getExtraLength() {
            return extraLength;
        }

        public int getExtraOffset() {
            return extraOffset;
        }

        public int getLength() {
            return length;
        }

        public int getOffset() {
            return offset;
        }

        public void setExtraLength(int extraLength) {
            this.extraLength = extraLength;
        }

        public void setExtraOffset(int extraOffset) {
            this.extraOffset = extraOffset;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }

    //=========== 得分点引用来源-参考答案、资料 ===========//
    public static class ScorePointSource implements Serializable {
        public String content; // 内容
        /**
         * Stays 0 unless set, and nothing here looks up the matching MaterialData.
         */
        public long materialId; // 素材ID
        public String reference; //引用

        public String getContent() {
            return content;
        }

        public long getMaterialId() {
            return materialId;
        }

        public String getReference() {
            return reference;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMaterialId(long materialId) {
            this.materialId = materialId;
        }

        public void setReference(String reference) {
            this.reference = reference;
        }
    }

    //=========== 关键字词 ===========//
    public static class ScoringWord implements Serializable {
        /**
         * Holds the same two offset and length pairs as KeyWord, plus the word, its score and the
         * id of the point it counts toward.
         */
        public int extraLength;
        public int extraOffset;
        public int length;
        public int offset;
        public float score;
        /**
         * This id is the only link to a ScorePoint inside structures. No code here resolves it, so
         * matching it against ScorePoint.id is left to the caller.
         */
        public long scorePointId;
        public String word;

        /**
         * Unlike every other field of this class it has no getter or setter, so only direct
         * assignment fills it and it stays null otherwise.
         */
        public ScorePoint scorePoint;

        public int getExtraLength() {
            return extraLength;
        }

        public int getExtraOffset() {
            return extraOffset;
        }

        public int getLength() {
            return length;
        }

        public int getOffset() {
            return offset;
        }

        public float getScore() {
            return score;
        }

        public long getScorePointId() {
            return scorePointId;
        }

        public String getWord() {
            return word;
        }

        public void setExtraLength(int extraLength) {
            this.extraLength = extraLength;
        }

        public void setExtraOffset(int extraOffset) {
            this.extraOffset = extraOffset;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setScorePointId(long scorePointId) {
            this.scorePointId = scorePointId;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }

    //============= 得分点 =============//
    public static class ScorePoint implements Serializable
    {
        public String content; //内容
        public String explain; //解析
        public long id;
        /**
         * score and totalScore are stored separately. Nothing here keeps score at or below
         * totalScore or derives one from the other.
         */
        public float score;
        /**
         * May be null or empty. getSources returns this stored list itself, so changes made
         * through it change this object.
         */
        public List<ScorePointSource> sources;
        /**
         * Holds the owning structure's id only as a number. ScoreStructure.scorePoints links the
         * other way, and the two links are not kept in sync.
         */
        public long structureId;
        public float totalScore;

        public String getContent() {
            return content;
        }

        public String getExplain() {
            return explain;
        }

        public long getId() {
            return id;
        }

        public float getScore() {
            return score;
        }

        public List<ScorePointSource> getSources() {
            return sources;
        }

        public long getStructureId() {
            return structureId;
        }

        public float getTotalScore() {
            return totalScore;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setSources(List<ScorePointSource> sources) {
            this.sources = sources;
        }

        public void setStructureId(long structureId) {
            this.structureId = structureId;
        }

        public void setTotalScore(float totalScore) {
            this.totalScore = totalScore;
        }
    }

    /** 得分结构 */
    public static class ScoreStructure implements Serializable {
        public long id;
        public String name;
        /**
         * Nothing sets each point's structureId from this structure's id when the list is
         * assigned.
         */
        public List<ScorePoint> scorePoints;


        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ScorePoint> getScorePoints() {
            return scorePoints;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScorePoints(List<ScorePoint> scorePoints) {
            this.scorePoints = scorePoints;
        }
    }

    public List<String> addScoreOptions; // 加分选项
    public String answer;
    public String code;
    /**
     * corrected, ruleUpdated and supportCorrection all read false when a producer never sets them.
     */
    public boolean corrected;
    /**
     * Compare this against the CORRECT_TYPE_* constants. It is 0 when never set, which matches
     * none of them.
     */
    public int correctionType;
    public long createTime;
    public List<String> deductScoreOptions; // 减分选项
    public String evaluationInfo;
    public String evaluationLevel;
    public List<KeyWord> keyWords;
    public String logId;
    public boolean ruleUpdated;
    /**
     * score, scoringRate and totalScore are independent floats. No method here derives scoringRate
     * from the other two.
     */
    public float score;
    public float scoringRate;
    /**
     * Scoring word positions kept apart from keyWords. The two lists use the same offset fields
     * but are never merged here.
     */
    public List<ScoringWord> scoringWords;
    public List<ScoreStructure> structures;
    public boolean supportCorrection;
    public float totalScore;


    /**
     * List getters return the stored reference rather than a copy, and null when the field was
     * never set.
     */
    public List<String> getAddScoreOptions() {
        return addScoreOptions;
    }

    public String getAnswer() {
        return answer;
    }

    public String getCode() {
        return code;
    }

    public int getCorrectionType() {
        return correctionType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<String> getDeductScoreOptions() {
        return deductScoreOptions;
    }

    public String getEvaluationInfo() {
        return evaluationInfo;
    }

    public String getEvaluationLevel() {
        return evaluationLevel;
    }

    public List<KeyWord> getKeyWords() {
        return keyWords;
    }

    public String getLogId() {
        return logId;
    }

    public float getScore() {
        return score;
    }

    public float getScoringRate() {
        return scoringRate;
    }

    public List<ScoringWord> getScoringWords() {
        return scoringWords;
    }

    public List<ScoreStructure> getStructures() {
        return structures;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public boolean isCorrected() {
        return corrected;
    }

    public boolean isRuleUpdated() {
        return ruleUpdated;
    }

    public boolean isSupportCorrection() {
        return supportCorrection;
    }

    public void setAddScoreOptions(List<String> addScoreOptions) {
        this.addScoreOptions = addScoreOptions;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCorrected(boolean corrected) {
        this.corrected = corrected;
    }

    public void setCorrectionType(int correctionType) {
        this.correctionType = correctionType;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeductScoreOptions(List<String> deductScoreOptions) {
        this.deductScoreOptions = deductScoreOptions;
    }

    public void setEvaluationInfo(String evaluationInfo) {
        this.evaluationInfo = evaluationInfo;
    }

    public void setEvaluationLevel(String evaluationLevel) {
        this.evaluationLevel = evaluationLevel;
    }

    public void setKeyWords(List<KeyWord> keyWords) {
        this.keyWords = keyWords;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setRuleUpdated(boolean ruleUpdated) {
        this.ruleUpdated = ruleUpdated;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScoringRate(float scoringRate) {
        this.scoringRate = scoringRate;
    }

    public void setScoringWords(List<ScoringWord> scoringWords) {
        this.scoringWords = scoringWords;
    }

    public void setStructures(List<ScoreStructure> structures) {
        this.structures = structures;
    }

    public void setSupportCorrection(boolean supportCorrection) {
        this.supportCorrection = supportCorrection;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
}
