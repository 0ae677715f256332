package unnamed;

/** The app's shared parts, one instance. */
public final class AppContainer {
    private static final AppContainer INSTANCE = new AppContainer();

    private final AgreementNavigator agreementNavigator = new AgreementNavigator();

    private AppContainer() {
    }

    public static AppContainer getInstance() {
        return INSTANCE;
    }

    public AgreementNavigator getAgreementNavigator() {
        return agreementNavigator;
    }
}
