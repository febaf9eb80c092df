/*
 * Holds one chat line that is fixed at construction: a user int, an optional user name and the
 * record text.
 */
package com.hd.hdapplzg.domain;

public class TalkingList {

    private int integerUser;
    private String textViewUserName;
    private String textViewTalkingRecord;

    /**
     * The two-argument form leaves textViewUserName null, so getTextViewUserName must be
     * null-checked for such rows.
     */
    public TalkingList(int integerUser, String textViewTalkingRecord) {
        this.integerUser = integerUser;
        this.textViewTalkingRecord = textViewTalkingRecord;
    }

    public TalkingList(int integerUser, String textViewUserName, String textViewTalkingRecord) {
        this.integerUser = integerUser;
        this.textViewUserName = textViewUserName;
        this.textViewTalkingRecord = textViewTalkingRecord;
    }

    /**
     * integerUser is returned as stored; nothing here limits its range.
     */
    public int getIntegerUser() {
        return integerUser;
    }

    public String getTextViewUserName() {
        return textViewUserName;
    }

    public String getTextViewTalkingRecord() {
        return textViewTalkingRecord;
    }
}
