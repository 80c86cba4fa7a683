package com.evlelia.share.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Writes the command into the script file and runs it through su, so it only succeeds with root.
 * The output lines go to the StringBuilder; exitCode stays -1 until the process ends.
 */
class ShellCommandThread extends Thread {
    private final File script;
    private final String command;
    private final StringBuilder output;
    int exitCode = -1;
    private Process process;

    ShellCommandThread(File script, String command, StringBuilder output) {
        this.script = script;
        this.command = command;
        this.output = output;
    }

    @Override
    public void run() {
        try {
            FileOutputStream scriptOut = new FileOutputStream(script);
            scriptOut.write(("#!/system/bin/sh\n" + command + "\n").getBytes("UTF-8"));
            scriptOut.close();
            process = Runtime.getRuntime().exec("su");
            OutputStream shellIn = process.getOutputStream();
            shellIn.write(("sh " + script.getAbsolutePath() + "\nexit\n").getBytes("UTF-8"));
            shellIn.flush();
            shellIn.close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
            reader.close();
            exitCode = process.waitFor();
        } catch (InterruptedException e) {
            exitCode = -1;
        } catch (Exception e) {
            e.printStackTrace();
            exitCode = -1;
        } finally {
            destroy();
        }
    }

    /**
     * Ends the su process if it is still there.
     */
    public void destroy() {
        if (process != null) {
            process.destroy();
        }
    }
}
