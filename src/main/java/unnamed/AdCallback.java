package unnamed;

/** The request callback handed to a handler and its loaders (the code also names it PlacementCallback). */
public class AdCallback {
}
