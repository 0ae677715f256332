/*
 * Abstract generic base whose constructor passes its value straight to the superclass.
 */
package unnamed;

public abstract class ValueWrapper<T> extends Holder<T> {

    public ValueWrapper(T value) {
        super(value);
    }
}
