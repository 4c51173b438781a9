/*
 * Stands in for the RootTools library's CommandCapture, which no registry reachable here serves.
 */
package com.stericson.RootTools.execution;

public final class CommandCapture {

    final String command;

    /**
     * Unlike RootTools, it takes no id and only one command.
     */
    public CommandCapture(String command) {

        this.command = command;
    }
}
