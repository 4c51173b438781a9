/*
 * Stands in for the RootTools library's shell, which no registry reachable here serves.
 */
package com.stericson.RootTools.execution;

import com.stericson.RootTools.exceptions.RootDeniedException;

import java.io.IOException;

public final class Shell {

    private final boolean root;

    public Shell(boolean root) {

        this.root = root;
    }

    /**
     * Runs the captured command; a root shell whose su can't be started is denied.
     */
    public void add(CommandCapture command) throws RootDeniedException, IOException {

        try {

            // Blocks until the command is done, unlike RootTools, whose add queues the command and
            // returns.
            Process process = new ProcessBuilder(root ? "su" : "sh", "-c", command.command).redirectErrorStream(true).start();
            // Reading to the end waits until the command has closed its output.
            process.getInputStream().readAllBytes();

        } catch (IOException e) {

            if (root)
                throw new RootDeniedException(e.getMessage());
            throw e;
        }
    }
}
