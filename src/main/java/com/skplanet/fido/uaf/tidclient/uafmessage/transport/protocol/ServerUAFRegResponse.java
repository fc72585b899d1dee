/*
 * Holds a server reply to a UAF registration step: a status code, an optional follow-up UAF
 * request, user verification info and results, a location and a transaction id. It only stores
 * values through plain getters and setters, and its text form is produced by ErrorTagFormatter.
 */
package com.skplanet.fido.uaf.tidclient.uafmessage.transport.protocol;

import com.skplanet.fido.uaf.tidclient.uafmessage.transport.common.UserVerificationInfo;
import com.skplanet.fido.uaf.tidclient.uafmessage.transport.common.UserVerificationResult;
import com.skplanet.fido.uaf.tidclient.util.ErrorTagFormatter;

public class ServerUAFRegResponse
{
    /**
     * Primitive int, so an unset status reads as 0 rather than null.
     */
    private int statusCode;

    /**
     * Null until the setter is called.
     */
    private FidoChallengeData newUAFRequest;

    /**
     * Arrays are stored and returned by reference, so callers share them and can modify them.
     */
    private UserVerificationInfo[] userVerificationInfos;

    private String location;

    private String transactionId;

    private UserVerificationResult[] userVerificationResults;

    public UserVerificationResult[] getUserVerificationResults()
    {
        return userVerificationResults;
    }

    public void setUserVerificationResults(UserVerificationResult[] userVerificationResults)
    {
        this.userVerificationResults = userVerificationResults;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
    }

    public UserVerificationInfo[] getUserVerificationInfos()
    {
        return userVerificationInfos;
    }

    public void setUserVerificationInfos(UserVerificationInfo[] userVerificationInfos)
    {
        this.userVerificationInfos = userVerificationInfos;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public FidoChallengeData getNewUAFRequest()
    {
        return newUAFRequest;
    }

    public void setNewUAFRequest(FidoChallengeData newUAFRequest)
    {
        this.newUAFRequest = newUAFRequest;
    }

    @Override
    public String toString()
    {
        // Delegates the whole text representation to ErrorTagFormatter.format, passing this
        // object.
        return ErrorTagFormatter.format(this);
    }
}
