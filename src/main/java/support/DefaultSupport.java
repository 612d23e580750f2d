/*
 * Final subclass of SupportBase that adds no members of its own.
 */
package support;

public final class DefaultSupport extends SupportBase {
}
