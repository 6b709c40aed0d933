package com.intowow.sdk;

/** Stand-in for the Intowow SDK's RequestInfo (not served): called members only. */
public class RequestInfo {
    private String placement;

    public void setPlacement(String placement) {
        this.placement = placement;
    }
}
