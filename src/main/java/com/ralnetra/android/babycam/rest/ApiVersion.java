/*
 * Describes the server's versions endpoint and compares dotted version strings. Api.get() fetches
 * a Response holding the newest API level (ApiResponse) and the minimum Android app version
 * (PlatformResponse). RestApi.checkApiVersion passes both through Version to decide whether this
 * build is outdated. Version reduces a raw string to its numeric dotted core and compares it part
 * by part, so ordering and equality ignore trailing zero parts.
 */
package com.ralnetra.android.babycam.rest;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.http.GET;

public class ApiVersion {

    /**
     * Holds only the numeric core of a version. Construction fails fast, so every instance has a
     * core made of digits and dots.
     */
    @SuppressWarnings("WeakerAccess")
    public static class Version implements Comparable<Version> {
        private String mVersion;

        public Version(String version) {
            if (version != null) {
                // find() keeps the first run of digits and dots anywhere in the string, and a
                // suffix starting with a hyphen is matched but dropped. So "2.3.1-beta" stores
                // "2.3.1" and "v1.2" stores "1.2".
                Pattern pattern = Pattern.compile("([0-9]+(\\.[0-9]+)*)(-.*)?");
                Matcher matcher = pattern.matcher(version);
                if (matcher.find()) {
                    mVersion = matcher.group(1);
                } else {
                    // Reached only when the string contains no digit at all.
                    throw new IllegalArgumentException("Invalid version format");
                }
            } else {
                throw new IllegalArgumentException("Version can not be null");
            }
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // The exact class check keeps subclasses unequal. Equality of values then comes from
            // compareTo, so "1.2" equals "1.2.0".
            if (o == null || Version.class != o.getClass()) return false;
            return compareTo((Version) o) == 0;
        }

        @SuppressWarnings("WeakerAccess")
        public final String get() {
            return mVersion;
        }

        @Override
        public int hashCode() {
            // Equal versions may differ in trailing zero parts, as "1.2" and "1.2.0" do, so only
            // the first part, as a number, is hashed.
            return Integer.parseInt(mVersion.split("\\.")[0]);
        }

        @Override
        public int compareTo(@NonNull Version that) {
            // Null sorts below any version.
            if (that == null) {
                return 1;
            }

            String[] thisParts = this.get().split("\\.");
            String[] thatParts = that.get().split("\\.");
            // Missing parts count as zero. For "1.10" against "1.9.5", 1 ties with 1, then 10
            // beats 9, and 1 is returned before the third part is read. Parts are parsed as int,
            // so a part beyond int range throws NumberFormatException.
            int length = Math.max(thisParts.length, thatParts.length);
            for (int i = 0; i < length; i++) {
                int thisPart = i < thisParts.length ?
                        Integer.parseInt(thisParts[i]) : 0;
                int thatPart = i < thatParts.length ?
                        Integer.parseInt(thatParts[i]) : 0;
                if (thisPart < thatPart) {
                    return -1;
                }
                if (thisPart > thatPart) {
                    return 1;
                }
            }
            return 0;
        }
    }

    /**
     * Top-level body of GET versions, filled by the Gson converter from its api and android
     * fields.
     */
    public static class Response {
        private final ApiResponse api;
        private final PlatformResponse android;

        public Response(ApiResponse api, PlatformResponse android) {
            this.api = api;
            this.android = android;
        }

        public PlatformResponse getAndroid() {
            return android;
        }

        public ApiResponse getApi() {
            return api;
        }
    }

    public static class ApiResponse {
        private final int current;

        public ApiResponse(int current) {
            this.current = current;
        }

        public int getCurrent() {
            return current;
        }
    }

    public static class PlatformResponse {
        private final String min;

        public PlatformResponse(String min) {
            this.min = min;
        }

        public String getMin() {
            return min;
        }
    }

    public interface Api {
        /**
         * Resolved against the babycam server base URL set up in RestModule.
         */
        @GET("versions")
        Call<Response> get();
    }
}
