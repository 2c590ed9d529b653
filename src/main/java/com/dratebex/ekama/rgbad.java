/*
 * Checks the app's first signing certificate against a fixed hash and, when they differ, schedules
 * the process to exit on the main thread after a random delay of two to six seconds.
 */
package com.dratebex.ekama;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import java.util.Random;

/**
 * Signature verification class. Use the rgbad.checkSignature() function to verify that the app signature is correct.
 */

public class rgbad {
    public static void checkSignature(Context context) {
        Signature[] current_signature = null;

        // Any lookup failure leaves the array null, which skips the check and lets the app keep
        // running.
        try {
            current_signature = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        } catch (Exception ex) {

        }

        if (current_signature != null) {
            if (current_signature[0] != null) {
                String sig_str = current_signature[0].toCharsString();
                if (sig_str != null) {
                    // Compares the String hashCode of the certificate's character form with a
                    // fixed constant, and only the first signer is tested.
                    if (sig_str.hashCode() != Integer.valueOf("1064545897").intValue()) {
                        Handler handler = new Handler(Looper.getMainLooper());
                        Random rnd = new Random();
                        // nextInt(5) yields 0 to 4, so the delay is 2 to 6 seconds; a draw of 3
                        // gives 5000 ms.
                        int delay = rnd.nextInt(5) + 2;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Ends the whole process, not just the current activity.
                                System.exit(0);
                            }
                        }, delay * 1000);
                    }
                }
            }
        }
    }
}
