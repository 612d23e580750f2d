package kq;

/**
 * What a caller hands a third-party load beside its options.
 */
public class QuestionStateManager {
}
