package com.ValdaTo.QuickEM.billing;

/**
 * Stand-in for Google Play in-app billing, a billing service that is not rebuilt here. Every
 * purchase is answered with BILLING_UNAVAILABLE, so nothing is ever paid; only a test's own call to
 * answerFromTest can make it answer otherwise.
 */
public class PlayBilling {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static int response = BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE;

    /** Asks to buy the product with this id and returns the billing response code. */
    public static int purchase(String productId) {
        return response;
    }

    /** For tests only: the code that later purchases answer. */
    static void answerFromTest(int responseCode) {
        response = responseCode;
    }
}
