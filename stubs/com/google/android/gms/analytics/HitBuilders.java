/*
 * In this stub, campaign parsing keeps only the five utm_* names, skips any pair that has no '=',
 * and URL-decodes each value as UTF-8.
 */
package com.google.android.gms.analytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' HitBuilders (a working replacement): builds an event hit's
 * parameter map.
 */
public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<>();

        public EventBuilder() {
            hit.put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put("&el", label);
            return this;
        }

        /**
         * Takes the utm_* fields from the URL's query, or from the whole string when it is a bare
         * query, as an install referrer is.
         */
        public EventBuilder setCampaignParamsFromUrl(String url) {
            String query = url.substring(url.indexOf('?') + 1);
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                String field = campaignField(nameValue[0]);
                if (field != null && nameValue.length == 2) {
                    hit.put(field, decode(nameValue[1]));
                }
            }
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }

        private static String campaignField(String name) {
            switch (name) {
                case "utm_source": return "&cs";
                case "utm_medium": return "&cm";
                case "utm_campaign": return "&cn";
                case "utm_term": return "&ck";
                case "utm_content": return "&cc";
                default: return null;
            }
        }

        private static String decode(String value) {
            try {
                return URLDecoder.decode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return value;
            }
        }
    }
}
