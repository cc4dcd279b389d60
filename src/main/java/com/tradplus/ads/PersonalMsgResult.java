package com.tradplus.ads;

import com.caldebex.fotor.msgbox.entities.PersonalMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of one personal-message load: the messages shown so far and the outcome of the step.
 */
public class PersonalMsgResult {
    private static final int PAGE_SIZE = 10;

    /** true while a follow-up network load is queued after this result */
    public boolean followUpPending;
    /** true once a page came back empty: no more messages */
    public boolean noMoreData;
    /** the messages, in display order */
    public List<PersonalMsg> messages = new ArrayList<>();
    /** the response code, "000" on success */
    public String code = "000";
    /** the access token the load used */
    public String accessToken;

    public PersonalMsgResult() {
    }

    public PersonalMsgResult(PersonalMsgResult other) {
        followUpPending = other.followUpPending;
        noMoreData = other.noMoreData;
        messages = new ArrayList<>(other.messages);
        code = other.code;
        accessToken = other.accessToken;
    }

    /** The page to request next: the pages already shown, counted from 0. */
    public int nextPage() {
        return (messages.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
