/*
 * Owns one UDP socket, opened with a 500 ms receive timeout when the object is constructed. send()
 * transmits the bytes from the subclass's buildPayload to the subclass's getHost() and getPort().
 * close() releases the socket.
 */
package com.taltedex.speedtest.probe;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

public abstract class UdpProbeBase {

    private DatagramSocket socket;
    private byte[] lastPayload;
    private byte[] recvData = new byte[1024];

    protected UdpProbeBase() throws SocketException {
        socket = new DatagramSocket();
        socket.setSoTimeout(500);
    }

    protected void close() {
        if (socket != null) {
            socket.close();
        }
    }

    public abstract String getHost();

    public abstract int getPort();

    public abstract byte[] buildPayload();

    protected void send() throws IOException {
        // The payload is rebuilt and stored in lastPayload on every send. The host is resolved
        // through InetAddress.getByName each time, which can mean a DNS lookup.
        lastPayload = buildPayload();
        DatagramPacket dp = new DatagramPacket(lastPayload, lastPayload.length, InetAddress.getByName(getHost()),
                getPort());
        socket.send(dp);
    }

}
