/*
 * Process-wide holder of ad flags, reached through one lazily created instance.
 */
package com.caldebex.fotorsdk.ad;

public class AdStateManager {
    /**
     * Public, so it can be read or written directly as well as through the getter and setter
     * below.
     */
    public boolean rewardEarned = false;
    public boolean dialogShown = false;

    private AdStateManager(){}

    public static AdStateManager getInstance() {
        return AdStateManager.SingletonHolder.getInstance();
    }

    public boolean getRewardEarned(){
        return rewardEarned;
    }

    public void setRewardEarned(boolean earned){
        this.rewardEarned = earned;
    }

    /**
     * The nested class is initialised only when getInstance first runs, so the instance is created
     * once, on demand.
     */
    static class SingletonHolder {
        private static final AdStateManager instance = new AdStateManager();

        static AdStateManager getInstance() {
            return AdStateManager.SingletonHolder.instance;
        }
    }
}
