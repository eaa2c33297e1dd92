/*
 * Data object for one chat message as stored in the database. date and time are display text in
 * the shapes that formattedDate and formattedTime produce, not epoch values. senderId records who
 * wrote the message, separately from the thread's customer.
 */
package com.ixvafen.model;

/**
 * One message under Android/User_Chat/<custId>/<nodeId>. custId, custName and custImage name the
 * customer of the thread, whoever sent the message.
 */
public class ChatModel {
    private String date;
    private String time;
    private String message;
    private String senderId;
    private String custId;
    private String custName;
    private String custImage;

    public String getDate() {
        return date;
    }

    /**
     * The only setter, so date is the one field that can be rewritten after loading.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getCustId() {
        return custId;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustImage() {
        return custImage;
    }
}
