/*
 * A single shared holder for the app's navigator, router, widget entries and settings, each
 * created once along with the instance; the widget service is instead looked up on every call.
 */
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

    private final ActivityRouter router = new ActivityRouter();
    private final WidgetEntries widgetEntries = new WidgetEntries();
    private final AppSettings settings = new AppSettings();

    public ActivityRouter router() {
        return router;
    }

    public WidgetEntries getWidgetEntries() {
        return widgetEntries;
    }

    public AppSettings settings() {
        return settings;
    }

    /** The widget service CommonApp registers. */
    public WidgetService widgetService() {
        // Not cached, so each call returns whatever the service locator holds at that moment.
        return ServiceLocator.getService(WidgetService.class);
    }
}
