/*
 * Turns an HTTP error status and its response body into error, error_description, state and
 * detail_code fields for subclasses to expose. An empty body leaves every string field empty. A
 * body that fails JsonFields.isValid, or throws while it is parsed, is kept whole as the
 * description, with error set to "Error[code]". Getters, setters and a multi-line toString share
 * these same fields.
 */
package com.skplanet.fido.uaf.tidclient.data;

import android.text.TextUtils;

import com.skplanet.fido.uaf.tidclient.util.JsonFields;
import com.skplanet.fido.uaf.tidclient.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

abstract class ServerErrorResponse {

    private int code;
    private String error = "";
    private String errorDescription = "";
    private String state = "";
    private String detailCode = "";


    /**
     * The status code is stored before any parsing, so it survives every branch below, including
     * the early returns.
     */
    public ServerErrorResponse(int code, String responseBodyStr) {

        Logger.error("ERROR : " + code + " / response : " + responseBodyStr);
        this.code = code;

        // A null or empty body keeps the four string fields at their empty-string defaults.
        if (TextUtils.isEmpty(responseBodyStr)) {
            return;
        }

        // For example, code 502 with the body "Bad Gateway" gives error "Error[502]" and
        // description "Bad Gateway".
        if (!JsonFields.isValid(responseBodyStr)) {
            // invalid json format
            error = "Error["+code+"]";
            errorDescription = responseBodyStr;

            Logger.error("Json Syntax Error : " + responseBodyStr);
            return;
        }

        // do json parsing
        try {
            JSONObject jo = new JSONObject(responseBodyStr);

            // Each field is replaced by whatever JsonFields.getString returns for its key, so a
            // missing key may overwrite the empty default.
            setError(JsonFields.getString(jo, "error"));
            setErrorDescription(JsonFields.getString(jo, "error_description"));
            setState(JsonFields.getString(jo, "state"));
            setDetailCode(JsonFields.getString(jo, "detail_code"));

        } catch (JSONException e) {
            // Same fallback as the invalid-format branch, so callers see one shape for both kinds
            // of unparseable body.
            error = "Error["+code+"]";
            errorDescription = responseBodyStr;

            Logger.error("JSONException : " + e.getMessage() + " // message " + responseBodyStr);
        }
    }


    public int getCode() {
        return code;
    }


    public void setCode(int code) {
        this.code = code;
    }


    public String getError() {
        return error;
    }


    public void setError(String error) {
        this.error = error;
    }


    public String getErrorDescription() {
        return errorDescription;
    }


    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }


    public String getState() {
        return state;
    }


    public void setState(String state) {
        this.state = state;
    }


    public String getDetailCode() {
        return detailCode;
    }


    public void setDetailCode(String detailCode) {
        this.detailCode = detailCode;
    }


    /**
     * Puts detail code next to the status, for example "Code : 401[x]", then error, description
     * and state on separate lines.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Code : " + getCode() + "[" + getDetailCode() + "]");
        sb.append("\nError : " + getError());
        sb.append("\nDescrition : " + getErrorDescription());
        sb.append("\nstate : " + getState());

        return sb.toString();
    }
}
