package com.tradplus.ads;

import com.caldebex.fotor.msgbox.entities.PersonalMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of one personal-message load: the messages shown so far and the outcome of the step.
 */
public class hz3 {
    private static final int PAGE_SIZE = 10;

    /** true while a follow-up network load is queued after this result */
    public boolean a;
    /** true once a page came back empty: no more messages */
    public boolean b;
    /** the messages, in display order */
    public List<PersonalMsg> c = new ArrayList<>();
    /** the response code, "000" on success */
    public String d = "000";
    /** the access token the load used */
    public String e;

    public hz3() {
    }

    public hz3(hz3 other) {
        a = other.a;
        b = other.b;
        c = new ArrayList<>(other.c);
        d = other.d;
        e = other.e;
    }

    /** The page to request next: the pages already shown, counted from 0. */
    public int a() {
        return (c.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }
}
