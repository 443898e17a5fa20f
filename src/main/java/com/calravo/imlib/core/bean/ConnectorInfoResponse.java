/*
 * Typed response whose payload nests a Connector holding a host and port, with a presence check to
 * run before use and compact logging.
 */
package com.calravo.imlib.core.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Response of connector/get: the address of the IM socket server.
 */
public class ConnectorInfoResponse extends BaseResponse<ConnectorInfoResponse.ConnectorInfoData> {

    private static final long serialVersionUID = 1735520866013393245L;

    /**
     * Checks only that both nested objects exist; it does not look at the host or port values.
     */
    public boolean isDataLegal() {
        return getData() != null && getData().getConnector() != null;
    }

    @Override
    public String toString() {
        // Prints the connector in host:port form instead of the whole payload, and prints null
        // when data is missing.
        return "ConnectorInfoResponse{" +
                "status=" + getStatus() +
                ", info='" + getInfo() + '\'' +
                ", connector=" + (getData() == null ? null : getData().getConnector()) +
                '}';
    }

    public static class ConnectorInfoData implements Serializable {

        private static final long serialVersionUID = -1964711096474212738L;
        private Connector connector;

        public Connector getConnector() {
            return connector;
        }

        public void setConnector(Connector connector) {
            this.connector = connector;
        }

        public static class Connector implements Serializable {

            private static final long serialVersionUID = 5493118460542722040L;
            private String host;
            private int port;

            public String getHost() {
                return host;
            }

            public void setHost(String host) {
                this.host = host;
            }

            public int getPort() {
                return port;
            }

            public void setPort(int port) {
                this.port = port;
            }

            @Override
            public String toString() {
                // A null or empty host prints as an empty string: host null with port 8080 gives
                // ":8080", and an unset port prints as 0.
                return (TextUtils.isEmpty(host) ? "" : host) + ":" + port;
            }
        }
    }
}
