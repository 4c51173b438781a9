/*
 * Stands in for the RootTools library, which no registry reachable here serves: only the members
 * that FontScaler calls.
 */
package com.stericson.RootTools;

import com.stericson.RootTools.execution.Shell;

import java.io.IOException;

public final class RootTools {

    /**
     * Whether root access is given: asks su to run id and looks for uid 0 in its answer.
     */
    public static boolean isAccessGiven() {

        try {

            Process process = new ProcessBuilder("su", "-c", "id").redirectErrorStream(true).start();
            return new String(process.getInputStream().readAllBytes()).contains("uid=0");

        } catch (IOException e) {

            return false;
        }
    }

    /**
     * A shell that runs its commands through su when root is asked for, else through sh.
     */
    public static Shell getShell(boolean root) {

        // Never throws here, unlike RootTools, whose getShell can throw RootDeniedException.
        return new Shell(root);
    }
}
