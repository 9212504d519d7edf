/*
 * A UDP probe whose host and port are set by the caller and whose payload is a fixed 50-byte
 * request. The socket and the sending come from UdpProbeBase.
 */
package com.taltedex.speedtest.probe;

import java.net.SocketException;

public class UdpProbe extends UdpProbeBase {

    private String host;
    private int port;

    /**
     * May throw SocketException because the base class opens its socket during construction.
     */
    public UdpProbe() throws SocketException {
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public int getPort() {
        return port;
    }

    /**
     * NetBIOS 节点状态查询（NBSTAT）请求报文，查询名为 "*"。
     */
    @Override
    public byte[] buildPayload() {
        // Builds a new array on every call, holding the same bytes each time. send() uses its
        // length, 50, as the datagram size.
        byte[] b = new byte[50];

        b[0] = 0;
        b[1] = 0;
        b[2] = 0;
        b[3] = 16;
        b[4] = 0;
        b[5] = 1;
        b[6] = 0;
        b[7] = 0;
        b[8] = 0;
        b[9] = 0;
        b[10] = 0;
        b[11] = 0;
        b[12] = 32;
        b[13] = 67;
        b[14] = 75;
        for (int i = 15; i < 45; i++) {
            b[i] = 65;
        }
        b[45] = 0;
        b[46] = 0;
        b[47] = 33;
        b[48] = 0;
        b[49] = 1;
        return b;
    }
}
