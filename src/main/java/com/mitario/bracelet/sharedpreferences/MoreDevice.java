package com.mitario.bracelet.sharedpreferences;

/**
 * Saved state of further devices (SharePreferenceMore); no fields are read yet.
 */
public class MoreDevice {
}
