package com.alvetra.caponate.util;

import java.net.URI;
import java.net.URL;

public class URLParser {

    public static String parse(String address) throws Exception {
        URL url = new URL(address);
        // The multi-argument URI constructor quotes illegal characters, e.g. a space becomes %20.
        return new URI(url.getProtocol(), url.getUserInfo(), url.getHost(), url.getPort(),
                url.getPath(), url.getQuery(), url.getRef()).toASCIIString();
    }
}
