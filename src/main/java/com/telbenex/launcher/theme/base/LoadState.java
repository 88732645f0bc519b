/*
 * Three int states for a load: idle 0, loading 1, done 2.
 */
package com.telbenex.launcher.theme.base;

public interface LoadState {
    public final static int STATE_IDLE = 0;
    public final static int STATE_LOADING = 1;
    public final static int STATE_DONE = 2;
}
