package com.galvefen.mobile.guiyangzhurencai.Bean;

/**
 * A news channel (only named by BottomFragment2's unused channel list).
 */
public class ChannelBean {
}
