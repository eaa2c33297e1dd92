/*
 * Data object for one moving order as stored in the database. Every field is a String: the time
 * stamps must be parsed as longs before formatting, and isOrderAccepted is compared as text. A
 * child missing from the node leaves its field null.
 */
package com.ixvafen.model;

/**
 * An order under Android/Orders/<nodeId>, placed by the customer userId. The time stamps are
 * strings of epoch milliseconds; isOrderAccepted is "true" or "false".
 */
public class Order {
    private String nodeId;
    private String userId;
    private String service;
    private String timeStamp;
    private String transitTimeStamp;
    private String movedTimeStamp;
    private String pickupDate;
    private String pickupTime;
    /**
     * Text, not a boolean, so a null here is a different case from "false".
     */
    private String isOrderAccepted;
    /**
     * Null on an order that no one has acted on yet. The tests expect Accepted, Transited, Moved
     * or Rejected once an admin acts.
     */
    private String status;

    public String getNodeId() {
        return nodeId;
    }

    public String getUserId() {
        return userId;
    }

    public String getService() {
        return service;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTransitTimeStamp() {
        return transitTimeStamp;
    }

    public String getMovedTimeStamp() {
        return movedTimeStamp;
    }

    public String getPickupDate() {
        return pickupDate;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public String getIsOrderAccepted() {
        return isOrderAccepted;
    }

    public String getStatus() {
        return status;
    }
}
