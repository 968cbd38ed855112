package com.ValdaTo.QuickEM.util;

/**
 * Outcome of an in-app billing call: the billing response code and a message that tells the user
 * what happened.
 */
public class IabResult {
    String mMessage;

    public IabResult(int response, String message) {
        mMessage = message + " (response: " + response + ")";
    }

    public String getMessage() { return mMessage; }
}
