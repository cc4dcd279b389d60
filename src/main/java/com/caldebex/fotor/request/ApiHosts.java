/*
 * Gives each service's host by passing a service prefix to BaseApiHosts helpers: feeds goes
 * through appendFotorDomain, every other host here through appendMobiDomain.
 */
package com.caldebex.fotor.request;

import com.caldebex.fotorsdk.api.BaseApiHosts;

public class ApiHosts extends BaseApiHosts {

    public static final String getFeedsHost() {
        return appendFotorDomain("feeds");
    }

    public static final String getAccountHost() {
        return appendMobiDomain("account");
    }

    public static final String getMessageHost2() {
        return appendMobiDomain("message");
    }

    public static final String getContestHost2() {
        return appendMobiDomain("contest");
    }

    public static final String getPubContestHost() {
        return appendMobiDomain("pubcontest");
    }

    public static final String getSrHost() {
        return appendMobiDomain("sr");
    }

}
