// Stand-in for Firebase's FirebaseInstanceId (not served here): the token is made on the device
// and kept for the life of the process, in place of the one the push service issues.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Never null here; the library's getToken may return null.
     */
    public String getToken() {
        return token;
    }
}
