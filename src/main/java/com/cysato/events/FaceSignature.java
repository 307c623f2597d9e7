/*
 * Holds a signing account and a message as a plain mutable bean; both fields start null and change
 * only through their setters.
 */
package com.cysato.events;

public class FaceSignature {

    private String signAccount;

    public String getSignAccount() {
        return signAccount;
    }

    public void setSignAccount(String signAccount) {
        this.signAccount = signAccount;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
