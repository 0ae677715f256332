package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class ErrorTypeBase extends wh3<kw2> {
    @NotNull
    public static final Companion Companion = new Companion(null);

    public ErrorTypeBase() {
        super(kw2.o0Ooo0o);
    }

    @Override
    @NotNull
    public kw2 oOO0O0o0() {
        throw new UnsupportedOperationException();
    }

    public static final class ErrorTypeImpl extends ErrorTypeBase {
        @NotNull
        public final String message;

        public ErrorTypeImpl(@NotNull String message) {
            y03.oOoo00O0(message, "message");
            this.message = message;
        }

        @Override
        @NotNull
        public String toString() {
            return this.message;
        }

        @Override
        @NotNull
        public jm3 o0Ooo0o(@NotNull a63 module) {
            y03.oOoo00O0(module, "module");
            jm3 errorType = xl3.oooo0(this.message);
            y03.ooOooO0(errorType, "createErrorType(message)");
            return errorType;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(v03 marker) {
            this();
        }

        @NotNull
        public final ErrorTypeBase create(@NotNull String message) {
            y03.oOoo00O0(message, "message");
            return new ErrorTypeImpl(message);
        }
    }
}
