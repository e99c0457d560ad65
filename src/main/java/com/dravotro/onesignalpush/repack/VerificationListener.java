/*
 * Receives the outcome of a VerificationRequest: success, refusal, exception or timeout.
 */
package com.dravotro.onesignalpush.repack;

public interface VerificationListener {
    void onSuccess();

    void onError(Exception e);

    void onFailed();

    void onServerError();
}
