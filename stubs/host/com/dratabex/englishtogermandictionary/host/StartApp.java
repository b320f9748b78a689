// README's start command: runs the app under Robolectric as the phone's launcher would, with the
// translation service's stand-in on a loopback port, then takes a user's steps from -Dsteps.
package com.dratabex.englishtogermandictionary.host;

import com.dratabex.englishtogermandictionary.AppConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        HttpServer server = TranslationServer.start();
        AppConfig.translateUrl = TranslationServer.baseUrl(server);
        try {
            Phone phone = Phone.start();
            phone.show();
            for (String step : System.getProperty("steps", "").split(";")) {
                if (!step.isBlank()) {
                    phone.step(step);
                }
            }
        } finally {
            server.stop(0);
        }
    }
}
