/*
 * Installs a process-wide handler for uncaught exceptions on any thread that shows the crash's
 * stack trace in DebugActivity and then ends the process.
 */
package com.ralverel.app;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

import app.mediascan.StringResolver;

// The application: an uncaught exception opens DebugActivity with its stack trace, then the process ends.
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // drops the crashed activities so that back does not return to them.
            startActivity(new Intent(this, DebugActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra(StringResolver.resolve(""), trace.toString()));
            // Ending the process keeps the crashed state from running on; the debug screen starts
            // in a fresh process.
            Process.killProcess(Process.myPid());
        });
    }
}
