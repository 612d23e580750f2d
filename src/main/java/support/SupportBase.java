package support;

/**
 * Base of the support classes; it holds nothing itself.
 */
public abstract class SupportBase {
}
