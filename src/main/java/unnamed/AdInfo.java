package unnamed;

/** A loaded ad's info: its eCPM, its source id and a line describing it. */
public class AdInfo {
    private final double ecpm;
    private final String sourceId;
    private final String sourceName;

    public AdInfo(double ecpm, String sourceId, String sourceName) {
        this.ecpm = ecpm;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getDescription() {
        return sourceName + " " + sourceId + " ecpm " + ecpm;
    }
}
