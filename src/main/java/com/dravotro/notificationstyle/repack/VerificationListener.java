/*
 * The outcomes VerificationRequest reports: success, error, rejection and timeout.
 */
package com.dravotro.notificationstyle.repack;

public interface VerificationListener {
    void onVerified();

    void onError(Exception e);

    void onFailed();

    void onServerIssue();
}
