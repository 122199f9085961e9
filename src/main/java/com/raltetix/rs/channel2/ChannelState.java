/*
 * Lists the channel lifecycle states passed to ChannelStateListener callbacks.
 */
package com.raltetix.rs.channel2;

/**
 * 채널 상태
 */
public enum ChannelState
{
    IDLE,
    INITIALIZED,
    CONNECTION_STARTED,
    CONNECTED,
    RECONNECT,
    DISCONNECTION_STARTED,
    DISCONNECTED
}
