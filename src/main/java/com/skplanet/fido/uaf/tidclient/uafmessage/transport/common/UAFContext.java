/*
 * Serializable holder for the context of one UAF operation: app id, user name, policy id, device
 * description, transaction data and id, accepted AAIDs, match criteria, transactions and package
 * name. The three constructors chain, each adding one or two fields to the one before it. Match
 * criteria, transactions and package name are set only through setters and stay null otherwise.
 */
package com.skplanet.fido.uaf.tidclient.uafmessage.transport.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UAFContext implements Serializable
{
    private List<FidoKeyData> matchCriteria;

    private String appID;

    private String username;

    /**
     * Boxed, so it can be null when no policy is given; callers that unbox it must check for null
     * first.
     */
    private Integer policyID;

    private String transactionData;

    /**
     * Stored by reference, so later changes to that DeviceInfo, including the shared instance,
     * show up here and in toString().
     */
    private DeviceInfo deviceInfo;

    private String transactionID;

    private List<Transactions> transactions;

    /**
     * Declared as ArrayList rather than List, which the getter, setter and seven-argument
     * constructor all require of callers.
     */
    private ArrayList<String> aaid;

    private String packageName;

    /**
     * Leaves every field null so it can be filled through setters.
     */
    public UAFContext()
    {

    }

    public UAFContext(String appID, String username, Integer policyID, DeviceInfo deviceInfo, String transactionData)
    {
        this.appID = appID;
        this.username = username;
        this.policyID = policyID;
        this.deviceInfo = deviceInfo;
        this.transactionData = transactionData;
    }

    /**
     * Delegates to the five-argument constructor, then adds the transaction id.
     */
    public UAFContext(String appID, String username, Integer policyID, DeviceInfo deviceInfo, String transactionData, String transactionID)
    {
        this(appID, username, policyID, deviceInfo, transactionData);
        this.transactionID = transactionID;
    }

    /**
     * Chains through the six-argument constructor, so every field except match criteria,
     * transactions and package name is set.
     */
    public UAFContext(String appID, String username, Integer policyID, DeviceInfo deviceInfo, String transactionData, String transactionID, ArrayList<String> aaid)
    {
        this(appID, username, policyID, deviceInfo, transactionData, transactionID);
        this.aaid = aaid;
    }

    public List<FidoKeyData> getMatchCriteria()
    {
        return matchCriteria;
    }

    public void setMatchCriteria(List<FidoKeyData> matchCriteria)
    {
        this.matchCriteria = matchCriteria;
    }

    public String getAppID()
    {
        return appID;
    }

    public void setAppID(String appID)
    {
        this.appID = appID;
    }

    public String getTransactionID()
    {
        return transactionID;
    }

    public void setTransactionID(String transactionID)
    {
        this.transactionID = transactionID;
    }

    public List<Transactions> getTransactions()
    {
        return transactions;
    }

    public void setTransactions(List<Transactions> transactions)
    {
        this.transactions = transactions;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public DeviceInfo getDeviceInfo()
    {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo)
    {
        this.deviceInfo = deviceInfo;
    }

    public Integer getPolicyID()
    {
        return policyID;
    }

    public void setPolicyID(Integer policyID)
    {
        this.policyID = policyID;
    }

    public String getTransactionData()
    {
        return transactionData;
    }

    public void setTransactionData(String transactionData)
    {
        this.transactionData = transactionData;
    }

    public ArrayList<String> getAaid()
    {
        return aaid;
    }

    public void setAaid(ArrayList<String> aaid)
    {
        this.aaid = aaid;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Omits appID and matchCriteria; deviceInfo prints through DeviceInfo.toString(), which
     * includes the device id, and null fields print as the text null.
     */
    @Override
    public String toString()
    {
        return "UAFContext{" +
            "username='" + username + '\'' +
            ", policyID=" + policyID +
            ", transactionData='" + transactionData + '\'' +
            ", deviceInfo='" + deviceInfo + '\'' +
            ", transactionID='" + transactionID + '\'' +
            ", transactions='" + transactions + '\'' +
            ", aaid='" + aaid + '\'' +
            ", packageName='" + packageName + '\'' +
            '}';
    }


}
