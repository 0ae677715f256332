/*
 * Adds no members; it only ties AdRequestInfo to an AdErrorReporter type.
 */
package unnamed;

public interface AdResultSource<T extends AdErrorReporter> extends AdRequestInfo {}
