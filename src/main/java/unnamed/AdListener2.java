package unnamed;

/** The listener a loader reports to (the code also names it PositionCallback). */
public interface AdListener2 {
}
