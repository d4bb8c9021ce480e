/*
 * On a token refresh, reads the current token through FirebaseInstanceId, logs that a refresh
 * happened without logging the token, and passes the token to sendRegistrationToServer.
 */
package com.alsaro.studio.fcmserivce;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG ="MyFirebaseIIDService";
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.a().d();
        Log.d(TAG, "Refreshed token");

        sendRegistrationToServer(refreshedToken);
    }


    private void sendRegistrationToServer(String token) {
    }
}
