package com.selviro.yykjble.exception;

/**
 * Thrown when a service or characteristic UUID is not on the connected device (or nothing is
 * connected).
 */
public class NpBleUUIDNullException extends Exception {

    public NpBleUUIDNullException(String message) {
        super(message);
    }
}
