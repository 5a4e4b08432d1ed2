package com.galvefen.mobile.guiyangzhurencai.adapter;

/**
 * The news-channel editor's list. BottomFragment2 only declares a field of this type and never
 * builds it, so the class has no members.
 */
public class ChannelAdapter {
}
