// Stands in for Play-services' com.google.android.gms.common.api.Status: a call's status code and message.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import unnamed.Result;

/**
 * This implements the program's own Result type rather than Play-services' Result, and it exposes
 * its fields publicly.
 */
public final class Status implements Result {
    public final int versionCode;
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;

    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent pendingIntent) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public Status getStatus() {
        return this;
    }
}
