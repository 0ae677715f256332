/*
 * Adapts a producer of primitive chars to Iterator<Char>; subclasses implement only nextChar.
 */
package unnamed

public abstract class CharIterator : Iterator<Char> {
    public override final fun next(): Char = nextChar()
    
    public abstract fun nextChar(): Char
}
