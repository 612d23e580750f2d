package dn;

/**
 * Flow ad colours that also pick the close icon (0 keeps it).
 */
public interface QuestionStateManager extends FlowUiConfig {
    int closeIconRes();
}
