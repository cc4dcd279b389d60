package com.caldebex.fotorsdk.account;

/**
 * The role number the server sends in a user profile (UserInfo.role). Role 1 marks a creator
 * (the home pages test getRole() == 1); official and team accounts get their own badge.
 */
public enum UserRole {
    ORDINARY_USER(0),
    CREATOR(1),
    OFFICIAL_USER(2),
    TEAM_USER(3);

    private final int role;

    UserRole(int role) {
        this.role = role;
    }

    public int getRole() {
        return role;
    }

    /**
     * An unknown number is treated as an ordinary user.
     */
    public static UserRole getUserRole(int role) {
        for (UserRole userRole : values()) {
            if (userRole.role == role) {
                return userRole;
            }
        }
        return ORDINARY_USER;
    }

    public static boolean isOfficialUser(int role) {
        return role == OFFICIAL_USER.role;
    }

    public static boolean isFotorTeamUser(int role) {
        return role == TEAM_USER.role;
    }
}
