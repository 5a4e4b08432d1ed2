package com.galvefen.mobile.guiyangzhurencai.adapter;

/**
 * The position-search history list. SearchPositionActivity shows its history as chips and only
 * declares a field of this type, never building it, so the class has no members.
 */
public class HorstoryMemoryAdapter {
}
