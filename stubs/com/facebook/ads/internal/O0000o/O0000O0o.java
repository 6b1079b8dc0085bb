package com.facebook.ads.internal.O0000o;

/**
 * Stand-in for the Facebook Audience Network SDK's native ad data: its title.
 */
public class O0000O0o {

    private final String title;

    public O0000O0o(String title) {
        this.title = title;
    }

    public String O0000o00() {
        return title;
    }
}
