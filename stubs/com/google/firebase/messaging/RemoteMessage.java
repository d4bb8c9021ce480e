// Stand-in for Firebase's RemoteMessage (com.google.firebase.messaging): a push message and its data.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /** The message's data. */
    public Map<String, String> getData() {
        return data;
    }
}
