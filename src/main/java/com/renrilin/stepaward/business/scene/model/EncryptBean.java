/*
 * Holds the fields of an eCPM report, set one at a time through setters: ad id, source id, eCPM,
 * success flag and timestamp. Only the source id and the success flag can be read back through
 * getters.
 */
package com.renrilin.stepaward.business.scene.model;

/** What an eCPM report signs: the ad, its source, its eCPM and the backend's time. */
public class EncryptBean {
    private String adId;
    private String sourceId;
    private double ecpm;
    private boolean ecpmSuccess;
    private long timestamp;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public boolean isEcpmSuccess() {
        return ecpmSuccess;
    }

    public void setEcpmSuccess(boolean ecpmSuccess) {
        this.ecpmSuccess = ecpmSuccess;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
