/*
 * Stand-in for iFlytek's speech SDK entry (com.iflytek.cloud.SpeechUtility), which no registry
 * serves and which needs native libraries. createUtility keeps the parameters it was given.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(context, params);
        return utility;
    }
}
