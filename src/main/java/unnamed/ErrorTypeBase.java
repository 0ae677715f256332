/*
 * Provides a constant value whose content cannot be read and whose type is an error type built
 * from a message. Companion.create checks the message and returns an ErrorTypeImpl, whose toString
 * gives that message and whose getType turns it into an ErrorTypeKind.ERROR_CONSTANT_VALUE type.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;

import org.jetbrains.annotations.NotNull;

public abstract class ErrorTypeBase extends ConstantValue<Unit> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public ErrorTypeBase() {
        // The base class needs a stored value, so Unit.INSTANCE is passed up, but getValue here
        // throws instead of returning it.
        super(Unit.INSTANCE);
    }

    @Override
    @NotNull
    public Unit getValue() {
        // Any read of the value fails, so callers must use toString or getType to learn about the
        // error.
        throw new UnsupportedOperationException();
    }

    public static final class ErrorTypeImpl extends ErrorTypeBase {
        @NotNull
        public final String message;

        public ErrorTypeImpl(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        @NotNull
        public String toString() {
            // The message comes back unchanged, so printing the constant shows the error text.
            return this.message;
        }

        @Override
        @NotNull
        public SimpleType getType(@NotNull ModuleDescriptor module) {
            Intrinsics.checkNotNullParameter(module, "module");
            // The module is checked for null, but the type is built from the message alone, under
            // the ERROR_CONSTANT_VALUE kind.
            SimpleType errorType = ErrorUtils.createErrorType(ErrorTypeKind.ERROR_CONSTANT_VALUE, this.message);
            Intrinsics.checkNotNullExpressionValue(errorType, "createErrorType(message)");
            return errorType;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker is ignored and the no-arg constructor runs; the static Companion field is
         * built this way with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final ErrorTypeBase create(@NotNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            return new ErrorTypeImpl(message);
        }
    }
}
