/*
 * Collects options for a prepare request through fluent setters: an OIDC application type, a
 * target id, package names, a provider-only flag and the request path. The constructor defaults
 * the type to ALL and the path to keys. Every other field starts null or false, and nothing here
 * validates the values passed in.
 */
package com.skplanet.fido.uaf.tidclient.util;

import com.skplanet.fido.uaf.tidclient.data.OidcApplicationType;

public class PrepareRequestBuilder
{
    private OidcApplicationType OIDCApplicationType;
    private String targetId;
    private String subByFIDO;
    private String packageName;
    private boolean isOnlyProviderAuthenticator;
    private String preparePath;
    /**
     * Read and written through getTargetAppPackageName and setTargetAppPackageName, despite the
     * field's shorter name.
     */
    private String targetPackageName;

    public PrepareRequestBuilder()
    {
        this.OIDCApplicationType = OidcApplicationType.ALL;
        preparePath = "keys";
    }

    public OidcApplicationType getOIDCApplicationType()
    {
        return OIDCApplicationType;
    }

    public PrepareRequestBuilder setOIDCApplicationType(OidcApplicationType OIDCApplicationType)
    {
        this.OIDCApplicationType = OIDCApplicationType;
        return this;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public PrepareRequestBuilder setPackageName(String packageName)
    {
        this.packageName = packageName;
        return this;
    }

    public boolean isOnlyProviderAuthenticator()
    {
        return isOnlyProviderAuthenticator;
    }

    /**
     * The flag stays false when this is never called.
     */
    public PrepareRequestBuilder setOnlyProviderAuthenticator(boolean onlyProviderAuthenticator)
    {
        isOnlyProviderAuthenticator = onlyProviderAuthenticator;
        return this;
    }

    public String getPreparePath()
    {
        return preparePath;
    }

    /**
     * Replaces the keys default; null is accepted and stored as is.
     */
    public PrepareRequestBuilder setPreparePath(String preparePath)
    {
        this.preparePath = preparePath;
        return this;
    }

    public String getTargetId()
    {
        return targetId;
    }

    public PrepareRequestBuilder setTargetId(String targetId)
    {
        this.targetId = targetId;
        return this;
    }

    public String getTargetAppPackageName() {
        return targetPackageName;
    }

    public PrepareRequestBuilder setTargetAppPackageName(String targetAppPackageName)
    {
        this.targetPackageName = targetAppPackageName;
        return this;
    }
}
