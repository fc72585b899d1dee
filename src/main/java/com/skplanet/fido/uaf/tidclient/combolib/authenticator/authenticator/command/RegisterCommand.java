/*
 * The session signs finalChallenge into the registration data and appends the username's UTF-8
 * bytes to the key handle, after the access token and key ID.
 */
package com.skplanet.fido.uaf.tidclient.combolib.authenticator.authenticator.command;

public class RegisterCommand extends AuthenticatorCommand {
    /**
     * A null name makes register throw, so the host is told it failed.
     */
    private String username;
    private int attestationType;
    private byte[] userVerifyToken;
    private byte[] finalChallenge;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAttestationType(int attestationType) {
        this.attestationType = attestationType;
    }

    public void setUserVerifyToken(byte[] userVerifyToken) {
        this.userVerifyToken = userVerifyToken;
    }

    public byte[] getFinalChallenge() {
        return finalChallenge;
    }

    public void setFinalChallenge(byte[] finalChallenge) {
        this.finalChallenge = finalChallenge;
    }
}
