package com.mintegral.msdk.base.entity;

/**
 * Stand-in for the Mintegral SDK's report of a failed event, as it is stored before sending.
 */
public class ReportData {

    public final String code;
    public final int network;
    public final String url;
    public final String reason;
    public final String netName;

    public ReportData(String code, int network, String url, String reason, String netName) {
        this.code = code;
        this.network = network;
        this.url = url;
        this.reason = reason;
        this.netName = netName;
    }
}
