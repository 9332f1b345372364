/*
 * A Gson model of one provider, plus two fields that are filled in after parsing.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * A watch provider (streaming service, rental or shop) as the catalogue API lists it. The service
 * type ("Free", "Subscription", "Rent", "Buy") and the region's link are set by the screen that
 * lists it.
 */
public class Provider {
    @SerializedName("provider_id")
    private Integer providerId;
    @SerializedName("provider_name")
    private String providerName;
    @SerializedName("logo_path")
    private String logoPath;

    /**
     * transient keeps serviceType and link out of Gson parsing and serializing. They start as null
     * after a parse and get values only through their setters.
     */
    private transient String serviceType;
    private transient String link;

    public Integer getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
