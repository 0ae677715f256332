/*
 * Pairs a support check for a caller class with an invocation on a target that may throw.
 */
package unnamed;

public interface ReflectionInvoker<T> {

    boolean isSupported(Class<?> callerClass);

    T invoke(Object target, Class<?> callerClass) throws Exception;
}
