/* Replacement for AMap's search SDK: raised when a search can't be set up. */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
