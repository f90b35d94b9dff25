/*
 * Before each test class, starts the local WeatherService on a port the system picks and points
 * every TextProductRequest at it through the static base URL. After the class, it stops the
 * server.
 */
package com.bradanor.velocityweather.Core.Methods;

import com.bradanor.velocityweather.Core.Requests.TextProductRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.IOException;

import weatherservice.WeatherService;

/**
 * Starts the stand-in service on a free port and points the requests at it.
 */
public abstract class ServiceTest {

    private static HttpServer server;

    @BeforeClass
    public static void startService() throws IOException {
        server = WeatherService.start(0);
        // The trailing slash is needed because getUrl appends the path directly to this address.
        TextProductRequest.setBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopService() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }
}
