package com.renrilin.stepaward.business.scene.model;

/** An eCPM report: the ad's eCPM, the signature of the signed content, a code and an error text. */
public class EcpmCallbackBean {
    private double ecpm;
    private int code;
    private String error_message;
    private String signE;

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getSignE() {
        return signE;
    }

    public void setSignE(String signE) {
        this.signE = signE;
    }
}
