/*
 * Parses an authorize payload JSON string into op, app id, transaction id, a space-separated amr
 * string and a list of username/display pairs, and can write the same fields back out as JSON. The
 * amr string is split once into a queue. Callers peek at it with checkNextAmr and getNextArm and
 * consume it with popArm, while amrType itself keeps the full original text.
 */
package com.skplanet.fido.uaf.tidclient.data;

import com.skplanet.fido.uaf.tidclient.util.JsonFields;
import com.skplanet.fido.uaf.tidclient.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class that provides a authorize data with the uaf-protocol<br>
 */
public class FidoAuthorizeData {
    private String op = "";
    private String appId;
    private String transactionId;
    private String amrType = "";
    /**
     * Filled only by the constructor; setAmrType does not refill it.
     */
    private ArrayList<String> amrQueue = new ArrayList<String>();

    private List<Authenticator> authenticators = new ArrayList<Authenticator>();

    /**
     * authenticator param 에 대한 파싱
     */
    public FidoAuthorizeData(String authData) {
        // A null payload keeps every default: empty op and amr, null ids, and an empty queue and
        // list.
        if (authData != null) {
            // A JSONException is logged and swallowed. Fields read before the failing step keep
            // their values, and the rest stay at their defaults.
            try {
                JSONObject authObj = new JSONObject(authData) ;
                op = JsonFields.getString(authObj, "op");
                appId = JsonFields.getString(authObj,"app_id");
                transactionId = JsonFields.getString(authObj,"transaction_id");
                amrType = JsonFields.getString(authObj,"amr");
                // Splits on single spaces, so "a b" gives [a, b] and two spaces in a row add an
                // empty entry. An empty amr gives one empty entry, which makes checkNextAmr return
                // true.
                amrQueue.addAll(Arrays.asList(amrType.split(" ")));

                JSONArray addtional = JsonFields.getJsonArray(authObj,"authenticators");
                for (int i = 0; i < addtional.length(); i++) {
                    JSONObject addObj = addtional.getJSONObject(i);
                    // Each array element becomes one username/display pair, kept in array order.
                    Authenticator authenticator = new Authenticator(JsonFields.getString(addObj,"username"), JsonFields.getString(addObj,"display"));
                    authenticators.add(authenticator);
                }
            } catch (JSONException e) {
                Logger.error("Json Parsing error : " + e.getMessage());
            }
        }
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getUserName() {
        // Uses only the first authenticator's name, and returns an empty string when there is
        // none.
        if (this.authenticators == null || authenticators.size() == 0) return "";
        return authenticators.get(0).getUserName();
    }

    public List<Authenticator> getAuthenticators() {
        return authenticators;
    }

    public void setAuthenticators(List<Authenticator> authenticators) {
        this.authenticators = authenticators;
    }

    public String getAmrType() {
        return amrType;
    }

    public boolean checkNextAmr() {
        if (amrQueue.size() > 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * return the amr at the given index, or an empty string <br>
     *
     * @return next amr
     */
    public String getNextArm(int nextAmr) {
        // Peeks without removing. An index at or past the queue size gives "", while a negative
        // index passes the check and makes ArrayList.get throw.
        if (amrQueue.size() > nextAmr) {
            return amrQueue.get(nextAmr);
        } else {
            return "";
        }
    }

    /**
     * Removes and returns the head, so successive calls walk the amrs in payload order. For
     * example, "a b" yields a, then b, then "".
     */
    public String popArm() {
        if (amrQueue.size() == 0) return "";

        String amr = amrQueue.get(0);
        amrQueue.remove(0);

        return amr;
    }

    public void setAmrType(String amrType) {
        this.amrType = amrType;
    }

    // json object
    public String toJson() {
        JSONObject object2provider = new JSONObject();

        try {
            // org.json drops a key whose value is null, so a null appId or transactionId is left
            // out rather than written as null. On a JSONException the object built so far is still
            // returned.
            object2provider.put("op", op);
            object2provider.put("app_id", appId);
            object2provider.put("transaction_id", transactionId);
            object2provider.put("amr", amrType);
            // A null list omits the authenticators key, while an empty list writes an empty array.
            if (authenticators != null) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < authenticators.size(); i++) {
                    JSONObject addObj = new JSONObject();
                    addObj.put("username", authenticators.get(i).getUserName());
                    addObj.put("display", authenticators.get(i).getDisplay());

                    jsonArray.put(addObj);
                }

                object2provider.put("authenticators", jsonArray);
            }
        } catch (JSONException e) {
        }

        return object2provider.toString();
    }

    @Override
    public String toString() {
        return "op : " + op + "\n" +
                "appId : " + appId + "\n" +
                "transactionId : " + transactionId + "\n" +
                "amrType : " + amrType + "\n" +
                "Authenticator : " + authenticators + "\n";
    }

    public class Authenticator {
        private String userName;
        private String display;

        public Authenticator(String userName, String display) {
            this.userName = userName;
            this.display = display;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }
    }
}
