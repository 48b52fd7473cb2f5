/*
 * Builds the two HTTP form parameters, busType and providerName, that a bus call carries; the
 * three builders differ only in bus type and provider.
 */
package cn.com.ralralia.mycomm.manager.comm;

import cn.com.ralralia.common.manager.net.http.AbstractJsonCommManager;
import cn.com.ralralia.mycomm.model.comm.protocol.BusType;

import org.apache.http.message.BasicNameValuePair;

public abstract class AbstractCommManager extends AbstractJsonCommManager {

    /**
     * Request and SSO calls use fixed provider names, while topic calls pass the caller's
     * provider, which AbstractTopicManager sets to its service name.
     */
    protected final BasicNameValuePair[] newRequestParas() {
        return newHttpParas(BusType.REQUEST, "BUS_PROXY");
    }

    protected final BasicNameValuePair[] newTopicParas(String provider) {
        return newHttpParas(BusType.TOPIC, provider);
    }

    protected final BasicNameValuePair[] newSsoParas() {
        return newHttpParas(BusType.SSO, "BUS_SSO");
    }

    private final BasicNameValuePair[] newHttpParas(BusType type, String provider) {
        return new BasicNameValuePair[] { new BasicNameValuePair("busType",
                type.name()), new BasicNameValuePair("providerName",
                provider) };
    }
}
