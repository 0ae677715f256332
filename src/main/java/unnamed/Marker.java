package unnamed;

/** Tags a shared singleton value (Sentinel, SharedInstance). */
public interface Marker {
}
