/*
 * Stands in for the RootTools library's RootDeniedException, which no registry reachable here
 * serves.
 */
package com.stericson.RootTools.exceptions;

public class RootDeniedException extends Exception {

    public RootDeniedException(String message) {

        super(message);
    }
}
