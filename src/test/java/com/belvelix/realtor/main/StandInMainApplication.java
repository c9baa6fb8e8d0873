package com.belvelix.realtor.main;

import java.io.IOException;

import server.Server;

/**
 * TestMainApplication with the app's servers: starts the stand-in backend (stubs/server) on the
 * loopback port 8080 before the application's own start, so the launch's calls are answered, and
 * stops it when Robolectric ends the application at the test's end, freeing the port.
 */
public class StandInMainApplication extends TestMainApplication {
    private Server server;

    @Override
    public void onCreate() {
        try {
            server = Server.start();
        } catch (IOException e) {
            throw new IllegalStateException("the stand-in server could not start on port 8080", e);
        }
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        server.stop();
    }
}
