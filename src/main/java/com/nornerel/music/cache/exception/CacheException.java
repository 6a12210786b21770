/*
 * Checked exception that Cache.getPromotion throws when no promotion has been stored yet.
 */
package com.nornerel.music.cache.exception;

public class CacheException extends Exception {
    public CacheException(String message) {
        super(message);
    }
}
